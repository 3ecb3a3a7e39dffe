/*
 * OkHttp interceptor that adds a changeable set of fixed headers to every outgoing request;
 * setHeader and removeHeader affect only requests made afterwards.
 */
package de.syvino.app.data.api.syvino;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    private final Map<String, String> headers;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        if (!this.headers.isEmpty()) {
            Request.Builder requestBuilder = chain.request().newBuilder();

            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                String key = header.getKey();
                String value = header.getValue();
                // addHeader appends rather than replaces, so a name already on the request is sent
                // with both values.
                requestBuilder.addHeader(key, value);
            }

            Request request = requestBuilder.build();
            response = chain.proceed(request);
        } else {
            response = chain.proceed(chain.request());
        }

        return response;
    }

    public final String removeHeader(String key) {
        return this.headers.remove(key);
    }

    public final void setHeader(String k, String v) {
        this.headers.put(k, v);
    }

    public HeaderInterceptor() {
        // Insertion order is kept, so headers are added in the order in which they were first set.
        this.headers = new LinkedHashMap<>();
    }
}
