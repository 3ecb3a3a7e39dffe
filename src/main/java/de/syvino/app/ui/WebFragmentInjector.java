/*
 * Dagger members injector for BaseActivity. The static methods set its eventHub and preferences
 * fields, while injectMembers only throws.
 */
package de.syvino.app.ui;

import de.syvino.app.common.AppPreferences;
import de.syvino.app.analytics2.EventBus;

public final class WebFragmentInjector implements dagger.MembersInjector<BaseActivity> {
  public static void injectTracker(BaseActivity instance, EventBus tracker) {
    instance.eventHub = tracker;
  }

  public static void injectPreferences(BaseActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    throw new UnsupportedOperationException("the component calls the static inject methods");
  }
}
