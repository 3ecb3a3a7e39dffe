/*
 * Inflates view_gp_location into this ConstraintLayout in its constructor, so all of the view's
 * content comes from that layout.
 */
package de.syvino.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationView extends ConstraintLayout {
    /**
     * Bit 2 of mask swaps attrs for null and bit 4 swaps defStyleAttr for 0.
     */
    public LocationView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public LocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(this.getContext(), R.layout.view_gp_location, this);
    }
}
