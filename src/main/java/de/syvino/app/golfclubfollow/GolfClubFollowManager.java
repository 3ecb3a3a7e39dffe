/*
 * Issues follow, unfollow and detail requests for golf clubs and reports their results on two
 * subjects, which the constructor registers as event bus sources. Every request runs through one
 * ApiRequestHandler under a key made of an action prefix plus the club id. That key lets the
 * in-progress checks query the handler and lets follow and unfollow cancel each other.
 * Follow-state updates, both optimistic and confirmed, go to changeSubject as
 * AuthenticatedActorHolder. Detail results and every error go to stateSubject as GolfClubChange.
 */
package de.syvino.app.golfclubfollow;

import de.syvino.app.common.AuthenticatedActorHolder;
import de.syvino.app.common.Cancellable;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.data.api.syvino.ApiRequestHandler;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.main.ApiEntityRequestException;
import de.syvino.app.data.api.syvino.main.ApiEntityRequestFailure;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.EntityTypeChecksKt;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import rx.subjects.PublishSubject;

import java.util.List;
import java.util.Objects;

public final class GolfClubFollowManager implements GolfClubFollowing {

  /**
   * These are request key prefixes: a club id of 42 gives the keys get_42, follow_42 and
   * unfollow_42, so each action on each club has its own slot in requestHandler.
   */
  private static final String GET_PREFIX = "get_";
  private static final String FOLLOW_PREFIX = "follow_";
  private static final String UNFOLLOW_PREFIX = "unfollow_";

  /**
   * Shared by every method, this holds all in-progress request state that the checks and
   * cancellations below depend on.
   */
  private final ApiRequestHandler requestHandler;
  private final SyviNoApi api;
  /**
   * Carries detail results and every request error. A PublishSubject delivers only items emitted
   * after a subscriber joins.
   */
  private final PublishSubject<GolfClubChange> stateSubject;
  /**
   * Carries follow-state updates: the caller's entity when a follow or unfollow starts, and the
   * server's entity when the request succeeds.
   */
  private final PublishSubject<AuthenticatedActorHolder> changeSubject;

  public GolfClubFollowManager(EventBus eventBus, SyviNoApi api) {

    this.api = api;
    this.requestHandler = new ApiRequestHandler();

    this.stateSubject = PublishSubject.create();
    this.changeSubject = PublishSubject.create();

    // Makes each subject the source of its event type on the bus: stateSubject feeds
    // golfclub_updated and changeSubject feeds golfclub_follow_change.
    eventBus.defineSource(GolfClubEvents.golfClubUpdated(EventType.factory), stateSubject);
    eventBus.defineSource(GolfClubEvents.golfClubFollowChange(EventType.factory), changeSubject);
  }

  @Override
  public boolean isFollowInProgress(EntityId golfClubId) {
    // Checks that the id is of golf club type before it is used to build the key.
    EntityTypeChecksKt.checkEntityIdType(golfClubId, EntityType.GOLFCLUB);

    String followRequestKey = FOLLOW_PREFIX + golfClubId.getEntityId();
    // True only while a request under follow_ plus this id is tracked, because unfollow requests
    // use their own key.
    return requestHandler.isRequestInProgress(followRequestKey);
  }

  @Override
  public boolean isUnfollowInProgress(EntityId golfClubId) {
    EntityTypeChecksKt.checkEntityIdType(golfClubId, EntityType.GOLFCLUB);

    String unfollowRequestKey = UNFOLLOW_PREFIX + golfClubId.getEntityId();
    // Queries the unfollow_ key, which is separate from the follow_ key checked above.
    return requestHandler.isRequestInProgress(unfollowRequestKey);
  }

  @Override
  public Cancellable follow(GolfClubEntity golfClubEntity) {

    EntityId golfClubId = golfClubEntity.getId();

    // Cancel any unfollow call we might have
    requestHandler.cancel(UNFOLLOW_PREFIX + golfClubId.getEntityId());

    // The pending unfollow for this club was cancelled just above, so a follow and an unfollow for
    // one club are not left running together.
    final String followRequestKey = FOLLOW_PREFIX + golfClubId.getEntityId();

    // This is read before the new request is issued, so it reflects only an earlier follow call.
    // When it is true, the optimistic emit below is skipped and a repeated call does not announce
    // the change twice.
    boolean wasActive = requestHandler.isRequestInProgress(followRequestKey);

    Function2<ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>>, List<? extends Cancellable>, Unit> followSuccessHandler =
        new Function2<ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>>, List<? extends Cancellable>, Unit>() {
          @Override
          public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>> parsed, List<? extends Cancellable> cancellables) {

            // Any status other than 200 counts as an error. requireNonNull throws if such a
            // response has no error body, rather than building the exception from null.
            if (parsed.getStatusCode() != 200) {
              stateSubject.onNext(new GolfClubChange(
                  (GolfClubEntity) null,
                  new ApiEntityRequestException("GolfClub follow request error", golfClubId, Objects.requireNonNull(parsed.getErrorResponse()))));
            } else {
              // On 200 the server's copy of the club is emitted after the optimistic entity sent
              // at the start, so subscribers end on the server's state.
              GolfClubEntity result = parsed.getData().getObjects().getResult().getData();
              changeSubject.onNext(new AuthenticatedActorHolder(result));
            }
            return Unit.INSTANCE;
          }
        };

    Function2<Throwable, List<? extends Cancellable>, Unit> followFailureHandler = new Function2<Throwable, List<? extends Cancellable>, Unit>() {
      @Override
      public Unit invoke(Throwable t, List<? extends Cancellable> cancellables) {
        // A thrown failure is wrapped in ApiEntityRequestFailure with a null entity, so it reaches
        // stateSubject just as status errors do.
        stateSubject.onNext(new GolfClubChange(
            (GolfClubEntity) null,
            new ApiEntityRequestFailure("GolfClub follow request failed", golfClubId, t)));
        return Unit.INSTANCE;
      }
    };

    // The API call is handed to requestHandler together with both handlers, and the returned
    // Cancellable lets the caller abort it.
    Cancellable result = requestHandler.request(
        followRequestKey,
        api.followGolfClub(golfClubId),
        followSuccessHandler,
        followFailureHandler);

    // We set the state early only in case no follow request was already in progress.
    if (!wasActive) {
      // Emits the caller's entity without waiting for the response, so listeners can show the new
      // state at once. The server's entity or an error follows later.
      changeSubject.onNext(new AuthenticatedActorHolder(golfClubEntity));
    }

    return result;
  }

  @Override
  public Cancellable unfollow(GolfClubEntity golfClubEntity) {

    EntityId golfClubId = golfClubEntity.getId();

    // Cancel any follow call we might have
    requestHandler.cancel(FOLLOW_PREFIX + golfClubId.getEntityId());

    // This mirrors follow: the pending follow was cancelled just above, and this key is distinct
    // from follow_.
    final String unfollowRequestKey = UNFOLLOW_PREFIX + golfClubId.getEntityId();

    // Read before the request is issued, so that only an earlier unfollow call suppresses the
    // optimistic emit.
    boolean wasActive = requestHandler.isRequestInProgress(unfollowRequestKey);

    Function2<ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>>, List<? extends Cancellable>, Unit> unfollowSuccessHandler =
        new Function2<ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>>, List<? extends Cancellable>, Unit>() {
          @Override
          public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>> parsed, List<? extends Cancellable> cancellables) {

            // Non-200 responses become ApiEntityRequestException on stateSubject, and a missing
            // error body throws in requireNonNull.
            if (parsed.getStatusCode() != 200) {
              stateSubject.onNext(new GolfClubChange(
                  (GolfClubEntity) null,
                  new ApiEntityRequestException("GolfClub unfollow request error", golfClubId, Objects.requireNonNull(parsed.getErrorResponse()))));
            } else {
              // The server's entity follows the optimistic one sent when the unfollow started.
              GolfClubEntity result = parsed.getData().getObjects().getResult().getData();
              changeSubject.onNext(new AuthenticatedActorHolder(result));
            }
            return Unit.INSTANCE;
          }
        };

    Function2<Throwable, List<? extends Cancellable>, Unit> unfollowFailureHandler = new Function2<Throwable, List<? extends Cancellable>, Unit>() {
      @Override
      public Unit invoke(Throwable t, List<? extends Cancellable> cancellables) {
        // Wraps the thrown failure with a null entity, as follow does.
        stateSubject.onNext(new GolfClubChange(
            null,
            new ApiEntityRequestFailure("GolfClub unfollow request failed", golfClubId, t)));
        return Unit.INSTANCE;
      }
    };

    Cancellable result = requestHandler.request(
        unfollowRequestKey,
        api.unfollowGolfClub(golfClubId),
        unfollowSuccessHandler,
        unfollowFailureHandler);

    // We set the state early only in case no unfollow request was already in progress.
    if (!wasActive) {
      // The optimistic unfollow update, sent only when no unfollow for this club was already
      // pending.
      changeSubject.onNext(new AuthenticatedActorHolder(golfClubEntity));
    }

    return result;
  }

  @Override
  public Cancellable fetchDetails(EntityId golfClubId) {

    // Details requests cancel nothing and use their own get_ key, so they can run alongside a
    // follow or unfollow for the same club.
    final String getRequestKey = GET_PREFIX + golfClubId.getEntityId();

    Function2<ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>>, List<? extends Cancellable>, Unit> getSuccessHandler =
        new Function2<ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>>, List<? extends Cancellable>, Unit>() {
          @Override
          public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<GolfClubEntity>>> parsed, List<? extends Cancellable> cancellables) {

            if (parsed.getStatusCode() != 200) {
              stateSubject.onNext(new GolfClubChange(
                  (GolfClubEntity) null,
                  new ApiEntityRequestException("GolfClub details request error", golfClubId, Objects.requireNonNull(parsed.getErrorResponse()))));
            } else {
              GolfClubEntity result = parsed.getData().getObjects().getResult().getData();
              // Success goes to stateSubject rather than changeSubject, as a change with the
              // entity and a null error, so hasError is false.
              stateSubject.onNext(new GolfClubChange (result, null));
            }
            return Unit.INSTANCE;
          }
        };

    Function2<Throwable, List<? extends Cancellable>, Unit> getFailureHandler = new Function2<Throwable, List<? extends Cancellable>, Unit>() {
      @Override
      public Unit invoke(Throwable t, List<? extends Cancellable> cancellables) {
        // Failures are reported just as in follow and unfollow, with a null entity and the wrapped
        // throwable.
        stateSubject.onNext(new GolfClubChange(
            (GolfClubEntity) null,
            new ApiEntityRequestFailure("GolfClub details request failed", golfClubId, t)));
        return Unit.INSTANCE;
      }
    };

    // Returns the request's Cancellable directly, and nothing is emitted before the response.
    return requestHandler.request(
        getRequestKey,
        api.getGolfClubDetails(golfClubId),
        getSuccessHandler,
        getFailureHandler);
  }
}
