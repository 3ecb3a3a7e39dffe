package de.syvino.app.di.provider;

import android.app.Application;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.squareup.picasso.Picasso;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.ApiValidityInterceptor;
import de.syvino.app.data.api.syvino.HeaderInterceptor;
import de.syvino.app.data.api.syvino.auth.AuthApi;
import de.syvino.app.data.api.syvino.auth.RetrofitAuthApi;
import de.syvino.app.data.api.syvino.auth.RetrofitAuthApiImpl;
import de.syvino.app.data.api.syvino.auth.SyvinoAuthenticator;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.api.syvino.main.moshi.SyviNoMoshi;
import de.syvino.app.data.api.syvino.main.retrofit.GsonRetrofitNewWebSyvinoApi;
import de.syvino.app.data.api.syvino.main.retrofit.RetrofitNewWebSyvinoApi;
import de.syvino.app.data.api.syvino.main.retrofit.RetrofitSyvinoApi;
import de.syvino.app.data.api.syvino.main.retrofit.RetrofitSyvinoApiImpl;
import de.syvino.app.media.upload.MediaUploader2;
import de.callevo.net.util.transfer.Transferer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the API layer on the shared OkHttpClient. Every Retrofit interface uses absolute URLs,
 * so the base URLs only satisfy Retrofit.
 */
public final class ApiModule {

	/**
	 * The old API parses with the old-API Moshi, the new web API and the ads with the new-API one.
	 * The REST client sends the headers and the session's Authorization header, refreshes the
	 * session on a 401 and reports API deprecation.
	 */
	public SyviNoApi provideSyviNoApi(EventBus eventBus, OkHttpClient okHttpClient, RxJavaCallAdapterFactory callAdapterFactory,
									  SyvinoAuthenticator authenticator, HttpLoggingInterceptor loggingInterceptor,
									  HeaderInterceptor headerInterceptor) {
		OkHttpClient client = okHttpClient.newBuilder()
				.addInterceptor(headerInterceptor)
				.addInterceptor(authenticator)
				.authenticator(authenticator)
				.addInterceptor(new ApiValidityInterceptor(SyviNoApi.HEADER_DEPRECATION, eventBus))
				.addInterceptor(loggingInterceptor)
				.build();
		Moshi moshi = SyviNoMoshi.create(false);
		Retrofit api = retrofit(client, callAdapterFactory, moshi, SyviNoApi.API_URL);
		Retrofit webApi = retrofit(client, callAdapterFactory, SyviNoMoshi.create(true), SyviNoApi.WEB_API_URL);
		return new RetrofitSyvinoApiImpl(eventBus, SyviNoApi.CONTENT_TYPE, api.create(RetrofitSyvinoApi.class),
				webApi.create(RetrofitNewWebSyvinoApi.class), webApi.create(GsonRetrofitNewWebSyvinoApi.class), moshi);
	}

	public RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory() {
		return RxJavaCallAdapterFactory.create();
	}

	public HeaderInterceptor provideHeaderInterceptor() {
		return new HeaderInterceptor();
	}

	public HeaderInterceptor provideAuthHeaderInterceptor() {
		return new HeaderInterceptor();
	}

	/**
	 * The auth endpoints need no session, so this client has no authenticator. Their bodies are
	 * plain JSON, without the REST parse chain.
	 */
	public AuthApi provideAuthApi(OkHttpClient okHttpClient, RxJavaCallAdapterFactory callAdapterFactory,
								  HttpLoggingInterceptor loggingInterceptor, HeaderInterceptor headerInterceptor) {
		OkHttpClient client = okHttpClient.newBuilder()
				.addInterceptor(headerInterceptor)
				.addInterceptor(loggingInterceptor)
				.build();
		Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
		return new RetrofitAuthApiImpl(retrofit(client, callAdapterFactory, moshi, SyviNoApi.API_URL).create(RetrofitAuthApi.class), moshi);
	}

	public SyvinoAuthenticator provideAuthenticator(EventBus eventBus) {
		return new SyvinoAuthenticator(eventBus);
	}

	public MediaUploader2 provideImageLoader(Application application, Picasso picasso, Transferer transferer) {
		return new MediaUploader2(application, picasso, transferer);
	}

	private static Retrofit retrofit(OkHttpClient client, RxJavaCallAdapterFactory callAdapterFactory, Moshi moshi, String baseUrl) {
		return new Retrofit.Builder()
				.client(client)
				.baseUrl(baseUrl)
				.addConverterFactory(MoshiConverterFactory.create(moshi))
				.addCallAdapterFactory(callAdapterFactory)
				.build();
	}
}
