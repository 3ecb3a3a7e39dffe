/*
 * Lays out an icon and a count label side by side. The icon is square, matching the given height,
 * the label sits to its right at its natural width, and the two are separated by half of an 8 dp
 * spacing. update picks the active or inactive icon and hides the count when it is not positive.
 * Pressing dims the whole view.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.drawable3.ColorIds;
import de.syvino.app.drawable3.DrawableIds;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class PGImageCountView extends ViewGroup {
    private final ImageView icon;
    private final TextView countText;
    private final int spacing;

    /**
     * Mask bit 4 makes the inactive icon the active one and bit 8 forces active to true; a
     * non-null marker throws.
     */
    public static void update$default(PGImageCountView view, Integer count, int iconRes, int inactiveIconRes, boolean active, int mask, Object superMarker) {
        if (superMarker == null) {
            if ((mask & 4) != 0) {
                inactiveIconRes = iconRes;
            }
            if ((mask & 8) != 0) {
                active = true;
            }
            view.update(count, iconRes, inactiveIconRes, active);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
    }

    @Override
    public void setPressed(boolean pressed) {
        setAlpha(pressed ? 0.5f : 1.0f);
        super.setPressed(pressed);
    }

    /**
     * A null count is treated as 0, and 0 or below shows empty text rather than "0". For example,
     * 5 shows "5" and -2 shows nothing.
     */
    public final void update(Integer count, int iconRes, int inactiveIconRes, boolean active) {
        int value;
        if (count != null) {
            value = count.intValue();
        } else {
            value = 0;
        }
        ImageView imageView = this.icon;
        if (!active) {
            iconRes = inactiveIconRes;
        }
        imageView.setImageResource(iconRes);
        this.countText.setText(value <= 0 ? "" : String.valueOf(value));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The icon fills its measured square at the top-left corner, ignoring the bounds passed
        // in.
        this.icon.layout(0, 0, this.icon.getMeasuredWidth() + 0, this.icon.getMeasuredHeight());
        int left = this.icon.getMeasuredWidth() + (this.spacing / 2) + 0;
        // The label is centered on the icon vertically, then moved down by 17 pixels. For example,
        // an icon 48 high and text 20 high gives top (48-20)/2+17 = 31.
        int top = ((this.icon.getMeasuredHeight() - this.countText.getMeasuredHeight()) / 2) + 17;
        this.countText.layout(left, top, left + this.countText.getMeasuredWidth(), top + this.countText.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec's size drives both children, so the result depends on the parent giving
        // a real height.
        int size = MeasureSpec.getSize(heightMeasureSpec);
        this.icon.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        // The text takes its natural width.
        this.countText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        // Width is icon plus half the spacing plus the label. For example, height 48, spacing 16
        // px at density 2 and a 20 px label gives 48+8+20 = 76.
        setMeasuredDimension(this.icon.getMeasuredWidth() + (this.spacing / 2) + this.countText.getMeasuredWidth(), size);
    }

    public PGImageCountView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PGImageCountView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PGImageCountView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The 8 dp spacing is converted to pixels once, at construction time.
        this.spacing = (int) ContextUtils.dipToPx(context, 8.0f);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The default icon is the empty like heart; update replaces it.
        imageView.setImageResource(DrawableIds.ic_like);
        imageView.setImageTintList(ColorStateList.valueOf(ContextUtils.getColor(context, ColorIds.darkGreen)));
        this.icon = imageView;
        TextView textView = new TextView(context);
        textView.setTextColor(ContextUtils.getColor(context, ColorIds.darkGreen));
        textView.setTextSize(12.0f);
        this.countText = textView;
        // The icon is added before the label; both are positioned by hand in onLayout.
        addView(this.icon);
        addView(this.countText);
    }
}
