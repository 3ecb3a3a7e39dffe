/*
 * Builds the second HeaderInterceptor through the module's provideHeaderInterceptor, throwing
 * NullPointerException on null; AppComponentImpl caches it and routes it to SyviNoApi and
 * getHeaderInterceptor.
 */
package de.syvino.app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.data.api.syvino.HeaderInterceptor;

public final class HeaderInterceptorFactory2 implements Factory<HeaderInterceptor> {
	private final ApiModule module;

	public HeaderInterceptorFactory2(ApiModule module) {
		this.module = module;
	}

	@Override
	public HeaderInterceptor get() {
		return provideHeaderInterceptor(module);
	}

	public static HeaderInterceptorFactory2 create(ApiModule module) {
		return new HeaderInterceptorFactory2(module);
	}

	public static HeaderInterceptor provideHeaderInterceptor(ApiModule instance) {
		return Preconditions.checkNotNull(instance.provideHeaderInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
