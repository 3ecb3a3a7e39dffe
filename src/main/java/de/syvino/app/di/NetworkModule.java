/*
 * Builds the HTTP client and a logging interceptor with fixed settings, creating a new object on
 * each call.
 */
package de.syvino.app.di;

import de.syvino.app.network.BackendRedirect;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

public final class NetworkModule {

    public final OkHttpClient provideHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Runs before the timeouts, so any connect or read timeout it sets is replaced by the
        // values below.
        BackendRedirect.apply(builder);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(180L, TimeUnit.SECONDS);
        return builder.build();
    }

    public final HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, without headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }
}
