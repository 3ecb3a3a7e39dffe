package de.syvino.app.ui;

public final class GenericFragmentActivityInjector implements g.b<GenericFragmentActivity> {
  public static void injectNavigator(GenericFragmentActivity instance, FragmentNavigator navigator) {
    instance.fragmentNavigationManager = navigator;
  }
}
