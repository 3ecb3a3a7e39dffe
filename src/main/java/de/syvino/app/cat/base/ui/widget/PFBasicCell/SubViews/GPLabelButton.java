/*
 * Paints a button with a category's name and colours, and clear blanks it again.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;

/**
 * Button labelled with a cell's category, in the category's colours.
 */
public final class GPLabelButton extends AppCompatButton {

    public GPLabelButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setCategory(PFCategory category) {
        setText(category.getLocalizedName());
        // The category supplies colour resource ids, which are resolved against this button's
        // context.
        setTextColor(ContextUtils.getColor(getContext(), category.getColor()));
        setBackgroundColor(ContextUtils.getColor(getContext(), category.getBackgroundColor()));
    }

    public final void clear() {
        setText(null);
        // Only the text and the background are reset; the text colour from the last setCategory
        // stays until the next one.
        setBackgroundColor(Color.TRANSPARENT);
    }
}
