package de.syvino.app.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import de.syvino.app.res.AnimResources;

public final class ViewUtils {
   public static final int dipToPixels(View view, float dip) {
      Resources resources = view.getResources();
      // Truncates toward zero, e.g. 1.5dp at density 1.5 gives 2.25 and then 2.
      return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
   }

   public static final void fadeIn(View view) {
      fadeIn(view, null);
   }

   // Makes the view visible when the fade-in starts and forwards all callbacks to the optional listener
   public static final void fadeIn(final View view, final Animation.AnimationListener listener) {
      Animation animation = AnimationUtils.loadAnimation(view.getContext(), AnimResources.fade_in);
      animation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationEnd(Animation anim) {
            Animation.AnimationListener delegate = listener;
            if(delegate != null) {
               delegate.onAnimationEnd(anim);
            }

         }

         @Override
         public void onAnimationRepeat(Animation anim) {
            Animation.AnimationListener delegate = listener;
            if(delegate != null) {
               delegate.onAnimationRepeat(anim);
            }

         }

         @Override
         public void onAnimationStart(Animation anim) {
            // Set when the animation starts, so the view does not show at full
            // opacity before fading.
            view.setVisibility(View.VISIBLE);
            Animation.AnimationListener delegate = listener;
            if(delegate != null) {
               delegate.onAnimationStart(anim);
            }

         }
      });
      view.startAnimation(animation);
   }

   public static final void fadeOut(View view) {
      fadeOut(view, null);
   }

   // Hides the view (GONE) when the fade-out ends and forwards all callbacks to the optional listener
   public static final void fadeOut(final View view, final Animation.AnimationListener listener) {
      Animation animation = AnimationUtils.loadAnimation(view.getContext(), AnimResources.fade_out);
      animation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationEnd(Animation anim) {
            // Set only at the end so the fade stays visible until it finishes.
            view.setVisibility(View.GONE);
            Animation.AnimationListener delegate = listener;
            if(delegate != null) {
               delegate.onAnimationEnd(anim);
            }

         }

         @Override
         public void onAnimationRepeat(Animation anim) {
            Animation.AnimationListener delegate = listener;
            if(delegate != null) {
               delegate.onAnimationRepeat(anim);
            }

         }

         @Override
         public void onAnimationStart(Animation anim) {
            Animation.AnimationListener delegate = listener;
            if(delegate != null) {
               delegate.onAnimationStart(anim);
            }

         }
      });
      view.startAnimation(animation);
   }

   public static final int getColor(View view, int colorRes) {
      int color;
      Resources resources;
      // The themed getColor overload exists from API 23; older devices use the unthemed call, so
      // theme attributes are not resolved there.
      if(Build.VERSION.SDK_INT >= 23) {
         resources = view.getResources();
         Context context = view.getContext();
         color = resources.getColor(colorRes, context.getTheme());
      } else {
         resources = view.getResources();
         color = resources.getColor(colorRes);
      }

      return color;
   }

   public static final Drawable getDrawable(View view, int drawableRes) {
      Resources resources = view.getResources();
      Context context = view.getContext();
      Drawable drawable = resources.getDrawable(drawableRes, context.getTheme());
      return drawable;
   }

   public static final boolean isVisible(View view) {
      boolean visible;
      // Only VISIBLE counts; INVISIBLE and GONE both give false, and parent views are not
      // checked.
      if(view.getVisibility() == View.VISIBLE) {
         visible = true;
      } else {
         visible = false;
      }

      return visible;
   }

   public static final void layoutAt(View view, int left, int top) {
      // Uses the measured size, so measure must have run first, or the view is laid out at its
      // stale measured size.
      view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
   }

   // keepSpace defaults to false, so a hidden view is GONE
   public static final void setVisibilityState(View view, boolean visible) {
      setVisibilityState(view, visible, false);
   }

   // VISIBLE when visible, otherwise INVISIBLE or GONE depending on keepSpace
   public static final void setVisibilityState(View view, boolean visible, boolean keepSpace) {
      byte visibility;
      if(visible) {
         visibility = View.VISIBLE;
      } else if(keepSpace) {
         // INVISIBLE keeps its layout space; GONE frees it.
         visibility = View.INVISIBLE;
      } else {
         visibility = View.GONE;
      }

      view.setVisibility(visibility);
   }

   public static void setVisibilityState$default(View view, boolean visible, boolean keepSpace, int mask, Object marker) {
      // When bit 2 of mask is set, keepSpace falls back to false; visible is always taken as
      // passed.
      if((mask & 2) != 0) {
         keepSpace = false;
      }

      setVisibilityState(view, visible, keepSpace);
   }
}
