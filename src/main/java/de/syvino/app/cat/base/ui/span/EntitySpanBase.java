/*
 * Base for entity spans that passes the entity and click handler up to ClickableSpanHolder. Its
 * companion caches spans as view tags keyed by the entity and handler hashes, so binding the same
 * view again with the same pair reuses the span.
 */
package de.syvino.app.cat.base.ui.span;

import android.text.style.ClickableSpan;
import android.view.View;

import de.syvino.app.data.entity.Entity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EntitySpanBase<T extends Entity> extends ClickableSpanHolder<T> {

    public static final Companion companion = new Companion((DefaultConstructorMarker)null);

    protected EntitySpanBase(T entity, Function2<? super ClickableSpan, ? super T, Unit> onClick) {
        super(onClick, entity);
    }

    public static final class Companion {

        // Spans are cached on the view under a tag key derived from the entity and the click handler
        protected final <T extends Entity, SpanType extends ClickableSpanHolder<T>> SpanType getOrCreate(View view, T entity, Function2<? super ClickableSpan, ? super T, Unit> onClick, Function0<? extends SpanType> handler) {

            ClickableSpanHolder<?> span = (ClickableSpanHolder<?>) view.getTag(this.<T>computeTagKey(entity, onClick));
            // On a miss the factory builds the span and stores it under the same key. A hit is
            // returned with an unchecked cast.
            if (span == null) {
                span = handler.invoke();
                view.setTag(this.<T>computeTagKey(entity, onClick), span);
            }

            return (SpanType) span;
        }

        protected final <T extends Entity> int computeTagKey(T entity, Function2<? super ClickableSpan, ? super T, Unit> onClick) {
            // Multiplies the entity hash by 31, adds the handler hash, then ORs in 0x03000000 (+
            // binds before |). Hashes 1 and 2 give 33, which is 0x21, so the key is 0x03000021.
            // The OR keeps the top byte at least 3, as View.setTag with an int key requires.
            return entity.hashCode() * 31 + onClick.hashCode() | 0x03000000;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
