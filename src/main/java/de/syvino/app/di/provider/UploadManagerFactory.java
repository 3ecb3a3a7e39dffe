/*
 * Builds a MediaUploader2 by resolving the Application, Picasso and Transferer providers and
 * passing the values to the module's provideImageLoader, rejecting a null result with a
 * NullPointerException. In AppComponentImpl the Transferer provider pulls in the transfer API and
 * with it the shared HTTP client, so the first get() can construct that whole chain.
 */
package de.syvino.app.di.provider;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.media.upload.MediaUploader2;
import de.callevo.net.util.transfer.Transferer;

import javax.inject.Provider;

/**
 * Factory for MediaUploader2. The module's provideImageLoader builds it from the Application, the
 * Picasso from picassoProvider and a Transferer.
 */
public final class UploadManagerFactory implements Factory<MediaUploader2> {
	private final ApiModule module;

	private final Provider<Application> applicationProvider;

	private final Provider<Picasso> picassoProvider;

	private final Provider<Transferer> transfererProvider;

	public UploadManagerFactory(ApiModule module, Provider<Application> applicationProvider,
                                Provider<Picasso> picassoProvider, Provider<Transferer> transfererProvider) {
		this.module = module;
		this.applicationProvider = applicationProvider;
		this.picassoProvider = picassoProvider;
		this.transfererProvider = transfererProvider;
	}

	@Override
	public MediaUploader2 get() {
		// Resolves all three providers and builds a new uploader on each call; AppComponentImpl
		// wraps this factory in DoubleCheck so it runs once.
		return provideUploadManager(module, applicationProvider.get(), picassoProvider.get(), transfererProvider.get());
	}

	public static UploadManagerFactory create(ApiModule module, Provider<Application> applicationProvider,
                                              Provider<Picasso> picassoProvider, Provider<Transferer> transfererProvider) {
		return new UploadManagerFactory(module, applicationProvider, picassoProvider, transfererProvider);
	}

	public static MediaUploader2 provideUploadManager(ApiModule instance, Application application, Picasso picasso, Transferer transferer) {
		return Preconditions.checkNotNull(instance.provideImageLoader(application, picasso, transferer), "Cannot return null from a non-@Nullable @Provides method");
	}
}
