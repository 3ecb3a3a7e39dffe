/*
 * Clickable span for a UserEntity, obtained through Companion.create. create reuses a span already
 * tagged on the view for the same entity and click handler, or builds one and tags it. The entity
 * and handler reach ClickableSpanHolder through EntitySpanBase.
 */
package de.syvino.app.cat.base.ui.span;

import android.text.style.ClickableSpan;
import android.view.View;

import de.syvino.app.data.entity.user.UserEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserSpan extends EntitySpanBase<UserEntity> {

    public static final Companion companion = new Companion(null);

    /**
     * Ignores the marker and forwards to the private constructor.
     */
    public UserSpan(UserEntity entity, Function2 onClick, DefaultConstructorMarker marker) {
        this(entity, onClick);
    }

    private UserSpan(UserEntity entity, Function2<? super ClickableSpan, ? super UserEntity, Unit> onClick) {
        super(entity, onClick);
    }

    public static final class Companion {

        public final UserSpan create(View view, UserEntity entity, Function2<? super ClickableSpan,
                ? super UserEntity, Unit> onClick) {
            // The factory is called only when no span is cached under the key.
            return EntitySpanBase.companion.getOrCreate(view, entity, onClick, new Function0<UserSpan>() {
                @Override
                public final UserSpan invoke() {
                    return new UserSpan(entity, onClick, (DefaultConstructorMarker)null);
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
