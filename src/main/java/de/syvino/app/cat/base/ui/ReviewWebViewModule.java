/*
 * Activity module that only hands the review web view activity to ActivityModule.
 */
package de.syvino.app.cat.base.ui;

import de.syvino.app.ui.base.ActivityModule;

public final class ReviewWebViewModule extends ActivityModule<ReviewWebViewFragmentActivity> {

   public ReviewWebViewModule(ReviewWebViewFragmentActivity activity) {
      super(activity);
   }
}
