package de.syvino.app.ui;

public final class GenericFragmentActivityInjector implements dagger.MembersInjector<GenericFragmentActivity> {
  public static void injectNavigator(GenericFragmentActivity instance, FragmentNavigator navigator) {
    instance.fragmentNavigationManager = navigator;
  }
}
