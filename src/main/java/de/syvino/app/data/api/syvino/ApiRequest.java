/*
 * Wraps an observable API call in a subscription that starts as soon as the object is built, and
 * tracks whether a response is still awaited and whether the caller cancelled. The Builder
 * collects the source and the callbacks. The constructor subscribes the source on the IO
 * scheduler, drops items once cancelled, and clears inProgress on the first notification of any
 * kind. When a PublishSubject is given, the callbacks listen to it and the filtered source is
 * forwarded into it. cancel tears down both subscriptions.
 */
package de.syvino.app.data.api.syvino;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.subjects.PublishSubject;

import rx.Notification;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class ApiRequest<DataType> {

    private ApiRequest(Observable<ApiResponse<DataType>> observable, PublishSubject<ApiResponse<DataType>> onNext, Function1<? super ApiResponse<? extends DataType>, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        this.requestCancelled = false;
        this.inProgress = true;
        this.subscription = null;
        // The flag is read when each item is emitted, so a response that arrives after cancel() is
        // dropped even before the subscription is torn down.
        Observable<ApiResponse<DataType>> filtered = observable.subscribeOn(Schedulers.io()).filter(new Func1<ApiResponse<DataType>, Boolean>() {
            @Override
            public final Boolean call(ApiResponse<DataType> it) {
                return !ApiRequest.this.getRequestCancelled();
            }
        });
        // a given subject receives the responses and the callbacks listen to it
        Observable<ApiResponse<DataType>> source = filtered;
        if (onNext != null) {
            source = onNext;
        }
        // doOnEach fires for onNext, onError and onCompleted alike, so inProgress turns false at
        // the first response or failure.
        source = source.doOnEach(new Action1<Notification<? super ApiResponse<DataType>>>() {
            @Override
            public final void call(Notification<? super ApiResponse<DataType>> it) {
                ApiRequest.this.inProgress = false;
            }
        });
        // The callbacks subscribe before the upstream is connected to the subject, because a
        // PublishSubject does not replay and the reverse order could lose an early response.
        this.subscription = source.subscribe((Action1) (onSuccess != null ? new ApiRequest$sam$i$rx_functions_Action1$0(onSuccess) : null), (Action1) (onError != null ? new ApiRequest$sam$i$rx_functions_Action1$0(onError) : null));
        if (onNext != null) {
            this.upstreamSubscription = filtered.subscribe(onNext);
        }
    }


    /**
     * cancel may be called repeatedly: nulling the subscriptions makes later calls skip
     * unsubscribe, and the flag also stops items already passing the filter.
     */
    public final void cancel() {
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }

        this.subscription = null;
        if (this.upstreamSubscription != null) {
            this.upstreamSubscription.unsubscribe();
        }

        this.upstreamSubscription = null;
        this.requestCancelled = true;
        this.inProgress = false;
    }

    public final boolean getInProgress() {
        return this.inProgress;
    }

    public final boolean getRequestCancelled() {
        return this.requestCancelled;
    }

    private boolean inProgress;
    private Subscription subscription;
    private Subscription upstreamSubscription;
    private boolean requestCancelled;

    public static final class Builder<DataType> {
        private final Observable<ApiResponse<DataType>> req;
        private PublishSubject<ApiResponse<DataType>> onNext;
        private Function1<? super ApiResponse<? extends DataType>, Unit> onSuccess;
        private Function1<? super Throwable, Unit> onError;

        public final ApiRequest.Builder<DataType> onNext(PublishSubject<ApiResponse<DataType>> onNext) {
            this.onNext = onNext;
            return this;
        }

        public final ApiRequest.Builder<DataType> onSuccess(Function1<? super ApiResponse<? extends DataType>, Unit> onSuccess) {
            this.onSuccess = onSuccess;
            return this;
        }

        public final ApiRequest.Builder<DataType> onError(Function1<? super Throwable, Unit> onError) {
            this.onError = onError;
            return this;
        }

        /**
         * Building also starts the request, because the constructor subscribes immediately; both
         * callbacks must be set or IllegalStateException is thrown.
         */
        public final ApiRequest<DataType> build() {
            if (this.onSuccess == null) {
                throw new IllegalStateException("onSuccess not set");
            } else if (this.onError == null) {
                throw new IllegalStateException("onError not set");
            } else {
                return new ApiRequest<>(this.req, this.onNext, this.onSuccess, this.onError);
            }
        }

        public Builder(Observable<ApiResponse<DataType>> req) {
            this.req = req;
        }
    }
}
