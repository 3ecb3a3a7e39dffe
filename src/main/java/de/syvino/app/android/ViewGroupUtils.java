/*
 * Inflates a layout with the group's context and the group as parent, so its layout params apply;
 * with attachToRoot true the group itself is returned.
 */
package de.syvino.app.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupUtils {
   public static final View inflateView(ViewGroup group, int layoutId, boolean attachToRoot) {
      View view = LayoutInflater.from(group.getContext()).inflate(layoutId, group, attachToRoot);
      return view;
   }
}
