/*
 * Sends one HTTP request per makeConnection call and reports the outcome through a two-argument
 * callback. getRequest assembles the method, the JSON body and optional bearer headers from the
 * stored session token. The request is then enqueued on a client built from a fresh
 * OkHttpClient.Builder passed through BackendRedirect.apply. OkHttp runs the callback on its own
 * worker thread, not the caller's, so a callback that touches the UI must hand its result back
 * itself. The callback gets 200 with the body text for any 2xx status, and 0 with null for every
 * failure.
 */
package de.syvino.app.data.api.syvino;

import de.syvino.app.network.BackendRedirect;

import android.content.Context;
import android.preference.PreferenceManager;

import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Headers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.ResponseBody;

public final class SimpleRestCall {
    private final String getHTTTPMethod(HTTPMethodIs method) {
        switch (method) {
            case GET: return "GET";
            case POST: return "POST";
            case PUT: return "PUT";
            case DELETE: return "DELETE";
            // Any constant without a case here throws at runtime.
            default: throw new NoWhenBranchMatchedException();
        }
    }
    
    private final String getContentType(ContentType type) {
        switch (type) {
            case JSON: return "application/json";
            case URL_ENCODED: return "application/x-www-form-urlencoded";
            default: throw new NoWhenBranchMatchedException();
        }
    }
    
    private final Request getRequest(
            Context context,
            String urlString,
            HTTPMethodIs method,
            String body,
            boolean withOAuthToken
    ) {
        Request.Builder b = new Request.Builder();
        b.url(urlString);
        // OkHttp rejects a null body for POST and PUT and a non-null body for GET, so callers must
        // pass a body that fits the method.
        b.method(getHTTTPMethod(method), getRequestBody(body));
        
        Headers headers = Headers.of();
        // With no stored token the request still goes out, just without authorization headers.
        if (withOAuthToken) {
            String token = PreferenceManager.getDefaultSharedPreferences(context).getString("session_access_token", null);
            if (token != null) {
                String authorization = "Bearer " + token;
                // The bearer token is sent in both authorization headers
                headers = Headers.of(MapsKt.mutableMapOf(TuplesKt.to("X-Authorization", authorization), TuplesKt.to("Authorization", authorization)));
            }
        }
        b.headers(headers);
        
        return b.build();
    }
    
    private final RequestBody getRequestBody(String body) {
        // A null body yields a null RequestBody; any other string is sent as application/json.
        if (body == null) return null;
        
        MediaType mediaType = MediaType.parse(getContentType(ContentType.JSON));
        return RequestBody.create(mediaType, body);
    }
    
    public final void makeConnection(
            Context context,
            String urlString,
            HTTPMethodIs method,
            String body,
            boolean withOAuthToken,
        Function2<? super Integer, ? super String, Unit> callback
    ) {
        Request req = getRequest(context, urlString, method, body, withOAuthToken);
        
        BackendRedirect.apply(new OkHttpClient.Builder()).build().newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("AAABB SimpleRestCall.makeConnection.onFailure: error: " + e.getLocalizedMessage());
                callback.invoke(0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Every 2xx status is normalized to 200, so a 201 or 204 reaches the callback as
                // 200.
                if (200 <= code && code <= 299) {
                    ResponseBody responseBody = response.body();
                    // string() reads the whole body and closes it.
                    String bodyData = (responseBody != null) ? responseBody.string() : null;
                    callback.invoke(200, bodyData);
                }
                else {
                    // Any non-2xx response is reported as code 0 without a body
                    response.close();
                    callback.invoke(0, null);
                }
            }
        });
    }
}
