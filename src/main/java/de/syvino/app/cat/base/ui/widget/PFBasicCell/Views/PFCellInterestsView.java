/*
 * Builds one TextView per matched interest in a horizontal row. Each label is styled alike and
 * sends an InterestAction for its own interest to the binding's listener. bind rebuilds the row
 * from scratch, so a recycled view never keeps labels from earlier data, and an empty list leaves
 * the row empty.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.drawable3.ColorIds;

import java.util.List;

/**
 * Row of the interests a cell matched; tapping one opens the feed of that interest.
 */
public final class PFCellInterestsView extends LinearLayout implements Bindable<PFCellInterestsView.Model, PFBasicCellListener> {

    public static final class Model {
        private final List<? extends ContentSection> interests;

        public Model(List<? extends ContentSection> interests) {
            this.interests = interests;
        }

        public final List<? extends ContentSection> getInterests() {
            return this.interests;
        }
    }

    public PFCellInterestsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void bind(Bindable.BindingContext<? extends Model, ? extends PFBasicCellListener> bindingContext) {
        clear();
        final PFBasicCellListener listener = bindingContext.getCallbacks();
        // 4dp is converted to pixels once per bind and used on all four sides of every label.
        int padding = (int) ContextUtils.dipToPx(getContext(), 4f);
        for (final ContentSection interest : bindingContext.getData().getInterests()) {
            TextView label = new TextView(getContext());
            // getStringRes gives a resource id, so this is the resource-id overload of setText.
            label.setText(interest.getStringRes());
            label.setTextColor(ContextUtils.getColor(getContext(), ColorIds.darkGreen));
            label.setPadding(padding, padding, padding, padding);
            // The lambda captures this iteration's interest, so each label reports its own one.
            label.setOnClickListener(view -> listener.onAction(getContext(), new PFAction.InterestAction(interest)));
            addView(label);
        }
    }

    @Override
    public void clear() {
        // Removing the labels also drops their click listeners.
        removeAllViews();
    }
}
