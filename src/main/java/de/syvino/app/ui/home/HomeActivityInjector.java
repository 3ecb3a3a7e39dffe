package de.syvino.app.ui.home;

import de.syvino.app.common.session.CurrentUser;

/**
 * Static setters fill the activity's session, view and view model factory fields. They only assign
 * and check nothing.
 */
public final class HomeActivityInjector implements g.b<HomeActivity> {
   public static void injectSession(HomeActivity activity, CurrentUser session) {
      activity.session = session;
   }

   public static void injectView(HomeActivity activity, HomeView view) {
      activity.view = view;
   }

   public static void injectViewModelFactory(HomeActivity activity, f.h.a.b viewModelFactory) {
      activity.viewModelFactory = viewModelFactory;
   }
}
