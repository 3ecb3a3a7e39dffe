package de.syvino.app.common;

import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.ApiRequestHandler;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.main.PagedData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import rx.Observable;

import java.util.List;

/**
 * This class is used to keep track of the loaded pages for paged collection view models.
 *
 * Each view model can store an instance of this class keep track of what content was loaded and which request is active.
 * And the view model can control the side effects on the view by specifying a onSucess and onError method.
 */
public final class PageLoader<T> {
    /**
     * Also passed to requestHandler.cancel in reset, so any request held under this key is
     * cancelled there.
     */
    private final String cacheKey; // This key is used with the request helper to cancel an on going request for this poager
    private final Function1<? super String, ? extends Observable<ApiResponse<StructuredResponse<PagedData<T>>>>> createRequest;
    private final Function3<? super List<? extends T>, ? super Boolean, ? super List<? extends Cancellable>, Unit> onSuccess;
    private final Function2<? super Throwable, ? super List<? extends Cancellable>, Unit> onError;
    private String nextPage;
    private boolean hasMore;
    private Cancellable loginRequest;
    private final ApiRequestHandler requestHandler;

    /**
     * @param requestHandler The handler of api calls.
     * @param cacheKey       A key that is used to identify the request. The request helper ensures that no more that one request is active at a time for the cache key.
     * @param createRequest  A callback that will be used to create the paged request. When the next page is loaded with [PageLoader.next] then the next page url
     *                       or null will be passed in.
     * @param onSuccess      A callback that will be used to notify the caller about a response. List param has the new paged data, Boolean param indicates if
     *                       this request was the first page or not, last list param allows to register observables that can be cancelled together.
     * @param onError        A callback that will be used to notify the caller about an error.
     * @param nextPage       url or null to start from the first page.
     */
    public PageLoader(
            String cacheKey,
            ApiRequestHandler requestHandler,
            Function1<? super String, ? extends Observable<ApiResponse<StructuredResponse<PagedData<T>>>>> createRequest,
            Function3<? super List<? extends T>, ? super Boolean, ? super List<? extends Cancellable>, Unit> onSuccess,
            Function2<? super Throwable, ? super List<? extends Cancellable>, Unit> onError,
            String nextPage
    ) {
        this.cacheKey = cacheKey;
        this.requestHandler = requestHandler;
        this.createRequest = createRequest;
        this.onSuccess = onSuccess;
        this.onError = onError;
        // Assume that if no first page url is given then there there is a following page because we don't know it yet, but this might be wrong.
        this.nextPage = nextPage;
        this.hasMore = nextPage == null;
    }

    // Default-argument constructor: bit 0x20 of mask replaces nextPage with null.
    public PageLoader(String cacheKey, ApiRequestHandler requestHandler, Function1 createRequest, Function3 onSuccess,
            Function2 onError, String nextPage, int mask, DefaultConstructorMarker marker) {
        this(cacheKey, requestHandler, createRequest, onSuccess, onError, (mask & 0x20) != 0 ? null : nextPage);
    }

    public final boolean hasNext() {
        // If the cursor or next data is null then we have to assume that we retrieved all the data already.
        // And the boolean will be set to indicate that a next page was or was not retrieved yet.
        return nextPage != null || hasMore;
    }

    /**
     * Rerquest the next page.
     */
    public final Cancellable next() {
        // hasMore means no page has loaded yet; once one has, only a non-null nextPage allows
        // another request.
        if (hasNext()) {
            Cancellable currentRequest = loginRequest;
            // While a request is in flight, further calls return that same request instead of
            // starting a second one.
            if (currentRequest == null) {
                class ErrorHandler extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
                    ErrorHandler() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(Throwable t, List<? extends Cancellable> cancellables) {
                        // Cleared before onError runs, so the error callback may call next()
                        // again.
                        loginRequest = null;
                        onError.invoke(t, cancellables);
                        return Unit.INSTANCE;
                    }
                }
                class ResponseHandler extends Lambda<Unit> implements Function2<ApiResponse<? extends StructuredResponse<PagedData<T>>>, List<? extends Cancellable>, Unit> {
                    ResponseHandler() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(ApiResponse<? extends StructuredResponse<PagedData<T>>> response, List<? extends Cancellable> cancellables) {
                        if (response.getStatusCode() == 200) {
                            // Read before hasMore is cleared below. True only when no page had
                            // loaded yet, e.g. after construction with null or after reset.
                            boolean firstPage = hasMore;
                            StructuredResponse<PagedData<T>> data = response.getData();
                            if (data == null) {
                                // Rethrown from a callback that cannot declare checked exceptions.
                                throw rethrow(new ApiRequestException("response was null", null, null, 4, null));
                            }
                            PagedData<T> result = (PagedData<T>) data.getObjects().getResult();
                            if (result == null) {
                                throw rethrow(new ApiRequestException("result was null", null, null, 4, null));
                            }
                            // From here on hasNext depends only on nextPage, so a null next link
                            // ends paging.
                            hasMore = false; // the first page has been loaded
                            nextPage = result.getNext();
                            List<T> items = result.getData();
                            if (items == null) {
                                throw rethrow(new ApiRequestException("result was null", null, null, 4, null));
                            }
                            // loginRequest is still set during this call, so next() called inside
                            // onSuccess returns this finished request.
                            onSuccess.invoke(items, firstPage, cancellables);
                            loginRequest = null;
                        } else {
                            SyviNoApiErrorResponse error = response.getError();
                            if (error == null) {
                                // A non-200 response without an error body ends in a
                                // NullPointerException instead of reaching onError.
                                throw new NullPointerException();
                            }
                            onError.invoke(error, cancellables);
                            loginRequest = null;
                        }
                        return Unit.INSTANCE;
                    }

                    // Throws a checked exception from a callback that cannot declare it.
                    @SuppressWarnings("unchecked")
                    private <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
                        // The cast to E is erased, so the given exception is thrown unchanged. The
                        // return type only lets callers write throw rethrow(...).
                        throw (E) thrown;
                    }
                }
                // A null nextPage asks createRequest for the first page.
                Observable<ApiResponse<StructuredResponse<PagedData<T>>>> request = createRequest.invoke(nextPage);
                currentRequest = requestHandler.request(cacheKey, request, new ResponseHandler(), new ErrorHandler());
                // Kept until a handler or reset clears it, which is what makes repeated next()
                // calls return the same request.
                loginRequest = currentRequest;
            }
            return currentRequest;
        } else {
            throw new IllegalStateException("no more pages");
        }
    }

    /**
     * Reset the pager, this will cancel any active requests and forget about the
     * pages that were already loaded.
     */
    public final void reset() {
        // Cancels by key, not through loginRequest.
        requestHandler.cancel(cacheKey);
        loginRequest = null;
        // With nextPage null and hasMore true, the next call to next() loads the first page again.
        nextPage = null;
        hasMore = true; // Assume that a first page and next url exist
    }

    /**
     * Update the start page for the next request.
     *
     * @param start The url of the start page.
     */
    public final void restartFrom(String start) {
        // loginRequest is left as is. While a request is in flight, next() keeps returning it.
        nextPage = start;
        hasMore = start == null; // If no starting page exists then we first page can be requested.
    }
}
