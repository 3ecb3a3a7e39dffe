package de.syvino.app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.HeaderInterceptor;
import de.syvino.app.data.api.syvino.auth.SyvinoAuthenticator;
import de.syvino.app.data.api.syvino.main.SyviNoApi;

import javax.inject.Provider;

import l.c0;

/**
 * Dagger factory that builds a SyviNoApi through the module's provideSyviNoApi. It keeps no
 * instance, so each get() builds a new one unless the provider is wrapped, as AppComponentImpl
 * does with DoubleCheck.
 */
public final class SyviNoApiFactory implements Factory<SyviNoApi> {
	private final ApiModule module;

	private final Provider<c0> clientProvider;

	private final Provider<l.l0.a> cacheProvider;

	private final Provider<EventBus> sessionProvider;

	private final Provider<o.x.a.e_2> adapterProvider;

	private final Provider<SyvinoAuthenticator> authenticatorProvider;

	private final Provider<HeaderInterceptor> interceptorProvider;

	/**
	 * The parameter order differs from the field order. Callers must pass providers in exactly
	 * this order, the same as create().
	 */
	public SyviNoApiFactory(ApiModule module, Provider<EventBus> sessionProvider, Provider<c0> clientProvider,
							  Provider<o.x.a.e_2> adapterProvider, Provider<SyvinoAuthenticator> authenticatorProvider,
							  Provider<l.l0.a> cacheProvider, Provider<HeaderInterceptor> interceptorProvider) {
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
											Provider<c0> clientProvider,
											Provider<o.x.a.e_2> adapterProvider, Provider<SyvinoAuthenticator> authenticatorProvider,
											Provider<l.l0.a> cacheProvider, Provider<HeaderInterceptor> interceptorProvider) {

		return new SyviNoApiFactory(module, sessionProvider, clientProvider, adapterProvider, authenticatorProvider, cacheProvider, interceptorProvider);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static SyviNoApi provideSyviNoApi(ApiModule module, EventBus session, c0 client,
												 o.x.a.e_2 adapter, SyvinoAuthenticator authenticator,
												 l.l0.a cache, HeaderInterceptor headerInterceptor) {
		// The @Provides method is non-nullable, so a null result throws NullPointerException here
		// instead of reaching an injection site.
		return Preconditions.checkNotNull(module.provideSyviNoApi(session, client, adapter, authenticator, cache, headerInterceptor),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public SyviNoApi get() {
		// Every dependency is fetched from its provider on each call; whether it is shared depends
		// only on the providers passed in.
		return provideSyviNoApi(module, sessionProvider.get(), clientProvider.get(), adapterProvider.get(),
				authenticatorProvider.get(), cacheProvider.get(), interceptorProvider.get());
	}
}
