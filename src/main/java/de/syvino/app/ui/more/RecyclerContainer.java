/*
 * Wraps a single RecyclerView, exposed through getRecycler for adapter and layout-manager setup,
 * in a group with the recycler_background colour. The container takes its size from the measure
 * specs, then measures the RecyclerView to exactly that size and places it at the top-left, so the
 * list fills the whole container.
 */
package de.syvino.app.ui.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecyclerContainer extends ViewGroup {
    private final RecyclerView recycler;

    public final RecyclerView getRecycler() {
        return this.recycler;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placed at the origin; measuring has already made its size equal to the container's.
        ViewUtils.layoutAt(this.recycler, 0, 0);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View's default measuring sets this group's size from the specs first, so the recycler
        // can copy the result; with an UNSPECIFIED spec the size falls back to the suggested
        // minimum.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.recycler.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    // Kotlin default-arguments constructor: bits 2 and 4 of mask mark omitted attrs and defStyleAttr
    public RecyclerContainer(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker constructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RecyclerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.recycler = new RecyclerView(context);
        this.setBackgroundColor(ContextUtils.getColor(context, R.color.recycler_background));
        this.addView((View) this.recycler);
    }
}
