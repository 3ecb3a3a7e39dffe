/*
 * Loads a drawable from the given Resources, styled with the given context's theme, so theme
 * attributes inside it resolve.
 */
package de.syvino.app.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesUtils {
   public static final Drawable getDrawable(Resources resources, Context context, int resId) {
      Drawable drawable = resources.getDrawable(resId, context.getTheme());
      return drawable;
   }
}
