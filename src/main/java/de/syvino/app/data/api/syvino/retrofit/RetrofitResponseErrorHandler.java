package de.syvino.app.data.api.syvino.retrofit;

import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.error.handler.CatchAllResponseErrorHandler;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Maps a response to an error object. Attached handlers are tried in order, and the first non-null
 * result wins.
 */
public final class RetrofitResponseErrorHandler {

    public interface Handler {

        /**
         * Handles a response error.
         * <p>
         * If a {@link Handler} is able to handle the given {@code response} it returns the {@link SyviNoApiErrorResponse}
         * containing all the data. {@code null} will be returned if the {@link Handler} is not able to handle the given
         * response.
         *
         * @param statusCode The status code of the {@code response}.
         * @param errorBody   The {@link ResponseBody} of the {@code response}
         *
         * @return The {@link SyviNoApiErrorResponse} or {@code null} if the {@link Handler} is not able to handle the
         * given {@code response}.
         */
        SyviNoApiErrorResponse handleResponseError(
                final int statusCode,
                final ResponseBody errorBody
        );
    }

    public static final class Builder {

        private final Moshi moshi;
        private final String contentType;
        private final List<Handler> handlers;

        public Builder(final Moshi moshi, final String contentType) {
            this.moshi = moshi;
            this.contentType = contentType;

            this.handlers = new ArrayList<>();
        }

        /**
         * Handlers run in the order they are attached, always before the catch-all.
         */
        public Builder attach(final Handler handler) {
            this.handlers.add(handler);

            return this;
        }

        public RetrofitResponseErrorHandler build() {
            return new RetrofitResponseErrorHandler(
                    this.moshi,
                    this.contentType,
                    this.handlers
            );
        }
    }

    private final String contentType;
    private final List<Handler> handlers;

    public RetrofitResponseErrorHandler(
            final Moshi moshi,
            final String contentType,
            final List<Handler> handlers
    ) {
        // The list is kept, not copied, and is appended to below, so it must accept additions.
        this.contentType = contentType;
        this.handlers = handlers;

        // Added last so that it is only reached after every attached handler has returned null.
        this.handlers.add(new CatchAllResponseErrorHandler(moshi));
    }

    public SyviNoApiErrorResponse handleResponseError(final Response<?> response) {
        // A missing header skips the check below entirely.
        final String contentType = response.headers().get("Content-Type");

        // The Content-Type HTTP header is allowed to be something like "application/json; charset=UTF-8".
        if (contentType != null) {
            // Example: with "application/json" configured, "application/json" passes, and so does
            // a value tested against "application/json;".
            if (!Intrinsics.areEqual(this.contentType, contentType) && !StringsKt.startsWith(contentType, (this.contentType + ";"), false)) {
                throw new IllegalContentTypeException(contentType);
            }
        }

        // Returns null only when every handler, including the catch-all, returns null.
        for (final Handler handler : this.handlers) {
            final SyviNoApiErrorResponse apiErrorResponse = handler.handleResponseError(
                    response.code(),
                    response.errorBody()
            );

            if (apiErrorResponse != null) {
                return apiErrorResponse;
            }
        }

        return null;
    }
}
