/*
 * Wires the API component: initialize builds one provider per dependency, in an order where each
 * provider is assigned before any factory that takes it, and the public getters just call get() on
 * those providers. Values owned by the parent AppComponent2 are fetched through small adapter
 * classes on every call, while module-built objects are wrapped in DoubleCheck so each is created
 * at most once per AppComponentImpl. The Builder supplies default modules and refuses to build
 * without the parent component.
 */
package de.syvino.app.di.provider;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.syvino.app.media.upload.MediaUploader2;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.di.AppComponent2;
import de.syvino.app.data.api.syvino.HeaderInterceptor;
import de.syvino.app.data.api.syvino.auth.AuthApi;
import de.syvino.app.data.api.syvino.auth.SyvinoAuthenticator;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.callevo.net.util.transfer.TransferApi;
import de.callevo.net.util.transfer.Transferer;
import de.callevo.net.util.transfer.di.ProvideTransferApiFactory;
import de.callevo.net.util.transfer.di.ProvideTransfererFactory;
import de.callevo.net.util.transfer.di.TransferModule;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppComponentImpl implements ApiComponent {
	/**
	 * All provider fields are assigned once in initialize, which the constructor calls, and are
	 * only read afterwards; go by each field's declared type rather than its name.
	 */
	private Provider<EventBus> providesCountriesProvider;

	private Provider<OkHttpClient> provideOkHttpClientProvider;

	private Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> provideCountriesProvider;

	private Provider<okhttp3.logging.HttpLoggingInterceptor> provideOkHttpProvider;

	private Provider<SyviNoApi> providesCountryAPIProvider;

	private Provider<AuthApi> provideAuthApiProvider;

	private Provider<HeaderInterceptor> provideAuthHeaderInterceptorProvider;

	private Provider<SyvinoAuthenticator> providesAuthenticatorProvider;

	private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

	private Provider<Transferer> provideTransfererProvider;

	private Provider<TransferApi> provideTransferFactoryProvider;

	private Provider<Picasso> providePicassoProvider;

	private Provider<Application> provideApplicationProvider;

	private Provider<MediaUploader2> providesImageLoaderProvider;

	private Provider<com.squareup.moshi.Moshi> provideTransferSerializerProvider;

	/**
	 * Private, so Builder.build is the only way in, and it always passes non-null modules and a
	 * checked parent component.
	 */
	private AppComponentImpl(ApiModule appModule, TransferModule transferModule, AppComponent2 appComponent) {
		initialize(appModule, transferModule, appComponent);
	}

	public static Builder builder() {
		return new Builder();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void initialize(final ApiModule appModule, final TransferModule transferModule,
			final AppComponent2 appComponent) {
		// These adapters hold no instance and call the parent on each get(), so whatever scoping
		// the parent applies is what callers get.
		this.providesCountriesProvider = new SessionProvider(appComponent);

		this.provideOkHttpClientProvider = new ClientProvider(appComponent);

		// One retrofit2.adapter.rxjava.RxJavaCallAdapterFactory shared by AuthApiFactory, SyviNoApiFactory and
		// ProvideTransferApiFactory.
		this.provideCountriesProvider = DoubleCheck.provider(ApiClientFactory.create(appModule));

		// The HttpLoggingInterceptor comes from appComponent.getClient() and is later passed to
		// the AuthApi, SyviNoApi and transfer API factories.
		this.provideOkHttpProvider = new ConfigProvider(appComponent);

		// There are two distinct HeaderInterceptor singletons. This one feeds AuthApi and
		// getAuthHeaderInterceptor(); the one below feeds SyviNoApi and getHeaderInterceptor().
		this.provideAuthHeaderInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(appModule));

		// The factory stores the provider references it gets here, so all four must already be
		// assigned above; a field still null at this point would be stored as null and fail only
		// on first get().
		this.provideAuthApiProvider = DoubleCheck.provider(AuthApiFactory.create(appModule, provideOkHttpClientProvider,
				provideCountriesProvider, provideOkHttpProvider, provideAuthHeaderInterceptorProvider));

		// The authenticator is built from the parent's EventBus and is only consumed by
		// SyviNoApiFactory below.
		this.providesAuthenticatorProvider =
				DoubleCheck.provider(SyvinoAuthenticatorFactory.create(appModule, providesCountriesProvider));

		this.provideHeaderInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory2.create(appModule));

		// Arguments follow SyviNoApiFactory's constructor order: EventBus, client, adapter
		// factory, authenticator, logging interceptor, header interceptor; swapping two providers
		// of the same type would still compile.
		this.providesCountryAPIProvider = DoubleCheck.provider(SyviNoApiFactory.create(appModule, providesCountriesProvider,
				provideOkHttpClientProvider, provideCountriesProvider, providesAuthenticatorProvider,
				provideOkHttpProvider, provideHeaderInterceptorProvider));

		// Application, Picasso and Moshi are read from the parent on each call; Moshi comes from
		// getCache.
		this.provideApplicationProvider = new ApplicationProvider(appComponent);

		this.providePicassoProvider = new PicassoProvider(appComponent);

		this.provideTransferSerializerProvider = new SerializerProvider(appComponent);

		// The transfer API reuses the same client, shared adapter factory and logging interceptor
		// as the other APIs, plus the parent's Moshi.
		this.provideTransferFactoryProvider = DoubleCheck.provider(ProvideTransferApiFactory.create(transferModule,
				provideOkHttpClientProvider, provideCountriesProvider, provideOkHttpProvider,
				provideTransferSerializerProvider));

		// Needs the transfer API provider, so that one has to be assigned first.
		this.provideTransfererProvider = DoubleCheck.provider(ProvideTransfererFactory.create(transferModule,
				provideApplicationProvider, provideTransferFactoryProvider));

		// Last link of the chain uploader, Transferer, transfer API, shared client and adapter
		// factory; every piece it needs is assigned above.
		this.providesImageLoaderProvider = DoubleCheck.provider(UploadManagerFactory.create(appModule, provideApplicationProvider,
				providePicassoProvider, provideTransfererProvider));
	}

	@Override
	public MediaUploader2 getImageLoader() {
		// The first call builds the uploader and, through DoubleCheck, every singleton it depends
		// on; later calls return the same uploader.
		return providesImageLoaderProvider.get();
	}

	@Override
	public HeaderInterceptor getAuthHeaderInterceptor() {
		return provideAuthHeaderInterceptorProvider.get();
	}

	@Override
	public AuthApi getAuthApi() {
		return provideAuthApiProvider.get();
	}

	@Override
	public SyviNoApi getSyviNoApi() {
		return providesCountryAPIProvider.get();
	}

	@Override
	public HeaderInterceptor getHeaderInterceptor() {
		return provideHeaderInterceptorProvider.get();
	}

	/**
	 * Each nested adapter forwards to exactly one parent method and turns a null return into a
	 * NullPointerException; this one forwards getClient.
	 */
	private static class ConfigProvider implements Provider<okhttp3.logging.HttpLoggingInterceptor> {
		private final AppComponent2 appComponent;

		ConfigProvider(AppComponent2 appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public okhttp3.logging.HttpLoggingInterceptor get() {
			return Preconditions.checkNotNull(appComponent.getClient(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class PicassoProvider implements Provider<Picasso> {
		private final AppComponent2 appComponent;

		PicassoProvider(AppComponent2 appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public Picasso get() {
			return Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class SerializerProvider implements Provider<com.squareup.moshi.Moshi> {
		private final AppComponent2 appComponent;

		SerializerProvider(AppComponent2 appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public com.squareup.moshi.Moshi get() {
			// The parent's getCache supplies the Moshi instance.
			return Preconditions.checkNotNull(appComponent.getCache(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class ClientProvider implements Provider<OkHttpClient> {
		private final AppComponent2 appComponent;

		ClientProvider(AppComponent2 appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public OkHttpClient get() {
			// The parent's getRouter supplies the OkHttpClient.
			return Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class ApplicationProvider implements Provider<Application> {
		private final AppComponent2 appComponent;

		ApplicationProvider(AppComponent2 appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public Application get() {
			return Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class SessionProvider implements Provider<EventBus> {
		private final AppComponent2 appComponent;

		SessionProvider(AppComponent2 appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public EventBus get() {
			// The parent's getSessionState supplies the EventBus.
			return Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * The Builder has no setters for the modules, so build always creates a fresh ApiModule and
	 * TransferModule; only the parent component must be given.
	 */
	public static final class Builder {
		private AppComponent2 appComponent;

		private ApiModule appModule;

		private TransferModule transferModule;

		public Builder component(AppComponent2 appComponent) {
			// A null component is rejected at once with a NullPointerException instead of at build
			// time.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public ApiComponent build() {
			// Since nothing in the Builder assigns the modules, both default branches always run.
			if (this.appModule == null) {
				this.appModule = new ApiModule();
			}
			if (this.transferModule == null) {
				this.transferModule = new TransferModule();
			}
			// Throws IllegalStateException if component() was never called.
			Preconditions.checkBuilderRequirement(this.appComponent, AppComponent2.class);
			return new AppComponentImpl(appModule, transferModule, appComponent);
		}

		private Builder() {
		}
	}
}
