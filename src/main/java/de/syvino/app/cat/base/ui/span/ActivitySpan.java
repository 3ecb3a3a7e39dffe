/*
 * Clickable span for an ActivityEntity, obtained through Companion.create. create reuses a span
 * already stored as a tag on the view for the same entity and click handler, or builds a new one
 * there. The entity and handler pass through EntitySpanBase to ClickableSpanHolder.
 */
package de.syvino.app.cat.base.ui.span;

import android.text.style.ClickableSpan;
import android.view.View;

import de.syvino.app.data.entity.activity.ActivityEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A span for an [ActivityEntity]
 * @see ClickableSpanHolder
 */
public final class ActivitySpan extends EntitySpanBase<ActivityEntity> {

    public static final Companion companion = new Companion(null);

    /**
     * The three-argument public form ignores the marker and forwards to the private constructor.
     */
    public ActivitySpan(ActivityEntity entity, Function2 onClick, DefaultConstructorMarker marker) {
        this(entity, onClick);
    }

    private ActivitySpan(ActivityEntity entity, Function2<? super ClickableSpan, ? super ActivityEntity, Unit> onClick) {
        super(entity, onClick);
    }

    public static final class Companion {

        public final ActivitySpan create(View view, ActivityEntity entity,
                                         Function2<? super ClickableSpan, ? super ActivityEntity, Unit> onClick) {
            // The factory is invoked only when no span is cached under the computed tag key.
            return EntitySpanBase.companion.getOrCreate(view, entity, onClick, new Function0<ActivitySpan>() {
                @Override
                public final ActivitySpan invoke() {
                    return new ActivitySpan(entity, onClick, (DefaultConstructorMarker)null);
                }
            });
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
