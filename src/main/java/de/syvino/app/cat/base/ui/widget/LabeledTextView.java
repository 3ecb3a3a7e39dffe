/*
 * Shows a vertical, centred pair of text views inflated from view_labeled_text. The label is read
 * once from the LabeledTextView text attribute and never changes, while the value is set by bind
 * and emptied by clear. Both child views are looked up by id through a HashMap cache that is
 * created on first use.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.StringIds;
import de.syvino.app.drawable3.StyleableIds;
import de.syvino.app.drawable3.ViewIds;

/**
 * Displays a value text together with a label.
 */
public final class LabeledTextView extends LinearLayout implements Bindable {

    private final String label;
    private HashMap _$_findViewCache;

    public LabeledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflation has to come before any _$_findCachedViewById call, because the label and value
        // text views exist only after it.
        LinearLayout.inflate(getContext(), LayoutIds.view_labeled_text, this);
        if (!isInEditMode()) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.LabeledTextView);

            int len = a.getIndexCount();

            // The unset string is kept when the attribute is absent or has a type other than
            // reference or string.
            String labelStr = context.getString(StringIds.unset);

            for (int i = 0; i < len; i++) {
                int attr = a.getIndex(i);

                if (attr == StyleableIds.LabeledTextView_text) {
                    switch (a.getType(attr)) {
                    case TypedValue.TYPE_REFERENCE:
                        // A reference is resolved with getString, and unset serves as the default
                        // id.
                        labelStr = context.getString(a.getResourceId(attr, StringIds.unset));
                        break;
                    case TypedValue.TYPE_STRING:
                        labelStr = a.getString(attr);
                        break;
                    default:
                        // do nothing
                    }
                }
            }

            // Recycling hands the TypedArray back, so it must not be read after this point.
            a.recycle();
            label = labelStr;
        } else {
            // In the layout editor the styled attributes are skipped and a placeholder label is
            // shown instead.
            label = "Label";
        }
        ((TextView) _$_findCachedViewById(ViewIds.tv_label)).setText(label);
    }

    public LabeledTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The data is cast to CharSequence; any other payload type throws ClassCastException.
     */
    @Override
    public void bind(Bindable.BindingContext bindingContext) {
        ((TextView) _$_findCachedViewById(ViewIds.tv_value)).setText((CharSequence) bindingContext.getData());
    }

    @Override
    public void clear() {
        ((TextView) _$_findCachedViewById(ViewIds.tv_value)).setText(null);
    }

    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A lookup that finds nothing stores null, so the next call for that id searches the
        // hierarchy again.
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

}
