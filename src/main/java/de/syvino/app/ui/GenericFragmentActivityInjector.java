/*
 * Dagger members injector for GenericFragmentActivity: injectNavigator sets its navigator field
 * directly, while injectMembers only throws.
 */
package de.syvino.app.ui;

public final class GenericFragmentActivityInjector implements dagger.MembersInjector<GenericFragmentActivity> {
  public static void injectNavigator(GenericFragmentActivity instance, FragmentNavigator navigator) {
    instance.fragmentNavigationManager = navigator;
  }

  @Override
  public void injectMembers(GenericFragmentActivity instance) {
    throw new UnsupportedOperationException("the component calls the static inject methods");
  }
}
