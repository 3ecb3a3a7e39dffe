/*
 * Turns review actions (loading a review, paging its comments, liking, unliking and posting a
 * comment) into API calls and publishes their outcomes as events. Each action starts a request
 * through one shared ApiRequestHandler under a string key built from entity ids, which lets like
 * and unlike cancel each other and lets callers ask whether one is running. Results and errors are
 * pushed into four PublishSubjects that the constructor registers with the event bus, so callers
 * observe outcomes through the bus, while the returned Cancellable only controls the request.
 * Comment paging keeps one PageLoader per golf club and review pair in a map, and the returned
 * Cancellable's callback removes that entry.
 */
package de.syvino.app.events.review;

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
import de.syvino.app.data.api.syvino.main.comment.CommentRequest;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.EntityTypeChecksKt;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.common.CallbackCancellable;
import de.syvino.app.common.Cancellable;
import de.syvino.app.common.LikeableHolder;
import de.syvino.app.common.PageLoader;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.events.post.ReviewCommentsReceivedEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import rx.Observable;
import rx.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from the comment loader map, instances keep no per-call state; running requests are
 * tracked by the request handler under their string keys.
 */
public final class ReviewInteractor implements ReviewActions {

    /**
     * Supplies the Observable for every request; the comment page request reaches it through
     * getApi.
     */
    private final SyviNoApi api;

    // comment loaders, cached per golf club and review until their request is cancelled
    private final HashMap<Pair<EntityId, EntityId>, PageLoader<CommentEntity>> commentRequests;
    /**
     * One handler is shared by every action, so keys from different methods must stay distinct,
     * for example "like_", "unlike_", "get_" and "comment_" prefixes.
     */
    private final ApiRequestHandler requestHandler;

    /**
     * Receives successful loadReview results, and also the errors of loadReview, likeReview and
     * unlikeReview.
     */
    private final PublishSubject<ReviewDetailsEvent> reviewDetailsSubject;
    /**
     * Receives both the optimistic review emitted when a like or unlike starts and the server's
     * review once it answers.
     */
    private final PublishSubject<LikeableHolder> likeSubject;
    /**
     * Fed only by the comment page loaders, through their page and failure handlers.
     */
    private final PublishSubject<ReviewCommentsReceivedEvent> commentsSubject;
    /**
     * Fed only by addReviewComment.
     */
    private final PublishSubject<ReviewCommentsReceivedEvent> commentCreatedSubject;

    /**
     * Each subject is created once, kept in a field for the handlers and handed to the bus under
     * its ReviewEvents key, so subscribers and handlers share the same instance.
     */
    public ReviewInteractor(EventBus eventBus, SyviNoApi api) {
        this.api = api;
        this.commentRequests = new HashMap<Pair<EntityId, EntityId>, PageLoader<CommentEntity>>();
        this.requestHandler = new ApiRequestHandler();
        PublishSubject<ReviewDetailsEvent> tmpReviewDetailsSubject = PublishSubject.create();
        this.reviewDetailsSubject = tmpReviewDetailsSubject;
        PublishSubject<LikeableHolder> tmpLikeSubject = PublishSubject.create();
        this.likeSubject = tmpLikeSubject;
        PublishSubject<ReviewCommentsReceivedEvent> tmpCommentsSubject = PublishSubject.create();
        this.commentsSubject = tmpCommentsSubject;
        PublishSubject<ReviewCommentsReceivedEvent> tmpCommentCreatedSubject = PublishSubject.create();
        this.commentCreatedSubject = tmpCommentCreatedSubject;
        // In RxJava 1 a PublishSubject that receives onError terminates, so after any error pushed
        // into one of these subjects its subscribers get no further events from it.
        eventBus.defineSource(ReviewEvents.reviewUpdatedKey(EventType.EventTypeFactory), tmpReviewDetailsSubject);
        eventBus.defineSource(ReviewEvents.reviewLikeChangeKey(EventType.EventTypeFactory), tmpLikeSubject);
        eventBus.defineSource(ReviewEvents.reviewCommentCreatedKey(EventType.EventTypeFactory), tmpCommentCreatedSubject);
        eventBus.defineSource(ReviewEvents.reviewCommentsReceivedKey(EventType.EventTypeFactory), tmpCommentsSubject);
    }

    /**
     * Exposed so the local comment page request class can reach the API.
     */
    public final SyviNoApi getApi() {
        return this.api;
    }

    // true while a like request for the review is still running
    @Override
    public boolean isLikeInProgress(EntityId reviewId) {
        // The key must match the one likeReview builds, "like_" plus the entity id, or this
        // check stops following that request.
        EntityTypeChecksKt.checkEntityIdType(reviewId, EntityType.REVIEW);
        return this.requestHandler.isRequestInProgress("like_" + reviewId.getEntityId());
    }

    // true while an unlike request for the review is still running
    @Override
    public boolean isUnlikeInProgress(EntityId reviewId) {
        // The key must match the "unlike_" key built in unlikeReview.
        EntityTypeChecksKt.checkEntityIdType(reviewId, EntityType.REVIEW);
        return this.requestHandler.isRequestInProgress("unlike_" + reviewId.getEntityId());
    }

    /**
     * Both ids are type-checked before the lookup, so a wrongly typed id throws before any loader
     * is built or request started.
     */
    @Override
    public Cancellable loadReviewComments(final EntityId golfClubId, final EntityId reviewId) {
        EntityTypeChecksKt.checkEntityIdType(golfClubId, EntityType.GOLFCLUB);
        EntityTypeChecksKt.checkEntityIdType(reviewId, EntityType.REVIEW);
        Map requests = this.commentRequests;
        Pair pair = new Pair(golfClubId, reviewId);
        // Kotlin Pair compares both components with equals, so two calls share a loader only when
        // EntityId equality treats their ids as the same.
        Object obj = requests.get(pair);
        if (obj == null) {
            // Given the page string handed over by the loader, fetches that page of comments; the
            // string goes unchanged to getReviewComments.
            final class CommentsPageRequest extends Lambda<Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>>> implements Function1<String, Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>>> {
                CommentsPageRequest() {
                    super(1);
                }

                @Override
                public Observable<ApiResponse<StructuredResponse<PagedData<CommentEntity>>>> invoke(String str) {
                    return getApi().getReviewComments(golfClubId, reviewId, str);
                }
            }
            // Wraps each loader update in a ReviewCommentsReceivedEvent tagged with the review id,
            // carrying the comment list, the completion flag and the running requests as received.
            final class CommentsPageReceived extends Lambda<Unit> implements Function3<List<? extends CommentEntity>, Boolean, List<? extends Cancellable>, Unit> {
                CommentsPageReceived() {
                    super(3);
                }

                @Override
                public Unit invoke(List<? extends CommentEntity> updatedData, Boolean complete, List<? extends Cancellable> runningRequests) {
                    commentsSubject.onNext(new ReviewCommentsReceivedEvent(reviewId, updatedData, complete, runningRequests));
                    return Unit.INSTANCE;
                }
            }
            // Ignores the list of running requests and lets reportCommentsError choose the
            // exception type from the throwable.
            final class CommentsPageFailed extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
                CommentsPageFailed() {
                    super(2);
                }

                @Override
                public Unit invoke(Throwable error, List<? extends Cancellable> list) {
                    reportCommentsError(reviewId, error);
                    return Unit.INSTANCE;
                }
            }
            // the trailing arguments leave the loader's last parameter at its default value
            obj = new PageLoader("get_comments_" + golfClubId.getStringValue() + "_" + reviewId.getStringValue(), this.requestHandler, new CommentsPageRequest(), new CommentsPageReceived(), new CommentsPageFailed(), null, 32, null);
            // Stored only on a miss, so later calls for the same pair reuse this loader and its
            // request key, for example "get_comments_" plus the club's string value, "_" and the
            // review's string value.
            requests.put(pair, obj);
        }
        // reset runs on every call, on a freshly built loader as well as on a reused one, before
        // next starts the request whose Cancellable is wrapped.
        PageLoader loader = (PageLoader) obj;
        loader.reset();
        // The wrapper runs the callback below, which drops the map entry so the next call builds a
        // new loader.
        return new CallbackCancellable(loader.next(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                removeRequest();
                return Unit.INSTANCE;
            }

            public final void removeRequest() {
                commentRequests.remove(new Pair(golfClubId, reviewId));
            }
        });
    }

    /**
     * Sends a like and emits the review at once as an optimistic update, then emits the server's
     * review when the response arrives.
     */
    @Override
    public Cancellable likeReview(final ReviewEntity review) {
        GolfClubEntity golfClub = review.getGolfClub();
        if (golfClub != null) {
            EntityId golfClubId = golfClub.getId();
            if (golfClubId != null) {
                final EntityId id = review.getId();
                // Stops a pending unlike for the same review first; the key must match the one
                // unlikeReview builds.
                this.requestHandler.cancel("unlike_" + review.getId().getEntityId());
                String likeRequestKey = "like_" + id.getEntityId();
                // Read before request registers the new like under this key, so it only reflects a
                // like that was already running.
                boolean inProgress = this.requestHandler.isRequestInProgress(likeRequestKey);
                final class LikeResponseHandler extends Lambda<Unit> implements Function2<ApiResponse<? extends StructuredResponse<SingleData<ReviewEntity>>>, List<? extends Cancellable>, Unit> {
                    LikeResponseHandler() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<ReviewEntity>>> response, List<? extends Cancellable> list) {
                        // A non-200 response is expected to carry an error body; without one
                        // throwNpe raises a NullPointerException instead of reaching the subject.
                        if (response.getStatusCode() != 200) {
                            SyviNoApiErrorResponse error = response.getError();
                            if (error == null) {
                                Intrinsics.throwNpe();
                            }
                            // Like errors go to the review details subject, not the like subject.
                            reviewDetailsSubject.onError(new ApiEntityRequestException("Post like request error", id, error));
                            return Unit.INSTANCE;
                        }

                        // A 200 response must carry data and a result; either missing raises a
                        // NullPointerException through throwNpe.
                        StructuredResponse data = response.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        DataStructure result = data.getObjects().getResult();
                        if (result == null) {
                            Intrinsics.throwNpe();
                        }

                        // The review returned by the server is emitted after the optimistic one,
                        // so subscribers end with the server's state.
                        likeSubject.onNext(new LikeableHolder((ReviewEntity) ((SingleData) result).getData()));
                        return Unit.INSTANCE;
                    }
                }

                final class LikeFailureHandler extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
                    LikeFailureHandler() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(Throwable error, List<? extends Cancellable> list) {
                        reviewDetailsSubject.onError(new ApiEntityRequestFailure("Post likerequest failed", id, error));
                        return Unit.INSTANCE;
                    }
                }
                Cancellable likeRequest = this.requestHandler
                        .request(likeRequestKey, this.api.likeReview(golfClubId, id), new LikeResponseHandler(), new LikeFailureHandler());
                // Two quick taps: the first call finds no running like and emits the passed
                // review; the second finds "like_" plus the id in progress, still issues the
                // request but emits nothing optimistic.
                if (!inProgress) {
                    this.likeSubject.onNext(new LikeableHolder(review));
                }
                return likeRequest;
            }
        }
        // Reached when the review has no golf club or the club has no id; nothing is cancelled or
        // sent in that case.
        throw new IllegalArgumentException("Review: GolfClub not set");
    }

    /**
     * Emits a ReviewDetailsEvent on success; every error and failure lands on the same subject
     * through onError.
     */
    @Override
    public Cancellable loadReview(final EntityId golfClubId, final EntityId reviewId) {
        EntityTypeChecksKt.checkEntityIdType(reviewId, EntityType.REVIEW);
        EntityTypeChecksKt.checkEntityIdType(golfClubId, EntityType.GOLFCLUB);
        final class ReviewDetailsResponseHandler extends Lambda<Unit> implements Function2<ApiResponse<? extends StructuredResponse<SingleData<ReviewEntity>>>, List<? extends Cancellable>, Unit> {
            ReviewDetailsResponseHandler() {
                super(2);
            }

            @Override
            public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<ReviewEntity>>> response, List<? extends Cancellable> list) {
                // The non-200 path requires an error body, as in likeReview.
                if (response.getStatusCode() != 200) {
                    SyviNoApiErrorResponse error = response.getError();
                    if (error == null) {
                        Intrinsics.throwNpe();
                    }
                    reviewDetailsSubject.onError(new ApiEntityRequestException("Review details request error", reviewId, error));
                    return Unit.INSTANCE;
                }

                StructuredResponse data = response.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                // A 200 response without data or result raises a NullPointerException through
                // throwNpe.
                DataStructure result = data.getObjects().getResult();
                if (result == null) {
                    Intrinsics.throwNpe();
                }

                reviewDetailsSubject.onNext(new ReviewDetailsEvent((ReviewEntity) ((SingleData) result).getData()));
                return Unit.INSTANCE;
            }
        }

        final class ReviewDetailsFailureHandler extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
            ReviewDetailsFailureHandler() {
                super(2);
            }

            @Override
            public Unit invoke(Throwable error, List<? extends Cancellable> list) {
                reviewDetailsSubject.onError(new ApiEntityRequestFailure("Review details request failed", reviewId, error));
                return Unit.INSTANCE;
            }
        }
        // The key uses only the review id, so "get_" plus that id is the same for a review id
        // under any golf club.
        return this.requestHandler.request("get_" + reviewId.getEntityId(), this.api.getReview(golfClubId, reviewId), new ReviewDetailsResponseHandler(), new ReviewDetailsFailureHandler());
    }

    /**
     * Mirrors likeReview with the roles of the two keys swapped; the same optimistic emit and
     * server follow-up apply.
     */
    @Override
    public Cancellable unlikeReview(final ReviewEntity review) {
        GolfClubEntity golfClub = review.getGolfClub();
        if (golfClub != null) {
            EntityId golfClubId = golfClub.getId();
            if (golfClubId != null) {
                final EntityId id = review.getId();
                // Stops a pending like for the same review before the unlike is sent; this key
                // must match likeReview's.
                this.requestHandler.cancel("like_" + id.getEntityId());
                String unlikeRequestKey = "unlike_" + id.getEntityId();
                // Read before the unlike is registered, so only an earlier unlike suppresses the
                // optimistic emit.
                boolean inProgress = this.requestHandler.isRequestInProgress(unlikeRequestKey);
                final class UnlikeResponseHandler extends Lambda<Unit> implements Function2<ApiResponse<? extends StructuredResponse<SingleData<ReviewEntity>>>, List<? extends Cancellable>, Unit> {
                    UnlikeResponseHandler() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<ReviewEntity>>> response, List<? extends Cancellable> list) {
                        // Errors go to the review details subject, as for likes.
                        if (response.getStatusCode() != 200) {
                            SyviNoApiErrorResponse error = response.getError();
                            if (error == null) {
                                Intrinsics.throwNpe();
                            }
                            reviewDetailsSubject.onError(new ApiEntityRequestException("Post unlike request error", id, error));
                            return Unit.INSTANCE;
                        }

                        StructuredResponse data = response.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        DataStructure result = data.getObjects().getResult();
                        if (result == null) {
                            Intrinsics.throwNpe();
                        }

                        // The server's review follows the optimistic one on the like subject.
                        likeSubject.onNext(new LikeableHolder((ReviewEntity) ((SingleData) result).getData()));
                        return Unit.INSTANCE;
                    }
                }

                final class UnlikeFailureHandler extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
                    UnlikeFailureHandler() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(Throwable error, List<? extends Cancellable> list) {
                        reviewDetailsSubject.onError(new ApiEntityRequestFailure("Post unlike request failed", id, error));
                        return Unit.INSTANCE;
                    }
                }
                Cancellable unlikeRequest = this.requestHandler
                        .request(unlikeRequestKey, this.api.unlikeReview(golfClubId, id), new UnlikeResponseHandler(), new UnlikeFailureHandler());
                // Repeated unlike calls while one runs still send requests but emit the optimistic
                // review only once.
                if (!inProgress) {
                    this.likeSubject.onNext(new LikeableHolder(review));
                }
                return unlikeRequest;
            }
        }
        throw new IllegalArgumentException("Review: GolfClub not set");
    }

    /**
     * Posts the text wrapped in a CommentRequest and reports the created comment or the error on
     * the comment-created subject.
     */
    @Override
    public Cancellable addReviewComment(final EntityId golfClubId, final EntityId reviewId, String comment) {
        EntityTypeChecksKt.checkEntityIdType(golfClubId, EntityType.GOLFCLUB);
        EntityTypeChecksKt.checkEntityIdType(reviewId, EntityType.REVIEW);
        final class CommentCreatedHandler extends Lambda<Unit> implements Function2<ApiResponse<? extends StructuredResponse<SingleData<CommentEntity>>>, List<? extends Cancellable>, Unit> {
            CommentCreatedHandler() {
                super(2);
            }

            @Override
            public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<CommentEntity>>> response, List<? extends Cancellable> list) {
                // A non-200 response without an error body raises a NullPointerException through
                // throwNpe.
                if (response.getStatusCode() != 200) {
                    SyviNoApiErrorResponse error = response.getError();
                    if (error == null) {
                        Intrinsics.throwNpe();
                    }
                    commentCreatedSubject.onError(new ApiEntityRequestException("Post Comment creation request error", reviewId, error));
                    return Unit.INSTANCE;
                }

                StructuredResponse data = response.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                DataStructure result = data.getObjects().getResult();
                if (result == null) {
                    Intrinsics.throwNpe();
                }

                // The new comment is sent as a one-element list with complete set to false,
                // together with the running requests the handler received.
                commentCreatedSubject.onNext(new ReviewCommentsReceivedEvent(reviewId, CollectionsKt.listOf((CommentEntity) ((SingleData) result).getData()), false, list));
                return Unit.INSTANCE;
            }
        }

        final class CommentCreationFailureHandler extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
            CommentCreationFailureHandler() {
                super(2);
            }

            @Override
            public Unit invoke(Throwable error, List<? extends Cancellable> list) {
                commentCreatedSubject.onError(new ApiEntityRequestFailure("Post Comment creation request failed", reviewId, error));
                return Unit.INSTANCE;
            }
        }
        // The key joins both entity ids, for example "comment_" plus club id, "_" and review id,
        // so one review's comment request is keyed apart from the same review id under another
        // club.
        return this.requestHandler
                .request("comment_" + golfClubId.getEntityId() + "_" + reviewId.getEntityId(),
                        this.api.commentOnReview(golfClubId, reviewId, new CommentRequest(comment)), new CommentCreatedHandler(), new CommentCreationFailureHandler());
    }

    /**
     * Failures of the comments subject: SyviNoApiErrorResponse errors become
     * ApiRequestException, all others ApiRequestFailure, both tagged with the review id.
     */
    public final void reportCommentsError(EntityId reviewId, Throwable error) {
        // Checked by type, so a SyviNoApiErrorResponse thrown by the loader keeps its error body
        // in the ApiRequestException.
        if (error instanceof SyviNoApiErrorResponse) {
            this.commentsSubject.onError(new ApiRequestException("error during post comments request", (SyviNoApiErrorResponse) error, reviewId));
        } else {
            this.commentsSubject.onError(new ApiRequestFailure("failure during post comments request", error, reviewId));
        }
    }
}
