/*
 * Adapts a Kotlin callback to the success handler of the news loader's subscribe, and passes it
 * only the response body.
 */
package de.syvino.app.news.paging;

import de.syvino.app.news.data.api.ApiResponse;
import de.syvino.app.news.data.api.NewsListResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class ResponseDataAction<T> implements Action1<ApiResponse<NewsListResponse>> {
    final Function1 callback;

    @Override
    public final void call(ApiResponse<NewsListResponse> response) {
        Function1 callback = this.callback;
        Object data = response.getData();
        // A missing body throws NullPointerException inside onNext, and RxJava routes it to the
        // error callback instead.
        if (data == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        callback.invoke(data);
    }

    ResponseDataAction(Function1<? super NewsListResponse, Unit> callback) {
        this.callback = callback;
    }
}
