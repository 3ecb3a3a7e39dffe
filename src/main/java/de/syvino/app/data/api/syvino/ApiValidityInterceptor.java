/*
 * OkHttp interceptor that checks every response for signs that the server API is retired or due to
 * be, and publishes these on the given event bus. The constructor registers two behavior subjects
 * as event sources, and intercept feeds them: a 410 status emits on the gone subject, and any
 * other response with the configured header emits a parsed time on the deprecated subject.
 * Responses pass through unchanged.
 */
package de.syvino.app.data.api.syvino;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;

import java.io.IOException;

import kotlin.Unit;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.subjects.BehaviorSubject;

public final class ApiValidityInterceptor implements Interceptor {

    private final String deprecationHeaderName;

    private final EventBus systemEventHub;

    private final BehaviorSubject<Long> subjectApiDeprecated;

    private final BehaviorSubject<Unit> subjectApiGone;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // When the status is 410, the deprecation header is not inspected.
        if (response.code() == 410) {
            this.subjectApiGone.onNext(Unit.INSTANCE);
        } else {
            String timeStamp = response.header(this.deprecationHeaderName, null);
            if (timeStamp != null) {
                // The first eight characters are skipped, and the rest must be a decimal long, or
                // Long.valueOf throws NumberFormatException out of intercept.
                timeStamp = timeStamp.substring(8);
                Long deprecationTime = Long.valueOf(timeStamp);
                this.subjectApiDeprecated.onNext(deprecationTime);
            }
        }

        return response;
    }

    public ApiValidityInterceptor(String deprecationHeaderName, EventBus systemEventHub) {
        this.deprecationHeaderName = deprecationHeaderName;
        this.systemEventHub = systemEventHub;
        // A BehaviorSubject replays its latest value, so listeners that subscribe later still see
        // a signal that was already raised.
        BehaviorSubject<Long> deprecatedSubject = BehaviorSubject.create();
        this.subjectApiDeprecated = deprecatedSubject;
        BehaviorSubject<Unit> goneSubject = BehaviorSubject.create();
        this.subjectApiGone = goneSubject;
        this.systemEventHub.defineSource(EventTypeExtensionKt.getSYVINO_API_DEPRECATED(EventType.EventTypeFactory), this.subjectApiDeprecated);
        this.systemEventHub.defineSource(EventTypeExtensionKt.getSYVINO_API_GONE(EventType.EventTypeFactory), this.subjectApiGone);
    }
}
