/*
 * Dagger factory for AuthApi. Each get() pulls a new value from all four providers and hands them,
 * with the module, to the static provideAuthApi. A second get() therefore makes another AuthApi on
 * another OkHttpClient built by ApiModule.
 */
package de.syvino.app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.data.api.syvino.HeaderInterceptor;
import de.syvino.app.data.api.syvino.auth.AuthApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Dagger factory for the module's provideAuthApi; it keeps no instance.
 */
public final class AuthApiFactory implements Factory<AuthApi> {
	private final ApiModule module;

	private final Provider<OkHttpClient> clientProvider;

	private final Provider<RxJavaCallAdapterFactory> adapterProvider;

	private final Provider<HttpLoggingInterceptor> loggingProvider;

	private final Provider<HeaderInterceptor> interceptorProvider;

	public AuthApiFactory(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<RxJavaCallAdapterFactory> adapterProvider,
						  Provider<HttpLoggingInterceptor> loggingProvider, Provider<HeaderInterceptor> interceptorProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
		this.adapterProvider = adapterProvider;
		this.loggingProvider = loggingProvider;
		this.interceptorProvider = interceptorProvider;
	}

	@Override
	public AuthApi get() {
		// The provider values are passed in the order provideAuthApi declares them: client, call
		// adapter factory, logging interceptor, header interceptor.
		return provideAuthApi(module, clientProvider.get(), adapterProvider.get(), loggingProvider.get(), interceptorProvider.get());
	}

	public static AuthApiFactory create(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<RxJavaCallAdapterFactory> adapterProvider,
										Provider<HttpLoggingInterceptor> loggingProvider, Provider<HeaderInterceptor> interceptorProvider) {
		return new AuthApiFactory(module, clientProvider, adapterProvider, loggingProvider, interceptorProvider);
	}

	public static AuthApi provideAuthApi(ApiModule instance, OkHttpClient client, RxJavaCallAdapterFactory adapter,
										 HttpLoggingInterceptor logging, HeaderInterceptor headerInterceptor) {
		// checkNotNull throws a NullPointerException with this message if the module returns null,
		// so a null AuthApi is never handed out.
		return Preconditions.checkNotNull(instance.provideAuthApi(client, adapter, logging, headerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
