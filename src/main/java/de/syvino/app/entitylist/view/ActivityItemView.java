/*
 * A horizontal list row with a white background that shows an ActivityEntity's label and reports
 * taps. Construction inflates the row layout into the view and pads it. bind fills tv_name and
 * sets a click listener that forwards this view and the entity to the ClickListener; clear resets
 * the label. Views are looked up through findCachedView, which remembers each findViewById result
 * by id.
 */
package de.syvino.app.entitylist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.drawable3.DimenRes;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ActivityItemView extends LinearLayout implements Bindable<ActivityEntity, ActivityItemView.ClickListener> {

    public interface ClickListener {

        void onItemClick(View view, ActivityEntity entity);
    }

    private HashMap viewCache;

    // Bits of mask select which arguments fall back to their defaults
    public ActivityItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 leaves attrs as given (bit 2 clear) and substitutes 0 for defStyleAttr
        // (bit 4 set).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ActivityItemView(Context context, AttributeSet attrs) {
        // With mask 4 the default style attribute always ends up as 0, whatever value is passed in
        // that position.
        this(context, attrs, 0, 4, null);
    }

    public ActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(ContextUtils.getColor(context, android.R.color.white));
        inflate(getContext(), LayoutIds.view_list_item_activity, this);
        int keyline2 = getResources().getDimensionPixelSize(DimenRes.material_keyline_2);
        // Left padding uses material_keyline_3 while the other three sides use material_keyline_2.
        setPadding(getResources().getDimensionPixelSize(DimenRes.material_keyline_3), keyline2, keyline2, keyline2);
    }

    @Override
    public void bind(Bindable.BindingContext<? extends ActivityEntity, ? extends ClickListener> bindingContext) {
        ActivityEntity activity = bindingContext.getData();
        ClickListener listener = bindingContext.getCallbacks();
        TextView tv_name = (TextView) findCachedView(ViewIds.tv_name);
        tv_name.setText(activity.getLabel());
        // The listener and entity are captured at bind time; rebinding installs a new listener
        // that replaces this one.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                listener.onItemClick(ActivityItemView.this, activity);
            }
        });
    }

    @Override
    public void clear() {
        TextView tv_name = (TextView) findCachedView(ViewIds.tv_name);
        tv_name.setText(null);
    }

    /**
     * Keyed by the boxed view id. A miss falls back to findViewById and stores whatever it
     * returns, including null, which is then looked up again next time.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
