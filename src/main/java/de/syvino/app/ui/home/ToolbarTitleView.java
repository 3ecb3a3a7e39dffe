/*
 * Toolbar title view that shows either the logo with a drop-down label beneath it or a plain text
 * title, and showLogo and showTitle switch between the two by visibility. A click on the logo or
 * the label flips expanded, swaps the label's chevron and passes the new state to the
 * DropDownListener if one is set. onMeasure and onLayout both branch on whether the logo is
 * visible. In the logo state they stack logo and label, centered horizontally; otherwise they
 * center the title both ways.
 */
package de.syvino.app.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.R;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.ui.common.TypefaceStyle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitleView extends ViewGroup {
   /**
    * Optional. When it is null, a toggle only changes the chevron.
    */
   private ToolbarTitleView.DropDownListener delegate;
   /**
    * Starts false, matching the collapsed chevron set in the constructor.
    */
   private boolean expanded;
   /**
    * 8dp converted to pixels. The logo's top offset, the chevron's size and offset, and the label
    * padding all derive from it.
    */
   private final int spacing;
   private final Drawable dropDownIndicatorCollapsed;
   private final Drawable dropDownIndicatorExpanded;
   private final TextView dropDownView;
   private final ImageView logoView;
   /**
    * One and a half times spacing. For example, 24px spacing at 3x density gives 24 + 12 = 36px.
    */
   private final int indicatorSize;
   private final TextView titleView;

   public ToolbarTitleView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Bits 2 and 4 of mask replace attrs with null and defStyleAttr with 0.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * Static accessors that the click listeners use to read and write expanded.
    */
   public static final boolean isExpanded(ToolbarTitleView view) {
      return view.expanded;
   }

   public static final void setExpanded(ToolbarTitleView view, boolean expanded) {
      view.expanded = expanded;
   }

   /**
    * Also writes expanded, so external callers keep the flag and the chevron in step.
    * setCompoundDrawables relies on the bounds set in the constructor rather than on intrinsic
    * sizes.
    */
   public final void updateDropDownIndicator(boolean expanded) {
      this.expanded = expanded;
      this.dropDownView.setCompoundDrawables(null, null, expanded ? this.dropDownIndicatorExpanded : this.dropDownIndicatorCollapsed, null);
   }

   public final void showLogo() {
      this.logoView.setVisibility(View.VISIBLE);
      this.dropDownView.setVisibility(View.VISIBLE);
      this.titleView.setVisibility(View.GONE);
   }

   public final void showTitle(String title) {
      this.logoView.setVisibility(View.GONE);
      this.dropDownView.setVisibility(View.GONE);
      this.titleView.setVisibility(View.VISIBLE);
      this.titleView.setText(title);
   }

   public final void setDropDownText(String text) {
      this.dropDownView.setText(text);
   }

   public final ToolbarTitleView.DropDownListener getDelegate() {
      return this.delegate;
   }

   public final Drawable getDropDownIndicatorCollapsed() {
      return this.dropDownIndicatorCollapsed;
   }

   public final Drawable getDropDownIndicatorExpanded() {
      return this.dropDownIndicatorExpanded;
   }

   public final TextView getDropDownView() {
      return this.dropDownView;
   }

   public final ImageView getLogoView() {
      return this.logoView;
   }

   public final TextView getTitleView() {
      return this.titleView;
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Must branch the same way as onMeasure, since only the children of the chosen branch were
      // measured there.
      if (ViewUtils.isVisible(this.logoView)) {
         int logoTop = this.spacing;
         // Example: a width of 360 and a logo 100 wide give a left edge of 130. The label is then
         // placed directly under the logo's bottom edge.
         int logoLeft = (this.getMeasuredWidth() - this.logoView.getMeasuredWidth()) / 2;
         ViewUtils.layoutAt(this.logoView, logoLeft, logoTop);
         int dropDownTop = logoTop + this.logoView.getMeasuredHeight();
         int dropDownLeft = (this.getMeasuredWidth() - this.dropDownView.getMeasuredWidth()) / 2;
         ViewUtils.layoutAt(this.dropDownView, dropDownLeft, dropDownTop);
      } else {
         // Example: a height of 56 and a title 26 high give a top of 15.
         int titleTop = (this.getMeasuredHeight() - this.titleView.getMeasuredHeight()) / 2;
         int titleLeft = (this.getMeasuredWidth() - this.titleView.getMeasuredWidth()) / 2;
         ViewUtils.layoutAt(this.titleView, titleLeft, titleTop);
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The spec sizes are used whatever their mode and are reported as this view's size.
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int width = MeasureSpec.getSize(widthMeasureSpec);
      if (ViewUtils.isVisible(this.logoView)) {
         // The label is measured at its natural size.
         this.dropDownView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
         // The logo cap is the height minus the label height minus one and a half spacings. For
         // example, 168 − 40 − 24 − 12 = 92.
         int logoHeight = height - this.dropDownView.getMeasuredHeight();
         int spacing = this.spacing;
         logoHeight = logoHeight - spacing - spacing / 2;
         // AT_MOST caps the logo height without forcing it.
         this.logoView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(logoHeight, MeasureSpec.AT_MOST));
      } else {
         this.titleView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      }

      this.setMeasuredDimension(width, height);
   }

   public final void setDelegate(ToolbarTitleView.DropDownListener delegate) {
      this.delegate = delegate;
   }

   public ToolbarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // The int cast drops any fractional pixel.
      this.spacing = (int)ContextUtils.dipToPx(context, 8.0F);
      ImageView logo = new ImageView(context);
      logo.setImageResource(R.drawable.ic_logo_syvino);
      // CENTER_INSIDE shrinks the logo to fit its bounds without cropping and does not enlarge it.
      logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      logo.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            Intrinsics.checkExpressionValueIsNotNull(clicked, "it");
            // Hidden views are skipped. XOR with true inverts expanded before the chevron and the
            // listener see the new value.
            if (ViewUtils.isVisible(clicked)) {
               ToolbarTitleView.setExpanded(ToolbarTitleView.this, ToolbarTitleView.isExpanded(ToolbarTitleView.this) ^ true);
               ToolbarTitleView.this.updateDropDownIndicator(ToolbarTitleView.isExpanded(ToolbarTitleView.this));
               ToolbarTitleView.DropDownListener listener = ToolbarTitleView.this.getDelegate();
               if (listener != null) {
                  listener.onToggled(ToolbarTitleView.isExpanded(ToolbarTitleView.this));
               }
            }

         }
      });
      this.logoView = logo;
      this.indicatorSize = this.spacing + this.spacing / 2;
      // mutate keeps the tint and bounds set here from changing other drawables loaded from the
      // same resource. A tint of -1 is opaque white.
      Drawable indicator = context.getDrawable(R.drawable.ic_chevron_down).mutate();
      indicator.setTint(-1);
      int top = this.spacing / 4;
      int size = this.indicatorSize;
      // The bounds run from spacing/4 down to size. With a 36px size and 24px spacing, the chevron
      // fills a 36 by 30 box shifted 6px down.
      indicator.setBounds(0, top, size, size);
      this.dropDownIndicatorCollapsed = indicator;
      indicator = context.getDrawable(R.drawable.ic_chevron_up).mutate();
      indicator.setTint(-1);
      top = this.spacing / 4;
      size = this.indicatorSize;
      indicator.setBounds(0, top, size, size);
      this.dropDownIndicatorExpanded = indicator;
      TextView dropDown = new TextView(context);
      // The label starts with the collapsed chevron, matching expanded starting false.
      dropDown.setCompoundDrawables(null, null, this.dropDownIndicatorCollapsed, null);
      dropDown.setText(context.getText(R.string.txt_feed_personal));
      dropDown.setTextColor(-1);
      dropDown.setTextSize(11.0F);
      dropDown.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            // Same toggle as the logo listener; keep the two identical so both controls behave
            // alike.
            Intrinsics.checkExpressionValueIsNotNull(clicked, "it");
            if (ViewUtils.isVisible(clicked)) {
               ToolbarTitleView.setExpanded(ToolbarTitleView.this, ToolbarTitleView.isExpanded(ToolbarTitleView.this) ^ true);
               ToolbarTitleView.this.updateDropDownIndicator(ToolbarTitleView.isExpanded(ToolbarTitleView.this));
               ToolbarTitleView.DropDownListener listener = ToolbarTitleView.this.getDelegate();
               if (listener != null) {
                  listener.onToggled(ToolbarTitleView.isExpanded(ToolbarTitleView.this));
               }
            }

         }
      });
      // Half a spacing between the text and the chevron, and half a spacing above the text.
      dropDown.setCompoundDrawablePadding(this.spacing / 2);
      dropDown.setPadding(0, this.spacing / 2, 0, 0);
      this.dropDownView = dropDown;
      TextView title = new TextView(context);
      title.setTextColor(-1);
      title.setTextSize(20.0F);
      title.setTypeface(TypefaceStyle.MEDIUM.createTypeFace());
      // The title starts gone while the logo and label stay visible, so the logo layout is shown
      // first.
      title.setVisibility(View.GONE);
      this.titleView = title;
      // All three children stay attached; showLogo and showTitle only change their visibility.
      this.addView(this.logoView);
      this.addView(this.dropDownView);
      this.addView(this.titleView);
   }

   public ToolbarTitleView(Context context, AttributeSet attrs) {
      // Mask 4 replaces defStyleAttr with 0, while attrs is kept.
      this(context, attrs, 0, 4, null);
   }

   public interface DropDownListener {
      void onToggled(boolean expanded);
   }
}
