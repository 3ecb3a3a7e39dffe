package de.syvino.app.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import de.syvino.app.data.api.syvino.HTTPMethodIs;
import de.syvino.app.data.api.syvino.SimpleRestCall;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Plain JSON calls outside the REST API (the AWGC tournaments, tracking URLs), over SimpleRestCall.
 * The callback runs on the main thread with the parsed answer, or null for a failure, a non-2xx
 * status or a Void type.
 */
public final class RestClient {

    private static final String AWGC_URL = "https://www.portal.example/awgc/tournaments";

    private static final RestClient INSTANCE = new RestClient();

    public static final Companion Companion = new Companion();

    /**
     * The companion under the name the AWGC widget uses.
     */
    public static final Companion urls = Companion;

    private final Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Companion {
        private Companion() {
        }

        public RestClient getInstance() {
            return INSTANCE;
        }

        public String buildAwgcUrl(String user) {
            return AWGC_URL + "?user=" + Uri.encode(user);
        }

        public String buildAwgcLocationUrl(double lat, double lng) {
            return AWGC_URL + "?lat=" + lat + "&lng=" + lng;
        }
    }

    public final <T> void request(Context context, String url, HTTPMethodIs method, Class<T> type, String body,
                                  boolean withOAuthToken, Function1<? super T, Unit> callback) {
        new SimpleRestCall().makeConnection(context, url, method, body, withOAuthToken, (code, json) -> {
            T result = null;
            if (code >= 200 && code < 300 && json != null && type != Void.class) {
                try {
                    result = moshi.adapter(type).fromJson(json);
                } catch (IOException | RuntimeException ignored) {
                }
            }
            T answer = result;
            mainHandler.post(() -> callback.invoke(answer));
            return Unit.INSTANCE;
        });
    }

    /**
     * Default-argument bridge: mask bit 16 leaves body null, bit 32 sends no OAuth token.
     */
    public static <T> void request$default(RestClient client, Context context, String url, HTTPMethodIs method, Class<T> type,
                                           String body, boolean withOAuthToken, Function1<? super T, Unit> callback, int mask,
                                           DefaultConstructorMarker marker) {
        client.request(context, url, method, type, (mask & 16) != 0 ? null : body, (mask & 32) == 0 && withOAuthToken, callback);
    }

    /**
     * The same bridge under the name the AWGC widget calls.
     */
    public static <T> void restCall(RestClient client, Context context, String url, HTTPMethodIs method, Class<T> type,
                                    String body, boolean withOAuthToken, Function1<? super T, Unit> callback, int mask,
                                    DefaultConstructorMarker marker) {
        request$default(client, context, url, method, type, body, withOAuthToken, callback, mask, marker);
    }
}
