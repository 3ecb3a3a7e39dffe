/*
 * Pages through the news list one request at a time, keeping the next offset and whether more
 * pages exist between calls. loadNews fetches the page at the current offset, observed on the main
 * thread, and advances the offset by the page's display item count until the server marks the last
 * page. A non-200 status becomes an error for the error callback. Only one load may run at a time.
 */
package de.syvino.app.news.paging;

import de.syvino.app.schedulers.MainThreadKt;
import de.syvino.app.news.data.api.ApiResponse;
import de.syvino.app.news.data.api.HttpResponseException;
import de.syvino.app.news.data.api.NewsApi;
import de.syvino.app.news.data.api.NewsListResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Notification;
import rx.Subscription;
import rx.functions.Action1;

public final class NewsListLoader {

    private Subscription subscription;
    private boolean loading;

    private int offset;

    private boolean hasMore;

    private final NewsApi newsApi;

    public NewsListLoader(NewsApi newsApi) {
        this.newsApi = newsApi;

        hasMore = true;
    }

    public void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = null;
        loading = false;
    }

    public void loadNews(Function1<? super NewsListResponse, Unit> onSuccess,
                         Function1<? super Throwable, Unit> onError,
                         boolean reset) {
        // A reset drops any running request and starts again from the first page. Loading is
        // cleared here as well, so the next check does not throw.
        if (reset) {
            cancel();
            offset = 0;
            loading = false;
            hasMore = true;
        }

        // A second call while a page is loading throws instead of queueing.
        if (loading) {
            throw new IllegalStateException("already loading");
        }

        // Once the last page has been seen, later calls do nothing and neither callback runs.
        if (!hasMore) {
            return;
        }
        loading = true;
        subscription = MainThreadKt.observeOnMain(newsApi.getNews(offset))
                .doOnNext(new Action1<ApiResponse<NewsListResponse>>() {

                    @Override
                    public final void call(ApiResponse<NewsListResponse> response) {
                        int statusCode = response.getStatusCode();

                        if (statusCode == 200) {
                            NewsListResponse data = response.getData();

                            if (data != null) {
                                // For example, offset 0 and a page with 20 display items move the
                                // offset to 20, so the next call fetches the items after those.
                                hasMore = !data.getLastPage();
                                offset += data.getDisplayItems();
                            }
                        } else {
                            // Throwing inside doOnNext makes RxJava deliver the exception as
                            // onError, so the success callback is skipped.
                            throw rethrow(new HttpResponseException(statusCode, "unexpected StatusCode"));
                        }
                    }

                    // throws a checked exception without declaring it, so it reaches the error callback
                    @SuppressWarnings("unchecked")
                    private <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
                        throw (E) thrown;
                    }
                })
                .doOnEach(new Action1<Notification<? super ApiResponse<NewsListResponse>>>() {
                    @Override
                    public final void call(Notification<? super ApiResponse<NewsListResponse>> it) {
                        // Runs on success, error and completion, so a failed page can be loaded
                        // again.
                        loading = false;
                    }
                })
                .subscribe(new ResponseDataAction<>(onSuccess),
                        new ErrorAction(onError));
    }

    public boolean isLoading() {
        return loading;
    }
}
