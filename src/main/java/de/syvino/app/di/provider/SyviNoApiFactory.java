/*
 * Turns seven inputs into a SyviNoApi: the constructor stores provider references, get() resolves
 * each provider at call time and hands the values to the static provideSyviNoApi, which calls the
 * module and rejects a null result. The constructor, create() and provideSyviNoApi all take their
 * inputs in the same order; the field declaration order differs and has no effect.
 */
package de.syvino.app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.HeaderInterceptor;
import de.syvino.app.data.api.syvino.auth.SyvinoAuthenticator;
import de.syvino.app.data.api.syvino.main.SyviNoApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory that builds a SyviNoApi through the module's provideSyviNoApi. It keeps no
 * instance, so each get() builds a new one unless the provider is wrapped, as AppComponentImpl
 * does with DoubleCheck.
 */
public final class SyviNoApiFactory implements Factory<SyviNoApi> {
	private final ApiModule module;

	private final Provider<OkHttpClient> clientProvider;

	/**
	 * Supplies the HttpLoggingInterceptor handed to the module as its fifth value after the module
	 * itself.
	 */
	private final Provider<okhttp3.logging.HttpLoggingInterceptor> cacheProvider;

	/**
	 * Supplies the EventBus, the first value passed to the module.
	 */
	private final Provider<EventBus> sessionProvider;

	private final Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> adapterProvider;

	private final Provider<SyvinoAuthenticator> authenticatorProvider;

	private final Provider<HeaderInterceptor> interceptorProvider;

	public SyviNoApiFactory(ApiModule module, Provider<EventBus> sessionProvider, Provider<OkHttpClient> clientProvider,
							  Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> adapterProvider, Provider<SyvinoAuthenticator> authenticatorProvider,
							  Provider<okhttp3.logging.HttpLoggingInterceptor> cacheProvider, Provider<HeaderInterceptor> interceptorProvider) {
		this.module = module;

		this.sessionProvider = sessionProvider;
		this.clientProvider = clientProvider;
		this.adapterProvider = adapterProvider;
		this.authenticatorProvider = authenticatorProvider;
		this.cacheProvider = cacheProvider;
		this.interceptorProvider = interceptorProvider;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static SyviNoApiFactory create(ApiModule module, Provider<EventBus> sessionProvider,
											Provider<OkHttpClient> clientProvider,
											Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> adapterProvider, Provider<SyvinoAuthenticator> authenticatorProvider,
											Provider<okhttp3.logging.HttpLoggingInterceptor> cacheProvider, Provider<HeaderInterceptor> interceptorProvider) {

		return new SyviNoApiFactory(module, sessionProvider, clientProvider, adapterProvider, authenticatorProvider, cacheProvider, interceptorProvider);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static SyviNoApi provideSyviNoApi(ApiModule module, EventBus session, OkHttpClient client,
												 retrofit2.adapter.rxjava.RxJavaCallAdapterFactory adapter, SyvinoAuthenticator authenticator,
												 okhttp3.logging.HttpLoggingInterceptor cache, HeaderInterceptor headerInterceptor) {
		// Throws NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(module.provideSyviNoApi(session, client, adapter, authenticator, cache, headerInterceptor),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public SyviNoApi get() {
		// Java evaluates these arguments left to right, so providers are resolved in declaration
		// order of the parameters and a provider that throws stops all later ones; a
		// DoubleCheck-wrapped provider returns the same instance on each call while the others may
		// build new ones.
		return provideSyviNoApi(module, sessionProvider.get(), clientProvider.get(), adapterProvider.get(),
				authenticatorProvider.get(), cacheProvider.get(), interceptorProvider.get());
	}
}
