/*
 * ViewPager whose two touch hooks below decline every event, so user touches never turn its pages.
 */
package de.syvino.app.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A pager that ignores all touch events, so its pages can't be swiped.
 */
public final class HomeViewPager extends ViewPager {
   /**
    * Bit 2 of mask swaps attrs for null before delegating to the two-argument constructor.
    */
   public HomeViewPager(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs);
   }

   public HomeViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      // Returning false leaves touches to the child pages.
      return false;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Returning false means the pager never consumes a drag.
      return false;
   }
}
