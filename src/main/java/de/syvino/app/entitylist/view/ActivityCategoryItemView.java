/*
 * A horizontal list row that shows an ActivityCategoryEntity's label and reports taps. The
 * constructor inflates the row layout into itself and pads it. bind writes the label into the
 * tv_name view and installs a click listener that passes this view and the bound entity to the
 * ClickListener; clear empties the label. Both look up tv_name through findCachedView, which
 * remembers findViewById results in viewCache.
 */
package de.syvino.app.entitylist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.drawable3.DimenRes;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ActivityCategoryItemView extends LinearLayout implements Bindable<ActivityCategoryEntity, ActivityCategoryItemView.ClickListener> {

    public interface ClickListener {

        void onItemClick(View view, ActivityCategoryEntity entity);
    }

    /**
     * Created lazily on the first lookup; it maps view ids to the views found for them.
     */
    private HashMap viewCache;

    // Bits of mask select which arguments fall back to their defaults
    public ActivityCategoryItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 keeps attrs because bit 2 is clear, but replaces defStyleAttr with 0
        // because bit 4 is set.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ActivityCategoryItemView(Context context, AttributeSet attrs) {
        // The 0 passed here is discarded anyway, since mask 4 forces a default style attribute of
        // 0.
        this(context, attrs, 0, 4, null);
    }

    public ActivityCategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflating into this view makes the layout's children direct children of the row, so
        // tv_name can be found with findViewById.
        inflate(getContext(), LayoutIds.view_list_item_activity_category, this);
        int keyline2 = getResources().getDimensionPixelSize(DimenRes.material_keyline_2);
        setPadding(keyline2, keyline2, keyline2, keyline2);
    }

    @Override
    public void bind(Bindable.BindingContext<? extends ActivityCategoryEntity, ? extends ClickListener> bindingContext) {
        ActivityCategoryEntity category = bindingContext.getData();
        ClickListener listener = bindingContext.getCallbacks();
        TextView tv_name = (TextView) findCachedView(ViewIds.tv_name);
        tv_name.setText(category.getLabel());
        // Replaces any previous listener, so a recycled row reports only the entity from its
        // latest bind.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                listener.onItemClick(ActivityCategoryItemView.this, category);
            }
        });
    }

    @Override
    public void clear() {
        TextView tv_name = (TextView) findCachedView(ViewIds.tv_name);
        tv_name.setText(null);
    }

    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        // A null result is stored too, but because null counts as a miss, the lookup repeats on
        // the next call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
