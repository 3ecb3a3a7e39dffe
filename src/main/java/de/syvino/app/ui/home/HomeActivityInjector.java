/*
 * Static setters copy the injected CurrentUser, HomeView and RefWatcher into HomeActivity's
 * fields, and the instance method is not used.
 */
package de.syvino.app.ui.home;

import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import de.syvino.app.common.session.CurrentUser;

public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
   public static void injectSession(HomeActivity activity, CurrentUser session) {
      activity.actorManager = session;
   }

   public static void injectView(HomeActivity activity, HomeView view) {
      activity.homeDelegate = view;
   }

   public static void injectViewModelFactory(HomeActivity activity, RefWatcher viewModelFactory) {
      activity.refWatcher = viewModelFactory;
   }

   @Override
   public void injectMembers(HomeActivity instance) {
      // Throws on every call, so injection must go through the three static methods.
      throw new UnsupportedOperationException("the component calls the static inject methods");
   }
}
