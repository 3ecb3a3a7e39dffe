package de.syvino.app.ui.post;

import android.view.MotionEvent;
import android.view.View;

// Keeps a scrollable view's touches from being taken over by its scrolling parent.
final class ScrollTouchListener implements View.OnTouchListener {

   public static final ScrollTouchListener INSTANCE = new ScrollTouchListener();

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      boolean canScroll;
      // A view that cannot scroll either way leaves the parent free to intercept.
      if(!v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
         canScroll = false;
      } else {
         canScroll = true;
      }

      if(!canScroll) {
         return false;
      } else {
         v.getParent().requestDisallowInterceptTouchEvent(true);
         // ACTION_UP hands the gesture back to the parent
         if((event.getAction() & 255) == 1) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
         }

         // Always returns false so the view still handles the touch itself.
         return false;
      }
   }
}
