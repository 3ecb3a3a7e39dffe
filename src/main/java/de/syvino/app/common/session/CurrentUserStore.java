/*
 * Keeps the ids of the current actor and its golf club, stores them in preferences and publishes
 * changes as MeChangeEvent values through an event-bus source. The constructor restores both ids
 * from preferences, emits them once, and subscribes to three bus streams. Session changes clear
 * the ids and call refreshMe when a token exists. Golf club actions update the club id silently,
 * and logout clears both ids with a notification. refreshMe fetches the actor from the api and
 * passes the ids to setMe, which writes fields and preferences and emits an event only when asked
 * to. Request failures reach subscribers as errors on the subject.
 */
package de.syvino.app.common.session;

import de.syvino.app.auth.SessionStore;
import de.syvino.app.auth.session.result.AccountEvents;
import de.syvino.app.auth.session.result.AccountLogoutEvent;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.common.Cancellable;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.session.SessionEvents;
import de.syvino.app.session.SessionState;
import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.ApiRequestFailure;
import de.syvino.app.data.api.syvino.ApiRequestHandler;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.main.DataStructure;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.ActorEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserActionState;
import de.syvino.app.data.user.UserStores;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

import java.util.List;

public final class CurrentUserStore implements CurrentUser {
    private final AppPreferences prefs;
    private final SessionStore loginState;
    private final SyviNoApi api;
    private final AnyEntityCollection entityStore;
    /**
     * A BehaviorSubject, so a new subscriber first receives the most recent MeChangeEvent; it is
     * registered as the bus source for me-changed events.
     */
    private final BehaviorSubject<MeChangeEvent> meSubject;
    /**
     * Anonymous state last seen from the session store or the api; refreshMe compares against it
     * to decide whether a change is emitted.
     */
    private boolean anonymousFlag;
    private EntityId meId;
    private EntityId myGolfClubId;
    private final ApiRequestHandler requestHandler;

    public CurrentUserStore(EventBus eventBus, AppPreferences prefs, SessionStore loginState, SyviNoApi api, AnyEntityCollection entityStore) {
        this.prefs = prefs;
        this.loginState = loginState;
        this.api = api;
        this.entityStore = entityStore;
        // Each store has its own handler, and refreshMe always starts its request under the key
        // "me".
        this.requestHandler = new ApiRequestHandler();

        BehaviorSubject<MeChangeEvent> subjectMeChanged = BehaviorSubject.create();
        this.meSubject = subjectMeChanged;

        // Seeds the flag from the session, so the first refreshMe reports a change only if the api
        // disagrees or no id is known.
        anonymousFlag = loginState.isAnonymous();

        // Initialize state from cache.
        String myIdValue = prefs.getMyId();
        // Ids cached as strings are parsed back; a missing preference leaves the id null.
        meId = myIdValue != null ? EntityId.Companion.fromString(myIdValue, false) : null;
        String myGolfClubIdValue = prefs.getMyGolfclubId();
        myGolfClubId = myGolfClubIdValue != null ? EntityId.Companion.fromString(myGolfClubIdValue, false) : null;
        // Emitted before the subject goes onto the bus, so the first subscriber gets the cached
        // ids at once, even when both are null.
        subjectMeChanged.onNext(new MeChangeEvent(meId, myGolfClubId));

        eventBus.defineSource(MeChanges.meChanged(EventType.EventTypeFactory), subjectMeChanged);

        eventBus.observe(SessionEvents.sessionStateChangedEvent(EventType.EventTypeFactory)).subscribe(new Action1<SessionState>() {
            @Override
            public final void call(SessionState state) {
                // Any session change other than the initial one drops the in-memory ids without
                // touching preferences or emitting; an initial state keeps the cached ids.
                if (state.getKind() != SessionState.SessionChangeKind.INITIAL) {
                    meId = null;
                    myGolfClubId = null;
                }
                // With a token, refreshMe fills the ids again; the returned Cancellable is not
                // kept.
                if (state.getToken().exists()) {
                    refreshMe();
                }
            }
        }, NoOpErrorAction.instance);

        eventBus.observe(UserStores.userEvents(EventType.EventTypeFactory)).filter(MyGolfClubFilter.instance).subscribe(
                new Action1<UserActionState>() {
                    @Override
                    public final void call(UserActionState action) {
                        // Failed actions are ignored. Otherwise the me id stays, the club comes
                        // from the action's first user (null if it has none), and false stores the
                        // change without emitting an event.
                        if (!action.getHasError()) {
                            EntityId entityId = meId;
                            GolfClubEntity myGolfClub = action.getFirstUser().getMyGolfClub();
                            setMe(entityId, myGolfClub != null ? myGolfClub.getId() : null, false);
                        }
                    }
                },
                NoOpErrorHandler.instance);

        eventBus.observe(AccountEvents.accountLogout(EventType.EventTypeFactory)).subscribe(
                new Action1<AccountLogoutEvent>() {
                    @Override
                    public final void call(AccountLogoutEvent accountLogoutEvent) {
                        // Logout clears both ids in fields and preferences and always emits, so
                        // subscribers see the null ids.
                        CurrentUserStore.this.setMe(null, null, true);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        // An error on the logout stream is handled like a logout, so the ids are
                        // cleared either way.
                        CurrentUserStore.this.setMe(null, null, true);
                    }
                }
        );
    }

    /**
     * Replaces both ids and writes them to preferences as strings, with null clearing an entry.
     * When alwaysNotify is false, no event is emitted and subscribers keep the previous event.
     */
    private final void setMe(EntityId meId, EntityId myGolfClubId, boolean alwaysNotify) {
        Timber.d("setMe: %s %s", meId, myGolfClubId);

        this.meId = meId;
        this.myGolfClubId = myGolfClubId;

        prefs.setMyId(meId != null ? meId.getStringValue() : null);
        prefs.setMyGolfclubId(myGolfClubId != null ? myGolfClubId.getStringValue() : null);

        if (alwaysNotify) {
            meSubject.onNext(new MeChangeEvent(meId, myGolfClubId));
        }
    }

    @Override
    public EntityId getMyGolfClubId() {
        return myGolfClubId;
    }

    @Override
    public boolean isMe(EntityId otherId) {
        // Comparison that accepts null; when both otherId and meId are null it returns true.
        return Intrinsics.areEqual(otherId, meId);
    }

    @Override
    public AuthenticatedActorEntity getMeEntity() {
        // Anonymous sessions get no entity even with a stored id. Otherwise the id is looked up in
        // the entity store, and a missing entity or one that is not an authenticated actor gives
        // null.
        if (isAnonymous()) {
            return null;
        } else {
            EntityId entityId = meId;
            if (entityId != null) {
                Entity entity = entityStore.get(entityId, false);
                return entity instanceof AuthenticatedActorEntity ? (AuthenticatedActorEntity) entity : null;
            }
            return null;
        }
    }

    @Override
    public EntityId getMeId() {
        return meId;
    }

    @Override
    public void setTags(List<String> tags) {
        // Tags are kept only in preferences; this store holds no copy.
        prefs.setMyInterests(tags);
    }

    @Override
    public List<String> getTags() {
        return prefs.getMyInterests();
    }

    @Override
    public boolean isAnonymous() {
        // Reads the session store directly, not anonymousFlag, which only tracks what refreshMe
        // last saw.
        return loginState.isAnonymous();
    }

    /**
     * Requests the current actor from the api and updates the stored ids.
     * Failures are reported through the me-changed subject.
     */
    public Cancellable refreshMe() {
        class ResponseHandler extends Lambda<Unit> implements Function2<ApiResponse<? extends StructuredResponse<SingleData<ActorEntity>>>, List<? extends Cancellable>, Unit> {
            ResponseHandler() {
                super(2);
            }

            @Override
            public Unit invoke(ApiResponse<? extends StructuredResponse<SingleData<ActorEntity>>> response, List<? extends Cancellable> cancellables) {
                // A non-200 response must carry an error body; it is wrapped and sent to subject
                // subscribers as an error notification.
                if (response.getStatusCode() != 200) {
                    SyviNoApiErrorResponse error = response.getError();
                    if (error == null) {
                        throw new NullPointerException();
                    }
                    meSubject.onError(new ApiRequestException("'Me' request error", error, null, 4, null));
                } else {
                    StructuredResponse<SingleData<ActorEntity>> data = response.getData();
                    DataStructure result = data.getObjects().getResult();
                    // A 200 response is cast to a SingleData result holding an ActorEntity; any
                    // other shape makes the cast throw.
                    ActorEntity actor = (ActorEntity) ((SingleData) result).getData();
                    // Notify only when the id or the anonymous state differs from the known one.
                    boolean changed = meId == null
                            || !Intrinsics.areEqual(meId, actor.getId())
                            || anonymousFlag != actor.isAnonymous();
                    // Updated after the comparison, so the next refresh compares against this
                    // response. Example: with stored id A and flag false, a response with id A and
                    // anonymous true gives changed true, and setMe emits.
                    anonymousFlag = actor.isAnonymous();
                    // Only user actors carry a golf club; any other actor kind clears the stored
                    // golf club id.
                    if (actor instanceof UserEntity) {
                        GolfClubEntity myGolfClub = ((UserEntity) actor).getMyGolfClub();
                        setMe(actor.getId(), myGolfClub != null ? myGolfClub.getId() : null, changed);
                    } else {
                        setMe(actor.getId(), null, changed);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        class ErrorHandler extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {
            ErrorHandler() {
                super(2);
            }

            @Override
            public Unit invoke(Throwable throwable, List<? extends Cancellable> cancellables) {
                // Failures without a response, unlike non-200 answers, are wrapped as
                // ApiRequestFailure before reaching subscribers.
                meSubject.onError(new ApiRequestFailure("'Me' request failed", throwable, null, 4, null));
                return Unit.INSTANCE;
            }
        }
        // A new observable comes from api.getMyDetails on each call, and the returned Cancellable
        // lets callers stop this request.
        return requestHandler.request("me", api.getMyDetails(), new ResponseHandler(), new ErrorHandler());
    }
}
