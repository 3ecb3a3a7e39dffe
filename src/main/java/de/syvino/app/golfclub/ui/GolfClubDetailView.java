/*
 * A collapsible golf club card: a fixed-height header row holds an icon, a title and a chevron
 * turned downward. Once expanded, an optional lite-mode map and a contact info view appear below
 * the header. The first click disables clicking and expands the card, which hides the chevron and
 * shows the contact info. bind decides from the club's geo location whether the map is visible.
 * onMeasure and onLayout both read expanded and the map's visibility, so the expanded content is
 * sized and placed only after the first click. Map clicks are reported through the binding
 * context's callbacks.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.design.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GolfClubDetailView extends ViewGroup implements Bindable<GolfClubEntity, GolfClubDetailView.MapClickListener> {

   /**
    * Base spacing unit of 8dp in pixels; the header height and every horizontal gap derive from
    * it.
    */
   private final int padding;
   private final ImageView chevronView;
   private final TextView titleView;
   private final ImageView iconView;
   /**
    * Header height of six paddings (48dp), e.g. 96px at density 2; icon, title and chevron are
    * centred inside this row, not in the whole view.
    */
   private final int rowHeight;
   private final MapView mapView;
   private final ContactInfoView contactInfoView;

   /**
    * Set only by the first click; while false, onMeasure reports just the header height and
    * onLayout stops after the header.
    */
   private boolean expanded;

   // Default-argument constructor: mask bit 2 selects a null attrs, bit 4 a zero defStyleAttr.
   public GolfClubDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
       DefaultConstructorMarker marker) {
      this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
   }

   public void setContent(int iconRes, String title) {
      iconView.setImageResource(iconRes);
      titleView.setText(title);
   }

   @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
      int viewX = padding;
      // Centring uses rowHeight rather than the measured height because the view grows when
      // expanded; e.g. row 96, icon 60 gives y 18.
      int iconY = (rowHeight - iconView.getMeasuredHeight()) / 2;
      layoutAt(iconView, viewX, iconY);
      viewX += iconView.getMeasuredWidth() + padding;

      int labelY = (rowHeight - titleView.getMeasuredHeight()) / 2;
      layoutAt(titleView, viewX, labelY);

      // Right-aligned one padding from the edge; with width 1080, chevron 56 and padding 16 this
      // is x 1008.
      int chevronX = getMeasuredWidth() - chevronView.getMeasuredWidth() - padding;
      int chevronY = (rowHeight - chevronView.getMeasuredHeight()) / 2;
      layoutAt(chevronView, chevronX, chevronY);

      // A collapsed card leaves the map and contact info unpositioned.
      if (!expanded) return;

      // Expanded content stacks under the header: the map first if visible, then the contact info
      // directly below it, or right under the header without a map.
      int contactInfoTop = rowHeight;
      if (mapView.getVisibility() == VISIBLE) {
         layoutAt(mapView, 0, contactInfoTop);
         contactInfoTop += mapView.getMeasuredHeight();
      }
      layoutAt(contactInfoView, 0, contactInfoTop);
   }

   @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = rowHeight;

      int chevronSize = (int) dipToPx(getContext(), 14);
      int chevronHeight = (int) dipToPx(getContext(), 28);
      int iconSize = (int) dipToPx(getContext(), 30);
      // The chevron is rotated, so it is measured wide and flat.
      chevronView.measure(
          makeMeasureSpec(chevronHeight, EXACTLY),
          makeMeasureSpec(chevronSize, EXACTLY));
      iconView.measure(
          makeMeasureSpec(iconSize, EXACTLY),
          makeMeasureSpec(iconSize, EXACTLY));
      // The title gets what remains after the icon, the chevron and four paddings; e.g. 1080 - 16
      // - 60 - 32 - 56 - 16 = 900.
      int labelWidth = width - padding - iconView.getMeasuredWidth() - 2 * padding - chevronView.getMeasuredWidth() - padding;
      // An unspecified height lets the title wrap; onLayout then centres it in the row.
      titleView.measure(
          makeMeasureSpec(labelWidth, EXACTLY),
          makeMeasureSpec(0, UNSPECIFIED));

      if (expanded) {
         if (mapView.getVisibility() == VISIBLE) {
            // 16:9 to the full width, truncated; a width of 1080 gives 607.
            int mapHeight = (int) ((9f / 16) * width);
            mapView.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(mapHeight, EXACTLY));
            height += mapHeight;
         }

         contactInfoView.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
         height += contactInfoView.getMeasuredHeight();
      }

      // The parent's height spec is ignored; the height is the header plus any expanded content.
      setMeasuredDimension(width, height);
   }

   @Override public void setPressed(boolean pressed) {
      // Dims only while clickable, so once the first click has disabled clicking, presses no
      // longer dim the card.
      setAlpha(isClickable() && pressed ? 0.5F : 1F);
      super.setPressed(pressed);
   }

   public GolfClubDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      padding = (int) dipToPx(context, 8);
      ImageView chevronView = new ImageView(context);
      chevronView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      // mutate gives this view its own drawable state, so the tint does not carry over to other
      // uses of the same drawable.
      Drawable chevronDrawable = context.getDrawable(R.drawable.ic_chevron_right).mutate();
      chevronDrawable.setTint(getColor(context, darkGreen));
      chevronView.setRotation(90);
      chevronView.setImageDrawable(chevronDrawable);
      this.chevronView = chevronView;

      TextView labelView = new TextView(context);
      labelView.setTextSize(14);
      labelView.setTextColor(getColor(context, darkGreen));
      titleView = labelView;
      iconView = new ImageView(context);

      rowHeight = 6 * padding;

      // Lite-mode map without the map toolbar; its camera and click listener are set in
      // showLocation once the map is ready.
      mapView = new MapView(context, new GoogleMapOptions()
          .mapType(GoogleMap.MAP_TYPE_NORMAL)
          .liteMode(true)
          .mapToolbarEnabled(false));
      // Map and contact info start hidden. setExpanded shows the contact info, and showLocation
      // switches the map.
      mapView.setVisibility(GONE);

      contactInfoView = new ContactInfoView(context, null, 0);
      contactInfoView.setVisibility(GONE);

      addView(titleView);
      addView(chevronView);
      addView(iconView);
      addView(mapView);
      addView(contactInfoView);
      setBackgroundColor(Color.WHITE);

      // Disabling clicks first makes the card expand only once.
      setOnClickListener(view -> {
         setClickable(false);
         setExpanded(true);
      });
   }

   private void setExpanded(boolean expanded) {
      if ((this.expanded) == expanded) return;
      this.expanded = expanded;

      // Switching the contact info out of GONE requests a new layout, so onMeasure then adds the
      // expanded heights.
      chevronView.setVisibility(GONE);
      contactInfoView.setVisibility(VISIBLE);
   }

   @Override public void bind(BindingContext<? extends GolfClubEntity, ? extends MapClickListener> context) {
      // A club with no contact info, address or geo location leaves both children as they were.
      if (context.getData().getContactInfo() == null && context.getData().getAddress() == null && context.getData().getGeoLocation() == null) {
         return;
      }

      contactInfoView.bind(context);
      showLocation(context);
   }

   private void showLocation(BindingContext<? extends GolfClubEntity, ? extends MapClickListener> context) {
      GeoLocation location = context.getData().getGeoLocation();
      // A hidden map is skipped by measure and layout, so the contact info moves up under the
      // header.
      if (location == null) {
         mapView.setVisibility(GONE);
         return;
      }

      mapView.setVisibility(VISIBLE);
      // MapView needs onCreate before getMapAsync; null means there is no saved state.
      mapView.onCreate(null);
      // Once the map is ready, the camera centres on the club at zoom 14 without animation, and
      // every map click passes this map view and the club location to the callbacks, ignoring the
      // tapped point.
      mapView.getMapAsync(googleMap -> {
         LatLng position = new LatLng(location.getLatitude(), location.getLongitude());

         CameraPosition.Builder cameraPositionBuilder = new CameraPosition.Builder()
             .target(position)
             .zoom(14);
         googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build()));
         googleMap.setOnMapClickListener(point -> {
            context.getCallbacks().onMapClicked(mapView, location);
         });
      });
   }

   @Override public void clear() {
   }

   /**
    * Extends the contact action listener, so a single callbacks object serves the map click and
    * the contactInfoView binding.
    */
   public interface MapClickListener extends ContactInfoView.ContactActionListener {
      void onMapClicked(View view, GeoLocation location);
   }
}
