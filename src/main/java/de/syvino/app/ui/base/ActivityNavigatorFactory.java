/*
 * Supplies FragmentNavigator instances from an ActivityModule: get hands the module to the static
 * proxy, which calls provideNavigator and checks the result. Because provideNavigator builds a new
 * navigator each time, every get call returns a fresh object.
 */
package de.syvino.app.ui.base;

import de.syvino.app.ui.FragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityNavigatorFactory<T extends androidx.appcompat.app.AppCompatActivity> implements Factory<FragmentNavigator> {
  private final ActivityModule<T> module;

  public ActivityNavigatorFactory(ActivityModule<T> module) {
    this.module = module;
  }

  @Override public FragmentNavigator get() {
    return proxyProvideNavigator(module);
  }

  public static <T extends androidx.appcompat.app.AppCompatActivity> ActivityNavigatorFactory<T> create(ActivityModule<T> module) {
    return new ActivityNavigatorFactory<T>(module);
  }

  /** Proxies {@link ActivityModule#provideNavigator()}. */
  public static <T extends androidx.appcompat.app.AppCompatActivity> FragmentNavigator proxyProvideNavigator(ActivityModule<T> instance) {
    FragmentNavigator navigator = instance.provideNavigator();
    // A null result throws a NullPointerException with this message instead of reaching the
    // caller.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
