/*
 * Dagger factory whose get() asks ApiModule.provideAuthHeaderInterceptor for a new
 * HeaderInterceptor on every call, with nothing cached, and throws a NullPointerException carrying
 * the fixed message if the module returns null.
 */
package de.syvino.app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.data.api.syvino.HeaderInterceptor;

/**
 * Supplies the HeaderInterceptor of the auth client, behind getAuthHeaderInterceptor().
 */
public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
	private final ApiModule module;

	public HeaderInterceptorFactory(ApiModule module) {
		this.module = module;
	}

	@Override
	public HeaderInterceptor get() {
		return provideAuthHeaderInterceptor(module);
	}

	public static HeaderInterceptorFactory create(ApiModule module) {
		return new HeaderInterceptorFactory(module);
	}

	public static HeaderInterceptor provideAuthHeaderInterceptor(ApiModule instance) {
		return Preconditions.checkNotNull(instance.provideAuthHeaderInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
