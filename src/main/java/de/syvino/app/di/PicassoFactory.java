/*
 * Dagger factory that produces the Picasso image loader: each get obtains the Application from its
 * provider and passes it to NetworkModule2.providePicasso, rejecting a null result with a
 * NullPointerException through Preconditions. This factory keeps no instance itself, so whether
 * one Picasso is shared depends on how the module or component scopes it.
 */
package de.syvino.app.di;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoFactory implements Factory<Picasso> {
    private final NetworkModule2 module;
    private final Provider<Application> applicationProvider;

    public PicassoFactory(NetworkModule2 module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static PicassoFactory create(NetworkModule2 module, Provider<Application> applicationProvider) {
        return new PicassoFactory(module, applicationProvider);
    }

    public static Picasso providePicasso(NetworkModule2 instance, Application application) {
        Picasso picasso = instance.providePicasso(application);
        Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable @Provides method");
        return picasso;
    }

    @Override
    public Picasso get() {
        return providePicasso(module, applicationProvider.get());
    }
}
