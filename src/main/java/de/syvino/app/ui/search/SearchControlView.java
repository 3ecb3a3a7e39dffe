/*
 * Builds a search header: a rounded one-line text field with a tinted search icon, and under it
 * two toggle halves that join into one pill. Text edits and toggle taps go out through delegate
 * and are dropped while it is null. selectSide starts from LEFT and restyles both halves, and it
 * notifies only when the side really changes. onMeasure sizes the field and the halves from one
 * content width. onLayout must place the left half before the right, because the right one starts
 * at the left one's right edge.
 */
package de.syvino.app.ui.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.ui.more.PressableTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchControlView extends ViewGroup {
    /**
     * Base gap in whole pixels, from 8dp. It is the outer inset and the margin around the field,
     * and halfSpacing and padding are derived from it.
     */
    private final int spacing;
    private final float cornerRadius;
    /**
     * halfSpacing and padding both equal spacing / 2, so 24 gives 12. padding insets the field and
     * the toggles' top and bottom, and halfSpacing insets the toggles' sides.
     */
    private final int halfSpacing;
    private final int padding;
    private final EditText searchField;
    /**
     * Each half owns a white-filled drawable and a 1dp white-outline drawable, and selectSide
     * swaps between them.
     */
    private final GradientDrawable leftBackground;
    private final GradientDrawable leftBorder;
    private final PressableTextView leftToggle;
    private final GradientDrawable rightBackground;
    private final GradientDrawable rightBorder;
    private final PressableTextView rightToggle;
    private Listener delegate;
    private boolean showToggles;
    private Side selectedSide;

    public enum Side {
        LEFT,
        RIGHT
    }

    /**
     * onQueryChanged receives the whole field text after each edit. onSideSelected receives this
     * view and the new side.
     */
    public interface Listener {
        void onQueryChanged(String query);

        void onSideSelected(View view, Side side);
    }

    public final Listener getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(Listener listener) {
        this.delegate = listener;
    }

    public final boolean getShowToggles() {
        return this.showToggles;
    }

    public final void setShowToggles(boolean showToggles) {
        // Layout is requested only on a real change. While toggles are off, the halves are neither
        // measured nor placed, and the height drops to the field plus its margins.
        if (showToggles != this.showToggles) {
            this.showToggles = showToggles;
            requestLayout();
        }
    }

    public SearchControlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.spacing = (int) ContextUtils.dipToPx(context, 8.0f);
        this.cornerRadius = ContextUtils.dipToPx(context, 6.0f);
        this.halfSpacing = this.spacing / 2;
        this.padding = this.spacing / 2;
        EditText editText = new EditText(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(this.cornerRadius);
        gradientDrawable.setColor(-1);
        editText.setBackground(gradientDrawable);
        editText.setTextSize(14.0f);
        // mutate() gives this icon its own state, so the tint does not reach other users of the
        // same drawable resource.
        Drawable mutate = context.getDrawable(R.drawable.ic_search).mutate();
        mutate.setTint(ContextUtils.getColor(context, R.color.textColorDark));
        editText.setCompoundDrawablesWithIntrinsicBounds(mutate, null, null, null);
        editText.setTextColor(-16777216);
        editText.setPadding(this.padding, this.padding, this.padding, this.padding);
        editText.setMaxLines(1);
        editText.setSingleLine();
        editText.setHint("Suche");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Listener listener = SearchControlView.this.getDelegate();
                if (listener != null) {
                    // A missing text is reported as an empty query.
                    String query;
                    if (editable == null || (query = editable.toString()) == null) {
                        query = "";
                    }
                    listener.onQueryChanged(query);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        this.searchField = editText;
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left. So
        // only the left corners are rounded, and the right edge meets the right half flat.
        gradientDrawable2.setCornerRadii(new float[]{this.cornerRadius, this.cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f, this.cornerRadius, this.cornerRadius});
        gradientDrawable2.setColor(-1);
        this.leftBackground = gradientDrawable2;
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setCornerRadii(new float[]{this.cornerRadius, this.cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f, this.cornerRadius, this.cornerRadius});
        // Outline variant: a 1dp white stroke with no fill colour set.
        gradientDrawable3.setStroke((int) ContextUtils.dipToPx(context, 1.0f), -1);
        this.leftBorder = gradientDrawable3;
        PressableTextView pressableTextView = new PressableTextView(context, null, 0, 6, null);
        // The left half starts filled and the right half starts outlined, which matches the
        // initial LEFT side.
        pressableTextView.setBackground(this.leftBackground);
        pressableTextView.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        pressableTextView.setMaxLines(1);
        pressableTextView.setTextSize(13.0f);
        pressableTextView.setText("Golfer");
        pressableTextView.setPadding(this.halfSpacing, this.padding, this.halfSpacing, this.padding);
        pressableTextView.setGravity(Gravity.CENTER);
        pressableTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                selectSide(Side.LEFT);
            }
        });
        this.leftToggle = pressableTextView;
        GradientDrawable gradientDrawable4 = new GradientDrawable();
        // Mirror of the left shape: only the right-hand corners are rounded.
        gradientDrawable4.setCornerRadii(new float[]{0.0f, 0.0f, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0f, 0.0f});
        gradientDrawable4.setColor(-1);
        this.rightBackground = gradientDrawable4;
        GradientDrawable gradientDrawable5 = new GradientDrawable();
        gradientDrawable5.setCornerRadii(new float[]{0.0f, 0.0f, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0f, 0.0f});
        gradientDrawable5.setStroke((int) ContextUtils.dipToPx(context, 1.0f), -1);
        this.rightBorder = gradientDrawable5;
        PressableTextView pressableTextView2 = new PressableTextView(context, null, 0, 6, null);
        pressableTextView2.setBackground(this.rightBorder);
        pressableTextView2.setTextColor(-1);
        pressableTextView2.setMaxLines(1);
        pressableTextView2.setTextSize(13.0f);
        pressableTextView2.setText("Golfclub");
        pressableTextView2.setPadding(this.halfSpacing, this.padding, this.halfSpacing, this.padding);
        pressableTextView2.setGravity(Gravity.CENTER);
        pressableTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                selectSide(Side.RIGHT);
            }
        });
        this.rightToggle = pressableTextView2;
        this.showToggles = true;
        this.selectedSide = Side.LEFT;
        addView(this.searchField);
        addView(this.leftToggle);
        addView(this.rightToggle);
    }

    // Default-argument constructor: mask bit 2 drops the attribute set, bit 4 the style attribute.
    public SearchControlView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Outline look: white text and clickable, so the user can switch to this half. selectSide
     * applies it to the side that was not chosen.
     */
    public final void styleSelected(TextView textView, Drawable drawable) {
        textView.setBackground(drawable);
        textView.setTextColor(-1);
        textView.setClickable(true);
    }

    /**
     * Filled look: dark-green text and clicks turned off, so the chosen half cannot be tapped
     * again. selectSide applies it to the chosen side.
     */
    public final void styleUnselected(TextView textView, Drawable drawable) {
        textView.setBackground(drawable);
        Context context = getContext();
        textView.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        textView.setClickable(false);
    }

    private final void selectSide(Side side) {
        if (this.selectedSide != side) {
            this.selectedSide = side;
            // Example: choosing RIGHT fills the right half with rightBackground and turns the left
            // half into leftBorder with white text. Choosing LEFT does the reverse.
            switch (side) {
                case LEFT:
                    styleUnselected(this.leftToggle, this.leftBackground);
                    styleSelected(this.rightToggle, this.rightBorder);
                    break;
                case RIGHT:
                    styleUnselected(this.rightToggle, this.rightBackground);
                    styleSelected(this.leftToggle, this.leftBorder);
                    break;
                default:
                    break;
            }
            // The listener runs after both halves are restyled, and it sees the updated side.
            Listener listener = this.delegate;
            if (listener != null) {
                listener.onSideSelected(this, this.selectedSide);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, whatever its mode, and the height spec is
        // ignored.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 and spacing 24 give contentWidth 1032, so each half is exactly 516
        // wide.
        int contentWidth = size - (this.spacing * 2);
        this.searchField.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = this.spacing + this.searchField.getMeasuredHeight() + this.spacing;
        if (this.showToggles) {
            this.leftToggle.measure(View.MeasureSpec.makeMeasureSpec(contentWidth / 2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.rightToggle.measure(View.MeasureSpec.makeMeasureSpec(contentWidth / 2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Together with the spacing already added under the field, this gives the spacing +
            // spacing/2 gap that onLayout uses. Example with spacing 24, field 120 and halves 90:
            // 24+120+24+12+90+24 = 294. Only the left half's height is counted.
            height += (this.spacing / 2) + this.leftToggle.getMeasuredHeight() + this.spacing;
        }
        setMeasuredDimension(size, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int inset = this.spacing;
        ViewUtils.layoutAt(this.searchField, inset, inset);
        if (this.showToggles) {
            // Example with spacing 24 and field height 120: the field ends at 144, so the halves
            // start at 144+24+12 = 180.
            int togglesTop = this.searchField.getBottom() + this.spacing + (this.spacing / 2);
            ViewUtils.layoutAt(this.leftToggle, inset, togglesTop);
            // The right half starts at the left one's right edge, so the left half must be placed
            // first.
            ViewUtils.layoutAt(this.rightToggle, this.leftToggle.getRight(), togglesTop);
        }
    }
}
