/*
 * Supplies an OkHttpClient from NetworkModule.provideHttpClient. get() forwards to the static
 * method, which throws a NullPointerException if the module returns null. The module starts a new
 * builder on each call and this factory caches nothing, so each get() yields a separate client.
 */
package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    public OkHttpClientFactory(NetworkModule module) {
        this.module = module;
    }

    public static OkHttpClientFactory create(NetworkModule module) {
        return new OkHttpClientFactory(module);
    }

    public static OkHttpClient provideHttpClient(NetworkModule module) {

        OkHttpClient provideHttpClient = Preconditions.checkNotNull(module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
        return provideHttpClient;
    }

    @Override
    public OkHttpClient get() {
        return provideHttpClient(module);
    }
}
