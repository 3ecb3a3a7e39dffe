/*
 * Supplies the ErrorHandler by resolving the Application provider and passing it to
 * ComponentModule.provideStorage, rejecting a null result.
 */
package de.syvino.app.di;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.errors.ErrorHandler;
import javax.inject.Provider;

public final class AppServiceFactory implements Factory<ErrorHandler> {
  private final ComponentModule module;

  /**
   * Held as a Provider, so the Application is looked up on each get rather than at construction.
   */
  private final Provider<Application> application;

  public AppServiceFactory(ComponentModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static AppServiceFactory create(ComponentModule module, Provider<Application> application) {
    return new AppServiceFactory(module, application);
  }

  /**
   * Yields the ErrorHandler that ComponentModule.provideStorage makes for the application. A null
   * result throws NullPointerException.
   */
  public static ErrorHandler provideAppService(ComponentModule module, Application application) {
    return Preconditions.checkNotNull(module.provideStorage(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorHandler get() {
    // Nothing is cached here: each get resolves the Application and calls the module again, so
    // sharing one ErrorHandler needs an outer caching provider.
    return provideAppService(module, application.get());
  }
}
