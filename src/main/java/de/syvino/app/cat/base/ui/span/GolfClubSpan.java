/*
 * Clickable span for a GolfClubEntity, obtained through Companion.create. create reuses a span
 * already tagged on the view for the same entity and click handler, or builds one and tags it. The
 * entity and handler pass through EntitySpanBase to ClickableSpanHolder.
 */
package de.syvino.app.cat.base.ui.span;

import android.text.style.ClickableSpan;
import android.view.View;

import de.syvino.app.data.entity.golfclub.GolfClubEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GolfClubSpan extends EntitySpanBase<GolfClubEntity> {

    public static final Companion companion = new Companion(null);

    /**
     * Ignores the marker and forwards to the private constructor.
     */
    public GolfClubSpan(GolfClubEntity entity, Function2 onClick, DefaultConstructorMarker marker) {
        this(entity, onClick);
    }

    private GolfClubSpan(GolfClubEntity entity, Function2<? super ClickableSpan, ? super GolfClubEntity, Unit> onClick) {
        super(entity, onClick);
    }

    public static final class Companion {

        public final GolfClubSpan create(View view, GolfClubEntity entity, Function2<? super ClickableSpan, ? super GolfClubEntity, Unit> onClick) {
            // The factory runs only when the view has no span under the computed tag key.
            return EntitySpanBase.companion.getOrCreate(view, entity, onClick, new Function0<GolfClubSpan>() {
                @Override
                public final GolfClubSpan invoke() {
                    return new GolfClubSpan(entity, onClick, (DefaultConstructorMarker)null);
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
