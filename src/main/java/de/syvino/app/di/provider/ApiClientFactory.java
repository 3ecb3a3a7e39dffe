package de.syvino.app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's provideRxJavaCallAdapterFactory result typed as o.x.a.e_2.
 * AppComponentImpl shares one instance across AuthApi, SyviNoApi and TransferApi.
 */
public final class ApiClientFactory implements Factory<o.x.a.e_2> {
	private final ApiModule module;

	public ApiClientFactory(ApiModule module) {
		this.module = module;
	}

	@Override
	public o.x.a.e_2 get() {
		return provideConverter(module);
	}

	public static ApiClientFactory create(ApiModule module) {
		return new ApiClientFactory(module);
	}

	public static o.x.a.e_2 provideConverter(ApiModule instance) {
		return Preconditions.checkNotNull(instance.provideRxJavaCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
