/*
 * Wraps the module's call-adapter provider method in a Dagger factory that rejects a null result
 * with a NullPointerException; get() and the static provideConverter share that path.
 */
package de.syvino.app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's provideRxJavaCallAdapterFactory result typed as retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.
 * AppComponentImpl shares one instance across AuthApi, SyviNoApi and TransferApi.
 */
public final class ApiClientFactory implements Factory<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> {
	private final ApiModule module;

	public ApiClientFactory(ApiModule module) {
		this.module = module;
	}

	@Override
	public retrofit2.adapter.rxjava.RxJavaCallAdapterFactory get() {
		// Each call asks the module again, so get() itself never caches; sharing comes only from
		// the DoubleCheck wrapper in AppComponentImpl.
		return provideConverter(module);
	}

	public static ApiClientFactory create(ApiModule module) {
		return new ApiClientFactory(module);
	}

	public static retrofit2.adapter.rxjava.RxJavaCallAdapterFactory provideConverter(ApiModule instance) {
		return Preconditions.checkNotNull(instance.provideRxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
