/*
 * Dagger factory whose get() reads the EventBus from busProvider on every call and passes it to
 * ApiModule.provideAuthenticator, which constructs a new SyvinoAuthenticator each time.
 */
package de.syvino.app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.auth.SyvinoAuthenticator;

import javax.inject.Provider;

/**
 * Supplies the module's provideAuthenticator, which follows the session through the EventBus.
 */
public final class SyvinoAuthenticatorFactory implements Factory<SyvinoAuthenticator> {
	private final ApiModule module;

	/**
	 * Read in get(), not in the constructor, so the bus is resolved only when an authenticator is
	 * requested.
	 */
	private final Provider<EventBus> busProvider;

	public SyvinoAuthenticatorFactory(ApiModule module, Provider<EventBus> busProvider) {
		this.module = module;
		this.busProvider = busProvider;
	}

	@Override
	public SyvinoAuthenticator get() {
		return provideAuthenticator(module, busProvider.get());
	}

	public static SyvinoAuthenticatorFactory create(ApiModule module, Provider<EventBus> busProvider) {
		return new SyvinoAuthenticatorFactory(module, busProvider);
	}

	public static SyvinoAuthenticator provideAuthenticator(ApiModule instance, EventBus bus) {
		// A null from the module becomes a NullPointerException with this message instead of an
		// injected null.
		return Preconditions.checkNotNull(instance.provideAuthenticator(bus), "Cannot return null from a non-@Nullable @Provides method");
	}
}
