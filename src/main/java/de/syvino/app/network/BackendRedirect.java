package de.syvino.app.network;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one development setting: the system property "syvino.backend" (e.g. "http://127.0.0.1:8080")
 * sends every request of the clients passed through apply() to that server, keeping the path and
 * query and naming the original host in the X-Original-Host header. Unset, as in production, the
 * clients keep the app's own hosts. It is read when a client is built.
 */
public final class BackendRedirect implements Interceptor {

    private static final String PROPERTY = "syvino.backend";

    private final HttpUrl backend;

    private BackendRedirect(HttpUrl backend) {
        this.backend = backend;
    }

    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        String backend = System.getProperty(PROPERTY);
        return backend == null ? builder : builder.addInterceptor(new BackendRedirect(HttpUrl.get(backend)));
    }

    public static Picasso.Builder apply(Picasso.Builder builder) {
        return System.getProperty(PROPERTY) == null ? builder : builder.downloader(new OkHttp3Downloader(apply(new OkHttpClient.Builder()).build()));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build());
    }
}
