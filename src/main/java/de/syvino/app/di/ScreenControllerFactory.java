/*
 * Supplies the ReviewSession by resolving an EventBus, LocationProvider, CurrentUser and Picasso
 * and passing them to WidgetModule.createScreenPresenter, with a null result rejected. Its Picasso
 * input has the type NetworkModule2.providePicasso returns, and its ReviewSession output is a type
 * ListWidgetFactory requests, so it can sit between those two pieces of wiring.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.location.LocationProvider;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;

public final class ScreenControllerFactory implements Factory<ReviewSession> {
  private final WidgetModule uiModule;

  private final Provider<EventBus> contextProvider;

  private final Provider<LocationProvider> settingsProvider;

  private final Provider<CurrentUser> connectivityProvider;

  private final Provider<Picasso> picassoProvider;

  public ScreenControllerFactory(WidgetModule uiModule, Provider<EventBus> contextProvider,
      Provider<LocationProvider> settingsProvider,
      Provider<CurrentUser> connectivityProvider, Provider<Picasso> picassoProvider) {
    this.uiModule = uiModule;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.connectivityProvider = connectivityProvider;
    this.picassoProvider = picassoProvider;
  }

  public static ScreenControllerFactory create(WidgetModule uiModule,
      Provider<EventBus> contextProvider, Provider<LocationProvider> settingsProvider,
      Provider<CurrentUser> connectivityProvider, Provider<Picasso> picassoProvider) {
    return new ScreenControllerFactory(uiModule, contextProvider, settingsProvider, connectivityProvider, picassoProvider);
  }

  public static ReviewSession provideScreenController(WidgetModule instance, EventBus context,
      LocationProvider settings, CurrentUser connectivity, Picasso picasso) {
    // Argument order matches createScreenPresenter's parameters; a null return becomes a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.createScreenPresenter(context, settings, connectivity, picasso), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReviewSession get() {
    // Each call resolves all four providers anew, left to right; nothing is cached.
    return provideScreenController(uiModule, contextProvider.get(), settingsProvider.get(), connectivityProvider.get(), picassoProvider.get());
  }
}
