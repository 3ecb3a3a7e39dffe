/*
 * Builds SyviNoApi from an ApiComponent and the entity registry via ServiceModule.apiAdapter,
 * rejecting a null result. The registry it requests has the AnyEntityCollection type
 * EntityModule.provideEntityRegistry returns, and that method takes only Lazy handles to the
 * services that themselves request SyviNoApi.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.AnyEntityCollection;
import javax.inject.Provider;

/**
 * Supplies SyviNoApi by calling ServiceModule.apiAdapter. Nothing is cached here, so each get()
 * asks the module again.
 */
public final class SyviNoApiFactory implements Factory<SyviNoApi> {
  private final ServiceModule module;

  private final Provider<ApiComponent> clientProvider;

  private final Provider<AnyEntityCollection> entityProvider;

  public SyviNoApiFactory(ServiceModule module, Provider<ApiComponent> clientProvider,
      Provider<AnyEntityCollection> entityProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.entityProvider = entityProvider;
  }

  public static SyviNoApiFactory create(ServiceModule module,
      Provider<ApiComponent> clientProvider, Provider<AnyEntityCollection> entityProvider) {
    return new SyviNoApiFactory(module, clientProvider, entityProvider);
  }

  public static SyviNoApi provideSyviNoApi(ServiceModule instance, ApiComponent client,
      AnyEntityCollection entityRegistry) {
    return Preconditions.checkNotNull(instance.apiAdapter(client, entityRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyviNoApi get() {
    // The client is resolved before the registry; if entityProvider calls provideEntityRegistry
    // directly, each get() builds a new hub and dispatcher, because that method constructs both on
    // every call.
    return provideSyviNoApi(module, clientProvider.get(), entityProvider.get());
  }
}
