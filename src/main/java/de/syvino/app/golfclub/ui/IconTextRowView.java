/*
 * A single row holding an optional icon, a label and a right-pointing chevron, each centred
 * vertically in a fixed height of six paddings (48dp). setIconAndText sets the content and hides
 * the icon when no drawable is given. onMeasure and onLayout both check the icon's visibility, so
 * without an icon the label moves left and gains its width. Pressing dims the row only while it is
 * clickable.
 */
package de.syvino.app.golfclub.ui;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static de.syvino.app.android.ContextUtils.dipToPx;
import static de.syvino.app.android.ContextUtils.getColor;
import static de.syvino.app.android.ViewUtils.layoutAt;
import static de.syvino.app.design.R.color.darkGreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.design.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IconTextRowView extends ViewGroup {

   /**
    * 8dp in pixels; the row height and every gap derive from it.
    */
   private final int padding;
   private final ImageView chevronView;
   private final TextView labelView;
   private final ImageView iconView;

   // Default-argument constructor: mask bit 2 selects a null attrs, bit 4 a zero defStyleAttr.
   public IconTextRowView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
       DefaultConstructorMarker marker) {
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
   }

   public void setIconAndText(Integer drawableRef, String label) {
      // A null resource hides the icon instead of clearing it, which frees its width and gap for
      // the label.
      if (drawableRef != null) {
         iconView.setImageResource(drawableRef);
         iconView.setVisibility(VISIBLE);
      } else
         iconView.setVisibility(GONE);
      labelView.setText(label);
   }

   @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
      int viewX = padding;
      // A gone icon takes no space, and the label then starts one padding from the left.
      if (iconView.getVisibility() == VISIBLE) {
         int viewY = (getMeasuredHeight() - iconView.getMeasuredHeight()) / 2;
         layoutAt(iconView, viewX, viewY);
         viewX += iconView.getMeasuredWidth() + padding;
      }

      int labelY = (getMeasuredHeight() - labelView.getMeasuredHeight()) / 2;
      layoutAt(labelView, viewX, labelY);

      // Right-aligned one padding from the edge, centred in the full height.
      int chevronX = getMeasuredWidth() - chevronView.getMeasuredWidth() - padding;
      int chevronY = (getMeasuredHeight() - chevronView.getMeasuredHeight()) / 2;
      layoutAt(chevronView, chevronX, chevronY);
   }

   @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // The height is always six paddings, whatever the parent asks; e.g. 96px at density 2.
      int height = 6 * padding;

      int chevronSize = (int) dipToPx(getContext(), 14);
      int chevronHeight = (int) dipToPx(getContext(), 28);
      int iconSize = (int) dipToPx(getContext(), 30);
      // Not rotated here, so the chevron is measured narrow and tall.
      chevronView.measure(
          makeMeasureSpec(chevronSize, EXACTLY),
          makeMeasureSpec(chevronHeight, EXACTLY));
      // The icon is measured even when gone; only the label width below depends on its visibility.
      iconView.measure(
          makeMeasureSpec(iconSize, EXACTLY),
          makeMeasureSpec(iconSize, EXACTLY));
      int labelSpace = 0;
      if (iconView.getVisibility() == VISIBLE) {
         labelSpace += iconView.getMeasuredWidth();
         labelSpace += padding;
      }

      // E.g. width 1080, padding 16, chevron 28: with a 60px icon the label gets 1080 - 76 - 32 -
      // 28 - 16 = 928, and without an icon it gets 1004.
      int labelWidth = width - labelSpace - 2 * padding - chevronView.getMeasuredWidth() - padding;
      labelView.measure(
          makeMeasureSpec(labelWidth, EXACTLY),
          makeMeasureSpec(0, UNSPECIFIED));
      setMeasuredDimension(width, height);
   }

   @Override public void setPressed(boolean pressed) {
      // While not clickable, the alpha is left at whatever value it last had.
      if (isClickable())
         setAlpha(pressed ? 0.5F : 1);
      super.setPressed(pressed);
   }

   public IconTextRowView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      padding = (int) dipToPx(context, 8);
      ImageView chevronView = new ImageView(context);
      chevronView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      Drawable chevronDrawable = context.getDrawable(R.drawable.ic_chevron_right).mutate();
      chevronDrawable.setTint(getColor(context, darkGreen));
      chevronView.setImageDrawable(chevronDrawable);
      this.chevronView = chevronView;

      TextView labelView = new TextView(context);
      labelView.setTextSize(14);
      labelView.setTextColor(getColor(context, darkGreen));
      this.labelView = labelView;
      iconView = new ImageView(context);

      addView(labelView);
      addView(this.chevronView);
      addView(iconView);
      setBackgroundColor(Color.WHITE);
   }
}
