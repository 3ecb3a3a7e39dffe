/*
 * Inflates a row with an image button and a text view and binds an icon, a label and an optional
 * action to them. bind wires both children to call the cell listener with the action. clear resets
 * the content and puts shared do-nothing listeners back so a reused view does not fire a stale
 * action. Child lookups go through a per-instance id-to-view cache.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.ViewIds;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GPLocationView extends ConstraintLayout {
    private HashMap _$_findViewCache;

    /**
     * Inflating with this as the root attaches the layout's children directly under this
     * ConstraintLayout.
     */
    public GPLocationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewGroup.inflate(getContext(), LayoutIds.view_gp_location, this);
    }

    /**
     * Bit 2 of mask replaces the attribute set with null and bit 4 replaces the style with 0; the
     * marker argument is ignored.
     */
    public GPLocationView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public GPLocationView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and forces the default style 0.
        this(context, attributeSet, 0, 4, null);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Half transparency while pressed gives touch feedback without a selector drawable.
        setAlpha(pressed ? 0.5f : 1.0f);
        super.setPressed(pressed);
    }

    /**
     * Resets image, text and both listeners so a recycled view shows nothing and reacts to no
     * earlier action.
     */
    public final void clear() {
        ((ImageButton) findCachedView(ViewIds.imageView)).setImageDrawable(null);
        TextView textView = (TextView) findCachedView(ViewIds.textView);
        textView.setText(null);
        ((TextView) findCachedView(ViewIds.textView)).setOnClickListener(ClearTextClickListener.INSTANCE);
        ((ImageButton) findCachedView(ViewIds.imageView)).setOnClickListener(ClearImageClickListener.INSTANCE);
    }

    public final void bind(int iconRes, String text, PFAction action, PFBasicCellListener listener) {
        ((ImageButton) findCachedView(ViewIds.imageView)).setImageResource(iconRes);
        TextView textView = (TextView) findCachedView(ViewIds.textView);
        textView.setText(text);
        // With a null action the listeners are not replaced, so whatever listeners the children
        // had before stay in place; call clear first when rebinding without an action.
        if (action != null) {
            ((TextView) findCachedView(ViewIds.textView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Context context = GPLocationView.this.getContext();
                    // The listener is captured at bind time and called on every tap, so it must
                    // not be null when an action is given.
                    listener.onAction(context, action);
                }
            });
            ((ImageButton) findCachedView(ViewIds.imageView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Context context = GPLocationView.this.getContext();
                    listener.onAction(context, action);
                }
            });
        }
    }

    /**
     * Caches lookups by id; a null result is also stored but still misses on the next call, since
     * get returns null and findViewById runs again.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
