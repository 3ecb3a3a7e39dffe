/*
 * Wraps common Context lookups: dp to pixel conversion, colors with an optional new alpha,
 * android.resource URIs, theme attributes resolved to resources, and a themed wrapper context.
 */
package de.syvino.app.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class ContextUtils {
   public static final float dipToPx(Context context, float dip) {
      Resources resources = context.getResources();
      // E.g. 16dp at density 2.0 gives 32.0f, not rounded.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
   }

   public static final int getColor(Context context, int colorRes) {
      return ContextCompat.getColor(context, colorRes);
   }

   public static final int getColorWithAlpha(Context context, int colorRes, float alpha) {
      int color = getColor(context, colorRes);
      // Alpha is scaled to 0..255 and truncated, so 0.5 gives 127; the resource color's own alpha
      // is discarded, and alpha is expected in 0..1.
      return Color.argb((int)(alpha * 255.0F), Color.red(color), Color.green(color), Color.blue(color));
   }

   public static final Uri getResourceUri(Context context, int resId) {
      Uri uri = Uri.parse("android.resource://" + context.getResources().getResourcePackageName(resId) + '/' + context.getResources().getResourceTypeName(resId) + '/' + context.getResources().getResourceEntryName(resId));
      return uri;
   }

   public static final TypedValue getThemeAttribute(Context context, int attr) {
      TypedValue value = new TypedValue();
      // Passing true follows references, so resourceId names the final resource; if the theme does
      // not set the attribute, the value keeps its empty defaults.
      context.getTheme().resolveAttribute(attr, value, true);
      return value;
   }

   public static final int getThemeDimensionPixelSize(Context context, int attr) {
      // The theme attribute must point to a dimension resource; the size is converted to whole
      // pixels.
      return context.getResources().getDimensionPixelSize(getThemeAttribute(context, attr).resourceId);
   }

   public static final Drawable getThemeDrawable(Context context, int attr) {
      return ContextCompat.getDrawable(context, getThemeAttribute(context, attr).resourceId);
   }

   public static final Context getThemedContext(Context context, int themeRes) {
      // A new wrapper is made on each call; views inflated with it use themeRes.
      return new androidx.appcompat.view.ContextThemeWrapper(context, themeRes);
   }
}
