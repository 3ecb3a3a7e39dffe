/*
 * Turns page and feed API calls into events. Page detail results go out on one PublishSubject as
 * PageUpdate values, and feed pages and feed errors go out on another as FeedResult values tagged
 * with the caller's event type. Both subjects are registered with the event bus in the
 * constructor, so consumers listen there rather than on return values. requestFeed must run before
 * loadNextPage does anything, because it installs the PageLoader that paging relies on. All
 * requests go through one ApiRequestHandler under string keys, and isLoading reads the feed key
 * from that same handler.
 */
package de.syvino.app.feed;

import de.syvino.app.common.Cancellable;
import de.syvino.app.common.PageLoader;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.ApiRequestFailure;
import de.syvino.app.data.api.syvino.ApiRequestHandler;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.main.ApiEntityRequestException;
import de.syvino.app.data.api.syvino.main.ApiEntityRequestFailure;
import de.syvino.app.data.api.syvino.main.DataStructure;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.api.syvino.main.PagedData;
import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.api.syvino.main.page.PageLikeRequestData;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFPageEntity;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

import rx.subjects.PublishSubject;

public final class FeedRequestManager implements FeedController {
    private final SyviNoApi api;
    private final ApiRequestHandler requestHandler;
    private final PublishSubject<PageUpdate> pageSubject;
    private final PublishSubject<FeedResult> feedSubject;
    /**
     * Loader for the feed last requested. It is null until requestFeed runs, and each requestFeed
     * replaces it, so later pages follow the newest feed.
     */
    private PageLoader<IFeedEntryEntity> currentRequest;

    public FeedRequestManager(final EventBus eventBus, SyviNoApi api) {
        this.api = api;
        this.requestHandler = new ApiRequestHandler();

        PublishSubject<PageUpdate> pageSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(pageSubject, "PublishSubject.create()");
        this.pageSubject = pageSubject;

        PublishSubject<FeedResult> feedSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(feedSubject, "PublishSubject.create()");
        this.feedSubject = feedSubject;

        // A PublishSubject delivers only events emitted after a consumer subscribes, so updates
        // sent earlier are not replayed to late listeners.
        eventBus.defineSource(FeedEvents.pageUpdateEvent(EventType.factory), this.pageSubject);
        eventBus.defineSource(FeedEvents.pageFeedEntriesChanged(EventType.factory), this.feedSubject);
    }

    @Override
    public void requestPageDetails(final EntityId pageId) {
        // Success callback that turns a detail response into one PageUpdate. Any status other than
        // 200 gives an error-only update, and 200 gives a page-only update.
        final class PageDetailsSuccess extends Lambda<Unit> implements Function2<ApiResponse<? extends StructuredResponse<SingleData<PFPageEntity>>>, List<? extends Cancellable>, Unit> {

            PageDetailsSuccess() {
                super(2);
            }

            @Override
            public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<PFPageEntity>>> response, List<? extends Cancellable> list) {
                if (response.getStatusCode() != 200) {
                    PublishSubject eventSubjectOf = eventSubjectOf(FeedRequestManager.this);
                    EntityId id = pageId;
                    SyviNoApiErrorResponse error = response.getErrorResponse();
                    // A non-200 response without an error body throws a NullPointerException
                    // inside the callback instead of emitting an update.
                    if (error != null) {
                        ApiEntityRequestException exception = new ApiEntityRequestException("UserDetail request error", id, error);
                        // Mask 1 leaves the page at its null default and keeps the exception, so
                        // consumers see hasError() true.
                        eventSubjectOf.onNext(new PageUpdate(null, exception, 1, null));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    StructuredResponse<SingleData<PFPageEntity>> data = response.getData();
                    if (data != null) {
                        // The result is read as SingleData. A missing data body or result throws a
                        // NullPointerException in the same way.
                        DataStructure result = data.getObjects().getResult();
                        if (result != null) {
                            PFPageEntity page = (PFPageEntity) ((SingleData) result).getData();
                            // Mask 2 keeps the page and defaults the error to null.
                            FeedRequestManager.eventSubjectOf(FeedRequestManager.this).onNext(new PageUpdate(page, null, 2, null));
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }

        }

        // Failure callback for errors raised by the request itself. The throwable is wrapped
        // together with the page id so consumers can tell which page failed.
        class PageDetailsFailure extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {

            PageDetailsFailure() {
                super(2);
            }

            @Override
            public Unit invoke(Throwable error, List<? extends Cancellable> list) {
                eventSubjectOf(FeedRequestManager.this)
                        .onNext(new PageUpdate(null, new ApiEntityRequestFailure("UserDetail request failed", pageId, error), 1, null));
                return Unit.INSTANCE;
            }

        }

        // The key is get_ plus the page id, so requests for different pages carry distinct keys.
        this.requestHandler.request("get_" + pageId.getEntityId(), this.api.getPageDetails(pageId.getEntityId()), new PageDetailsSuccess(), new PageDetailsFailure());
    }

    @Override
    public void requestFeed(final EntityId entityId, final String eventType) {
        // Maps a cursor string to the API observable for this page's feed at that cursor.
        final class PageFeedRequest extends Lambda<rx.Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> implements kotlin.jvm.functions.Function1<String, rx.Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> {

            PageFeedRequest() {
                super(1);
            }

            @Override
            public final rx.Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>> invoke(String cursor) {
                return (rx.Observable) getApi().getPageFeed(entityId.getEntityId(), cursor);
            }

        }

        final class FeedEntriesHandler extends Lambda<Unit> implements Function3<java.util.List<? extends IFeedEntryEntity>, Boolean, List<? extends Cancellable>, Unit> {

            FeedEntriesHandler() {
                super(3);
            }

            @Override
            public Unit invoke(java.util.List<? extends IFeedEntryEntity> entries, Boolean following, List<? extends Cancellable> list) {
                // Entries go out tagged with the eventType given to requestFeed, which lets
                // several consumers tell their feeds apart on the shared subject.
                forwardEntries(FeedRequestManager.this, eventType, entries, following);
                return Unit.INSTANCE;
            }

        }

        class FeedErrorHandler extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {

            FeedErrorHandler() {
                super(2);
            }

            @Override
            public Unit invoke(Throwable error, List<? extends Cancellable> list) {
                // Errors carry the same eventType tag as entries.
                forwardError(FeedRequestManager.this, eventType, error);
                return Unit.INSTANCE;
            }

        }

        // The name given here is the same key that isLoading checks, so the two strings must stay
        // equal.
        PageLoader<IFeedEntryEntity> loader = new PageLoader<>("PAGE_FEED_API_REQUEST_NAME", this.requestHandler,
                new PageFeedRequest(), new FeedEntriesHandler(),
                new FeedErrorHandler(), null, 32, null);
        this.currentRequest = loader;
        // The new loader is reset and then advanced once, so requestFeed itself starts the first
        // fetch.
        loader.reset();
        loader.next();

        new ClearRequest();
    }

    @Override
    public void loadNextPage() {
        PageLoader<IFeedEntryEntity> pf = this.currentRequest;
        // Does nothing when no feed has been requested yet or when the loader reports no further
        // page.
        if (pf != null && pf.hasNext()) {
            pf.next();

            new ClearRequest();
        }
    }

    @Override
    public void setFollowing(final EntityId pageId, final EntityId userId, final boolean following) {
        // The page id and the user's string form travel in one request body for both follow and
        // unfollow.
        PageLikeRequestData entity = new PageLikeRequestData(pageId.getEntityId(), userId.getStringValue());
        rx.Observable response;
        // The flag selects the endpoint: true follows and false unfollows.
        if (following) {
            response = this.api.pageDoFollow(entity);
        } else {
            response = this.api.pageDoUnfollow(entity);
        }

        String followRequestName;
        if (following) {
            followRequestName = "PAGE_FOLLOWING";
        } else {
            followRequestName = "PAGE_UNFOLLOWING";
        }

        // The key joins the action name and the page id; for example, PAGE_FOLLOWING with an id
        // that prints as 42 gives PAGE_FOLLOWING42. Success and failure are both discarded, so
        // callers get no result.
        this.requestHandler.request(followRequestName + pageId.getEntityId(), response, FeedFollowSuccess.INSTANCE, FeedFollowFailure.INSTANCE);
    }

    @Override
    public boolean isLoading() {
        // Reflects only the feed loader's key, not page detail or follow requests.
        return this.requestHandler.isRequestInProgress("PAGE_FEED_API_REQUEST_NAME");
    }

    /**
     * This and the other static accessors give the local callback classes a route to private
     * state.
     */
    public static final PublishSubject eventSubjectOf(FeedRequestManager receiver) {
        return receiver.pageSubject;
    }

    private final void emitError(String eventType, Throwable error) {
        // API error bodies become ApiRequestException, and any other throwable becomes
        // ApiRequestFailure. Mask 6 makes entries an empty list and following null while keeping
        // the error.
        FeedResult result = error instanceof SyviNoApiErrorResponse ?
                new FeedResult(eventType, null, null, new ApiRequestException("error during feed request", (SyviNoApiErrorResponse) error, null, 4, null), 6, null) :
                new FeedResult(eventType, null, null, new ApiRequestFailure("failure during feed request", error, null, 4, null), 6, null);
        feedSubject.onNext(result);
    }

    public static final void forwardError(FeedRequestManager manager, String eventType, Throwable error) {
        manager.emitError(eventType, error);
    }

    private final void emitEntries(String eventType, java.util.List<? extends IFeedEntryEntity> entries, boolean following) {
        // Mask 8 leaves the error null, so hasError() is false, and the entry list is passed on as
        // given.
        feedSubject.onNext(new FeedResult(eventType, entries, following, null, 8, null));
    }

    public static final void forwardEntries(FeedRequestManager manager, String eventType, java.util.List entries, boolean following) {
        manager.emitEntries(eventType, entries, following);
    }

    public final SyviNoApi getApi() {
        return this.api;
    }

    /**
     * Overwrites the loader reference directly; ClearRequest calls it with null.
     */
    public static final void assignRequest(FeedRequestManager manager, PageLoader request) {
        manager.currentRequest = request;
    }

    // Resets the current page loader when invoked
    private final class ClearRequest extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

        ClearRequest() {
            super(0);
        }

        @Override
        public Unit invoke() {
            assignRequest(FeedRequestManager.this, null);
            return Unit.INSTANCE;
        }

    }

}
