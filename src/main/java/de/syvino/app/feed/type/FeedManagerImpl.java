/*
 * Loads paged feed entries and a one-time ad payload and publishes them on the event bus. Callers
 * pick a feed with a FeedType, call reloadFeed to start it, then call loadNextPage for more pages.
 * Each feed is backed by a PageLoader whose request lambda calls SyviNoApi and whose success and
 * error lambdas push a FeedEntriesEvent onto feedSubject. The two fixed feeds keep permanent
 * loaders, while course, user and golf club feeds get loaders cached in feedLoaders by entity id,
 * dropped again when their Cancellable is cancelled. Every request goes through one
 * ApiRequestHandler, whose request names isLoading queries.
 */
package de.syvino.app.feed.type;

import de.syvino.app.common.CallbackCancellable;
import de.syvino.app.common.Cancellable;
import de.syvino.app.common.PageLoader;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.common.session.MeChanges;
import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.ApiRequestFailure;
import de.syvino.app.data.api.syvino.ApiRequestHandler;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.api.syvino.main.PagedData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPAdsArrayEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.feed.type.FeedSource.FeedType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;

public final class FeedManagerImpl implements FeedSource {

  /**
   * Used by reloadFeed for the ad request and by the request lambdas, which reach it through
   * apiOf.
   */
  private final SyviNoApi api;
  /**
   * Shared by every loader and the ad request, so in-progress state for all of them sits in one
   * place under their request names.
   */
  private final ApiRequestHandler requestHandler;

  /**
   * Events for every FeedType, success or error, go through this one subject, so subscribers tell
   * feeds apart by getFeedType.
   */
  private final PublishSubject<FeedEntriesEvent> feedSubject;
  /**
   * Receives one AdsEvent per ad response with status 200.
   */
  private final PublishSubject<AdsEvent> adSubject;

  /**
   * Loaders for course, user and golf club feeds, keyed by EntityId; only reloadFeed adds entries
   * and only the Remove*Loader callbacks take them out.
   */
  private final HashMap<EntityId, PageLoader<IFeedEntryEntity>> feedLoaders;

  /**
   * Never replaced; reloadFeed resets this loader instead of building a new one.
   */
  private final PageLoader<IFeedEntryEntity> globalFeedLoader;
  private final PageLoader<IFeedEntryEntity> myFeedLoader;

  /**
   * Set before the ad request is sent, so only one ad load runs at a time. Failures clear it, so
   * the next reloadFeed retries. Success leaves it set, so ads load once per instance.
   */
  private boolean adLoadStarted;

  /**
   * Builds both subjects and both fixed loaders before registering the subjects with the bus, so
   * the event sources exist once construction ends.
   */
  public FeedManagerImpl(EventBus eventBus, SyviNoApi api) {

    super();
    this.api = api;

    this.requestHandler = new ApiRequestHandler();

    PublishSubject<FeedEntriesEvent> feedSubjectLocal = PublishSubject.create();
    // Kotlin null check on the factory result; it throws at once instead of storing a null
    // subject.
    Intrinsics.checkExpressionValueIsNotNull(feedSubjectLocal, "PublishSubject.create()");
    this.feedSubject = feedSubjectLocal;
    PublishSubject<AdsEvent> adSubjectLocal = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(adSubjectLocal, "PublishSubject.create()");
    this.adSubject = adSubjectLocal;

    // The loader name doubles as the request key that isLoading checks, so it must stay
    // "global_feed". The trailing null, 32, null leaves the sixth argument at its default, as with
    // the mask in FeedEntriesEvent.
    globalFeedLoader = new PageLoader<IFeedEntryEntity>(
      "global_feed",
      requestHandler,
      new GlobalFeedRequest(),
      new GlobalFeedSuccess(),
      new GlobalFeedError(),
      null,
      32,
      null
    );
    // Named "my_feed" to match isLoading; its results are published as PopularFeed.
    myFeedLoader = new PageLoader<IFeedEntryEntity>(
      "my_feed",
      requestHandler,
      new MyFeedRequest(),
      new MyFeedSuccess(),
      new MyFeedError(),
      null,
      32,
      null
    );
    // Starts empty, so entity feeds have no loader until reloadFeed runs for them.
    feedLoaders = new HashMap();


    // The no-op onNext means a me-change event itself does nothing here; only an error on that
    // stream reaches the handler below.
    eventBus.observe(MeChanges.meChanged(EventType.factory)).subscribe(NoOpSubscriber.INSTANCE, new Action1<Throwable>() {
      @Override
      public final void call(Throwable t) {

        // on error, publish empty global and personal feeds
        feedSubjectOf(FeedManagerImpl.this).onNext(new FeedEntriesEvent(FeedType.DefaultFeed.INSTANCE, CollectionsKt.emptyList(), Boolean.TRUE, null, 8, null));
        // Mask 8 keeps the error null, so subscribers see these as successful empty pages with
        // hasMore TRUE rather than as failures.
        feedSubjectOf(FeedManagerImpl.this).onNext(new FeedEntriesEvent(FeedType.PopularFeed.INSTANCE, CollectionsKt.emptyList(), Boolean.TRUE, null, 8, null));
      }
    });

    // From here on, observers of the feed event type receive what feedSubject emits.
    eventBus.defineSource(FeedEvents.feedEvents(EventType.factory), feedSubject);

    eventBus.defineSource(FeedEvents.adFeedEvents(EventType.factory), adSubject);
  }


  /**
   * Static accessors let the inner lambda classes reach private state; feedLoadersOf hands out the
   * live map, so removals through it change this manager.
   */
  public static final HashMap feedLoadersOf(FeedManagerImpl manager) {

    return manager.feedLoaders;
  }


  public static final SyviNoApi apiOf(FeedManagerImpl manager) {

    return manager.api;
  }


  public static final PublishSubject adSubjectOf(FeedManagerImpl manager) {

    return manager.adSubject;
  }


  public static final PublishSubject feedSubjectOf(FeedManagerImpl manager) {

    return manager.feedSubject;
  }


  /**
   * Used by the error lambdas; the Throwable is wrapped in publishError before subscribers see it.
   */
  public static final void emitError(FeedManagerImpl manager, FeedType feedType, Throwable error) {

    manager.publishError(feedType, error);
  }


  public static final void emitEntries(FeedManagerImpl manager, FeedType feedType, List entries, boolean hasMore) {

    manager.publishEntries(feedType, entries, hasMore);
  }


  /**
   * Only the ad callbacks call this, always with false, which lets the next reloadFeed send the ad
   * request again.
   */
  public static final void setAdLoading(FeedManagerImpl manager, boolean adLoadStarted) {

    manager.adLoadStarted = adLoadStarted;
  }


  /**
   * Splits failures in two: an API error response becomes an ApiRequestException, and any other
   * Throwable becomes an ApiRequestFailure that wraps it. Mask 6 turns the null entries into an
   * empty list and keeps hasMore null.
   */
  private final void publishError(FeedType feedType, Throwable error) {

    if (error instanceof SyviNoApiErrorResponse) {
      // The trailing 4, null asks the exception for the default of its third argument, under the
      // same mask rule as the event constructor.
      feedSubject.onNext(new FeedEntriesEvent(
        feedType,
        null,
        null,
        new ApiRequestException("error during feed request", (SyviNoApiErrorResponse) error, null, 4, null), 6, null
      ));
    } else {
      feedSubject.onNext(new FeedEntriesEvent(
        feedType,
        null,
        null,
        new ApiRequestFailure("failure during feed request", error, null, 4, null),
        6,
        null
      ));
    }
  }


  /**
   * Mask 8 keeps the error null, so an empty list still counts as a success, and hasMore is boxed
   * as given.
   */
  private final void publishEntries(FeedType feedType, List<? extends IFeedEntryEntity> entries, boolean hasMore) {

    feedSubject.onNext(new FeedEntriesEvent(feedType, entries, Boolean.valueOf(hasMore), null, 8, null));
  }


  /**
   * Loads the next page for a feed. Returns null when the loader has no next page, or when no
   * entity loader exists because reloadFeed has not run or the feed was cancelled. The
   * fixed feeds return loader.next() unwrapped.
   */
  @Override
  public Cancellable loadNextPage(FeedType feedType) {

    CallbackCancellable cancellable = null;
    if (feedType instanceof FeedType.PopularFeed) {
      // The fixed loaders' Cancellable is returned without a removal callback, since these loaders
      // live as long as the manager.
      return (myFeedLoader.hasNext() ? myFeedLoader.next() : cancellable);
    }

    if (feedType instanceof FeedType.DefaultFeed) {
      return (globalFeedLoader.hasNext() ? globalFeedLoader.next() : cancellable);
    }

    if (feedType instanceof FeedType.CourseFeed) {
      PageLoader<IFeedEntryEntity> loader = feedLoaders.get(((FeedType.CourseFeed) feedType).getEntityId());
      if (loader != null) {
        if (loader.hasNext()) {
          // Each page request gets the same removal callback as reloadFeed's, so cancelling any
          // page, not only the first, drops the cached loader.
          return new CallbackCancellable((Cancellable) loader.next(), new RemoveCourseLoader(feedType));
        }
      }
    } else if (feedType instanceof FeedType.UserFeed) {
      PageLoader<IFeedEntryEntity> loader = feedLoaders.get(((FeedType.UserFeed) feedType).getEntityId());
      if (loader != null) {
        if (loader.hasNext()) {
          return new CallbackCancellable((Cancellable) loader.next(), new RemoveUserLoader(feedType));
        }
      }
    } else if (feedType instanceof FeedType.GolfClubFeed) {
      PageLoader<IFeedEntryEntity> loader = feedLoaders.get(((FeedType.GolfClubFeed) feedType).getEntityId());
      if (loader != null) {
        if (loader.hasNext()) {
          return new CallbackCancellable((Cancellable) loader.next(), new RemoveGolfClubLoader(feedType));
        }
      }
    } else {
      // Any other FeedType subtype throws rather than returning null.
      throw new NoWhenBranchMatchedException();
    }
    return cancellable;
  }


  @Override
  public boolean isLoading(FeedType feedType) {

    Boolean inProgress;
    if (feedType instanceof FeedType.PopularFeed) {
      // Each branch asks about the name its loader was built with. For entity feeds that is the
      // entity's string value, so the answer depends only on that name and not on whether
      // feedLoaders still holds a loader.
      inProgress = Boolean.valueOf(requestHandler.isRequestInProgress("my_feed"));
    } else if (feedType instanceof FeedType.DefaultFeed) {
      inProgress = Boolean.valueOf(requestHandler.isRequestInProgress("global_feed"));
    } else if (feedType instanceof FeedType.CourseFeed) {
      inProgress = Boolean.valueOf(requestHandler.isRequestInProgress(((FeedType.CourseFeed) feedType).getEntityId().getStringValue()));
    } else if (feedType instanceof FeedType.UserFeed) {
      inProgress = Boolean.valueOf(requestHandler.isRequestInProgress(((FeedType.UserFeed) feedType).getEntityId().getStringValue()));
    } else if (feedType instanceof FeedType.GolfClubFeed) {
      inProgress = Boolean.valueOf(requestHandler.isRequestInProgress(((FeedType.GolfClubFeed) feedType).getEntityId().getStringValue()));
    } else {
      throw new NoWhenBranchMatchedException();
    }
    return inProgress.booleanValue();
  }


  @Override
  public Cancellable reloadFeed(FeedType feedType) {

    PageLoader<IFeedEntryEntity> loader;
    // The check comes before the feed branches, so the first reload of any feed type also starts
    // the ad request, sent ahead of that feed's own request.
    if (adLoadStarted != true) {
      this.adLoadStarted = true;
      // AdLoadSuccess publishes the payload or clears the flag on a non-200 status; AdLoadError
      // clears the flag.
      requestHandler.request("feed_Ad_name", this.api.getFeedAds(), new AdLoadSuccess(), new AdLoadError());
    }

    if (Intrinsics.areEqual(feedType, FeedType.PopularFeed.INSTANCE)) {
      // reset is called before next, so a reload begins from the loader's reset state instead of
      // paging on from where it stopped.
      myFeedLoader.reset();
      // Returned unwrapped; cancelling it leaves the permanent loader in place.
      return myFeedLoader.next();
    }

    if (Intrinsics.areEqual(feedType, FeedType.DefaultFeed.INSTANCE)) {
      globalFeedLoader.reset();
      return globalFeedLoader.next();
    }

    if (feedType instanceof FeedType.CourseFeed) {
      HashMap hashMap = feedLoaders;
      EntityId entityId = ((FeedType.CourseFeed) feedType).getEntityId();
      // A loader found here is reused, so repeated reloads of one course share a single PageLoader
      // and request name.
      loader = (PageLoader) hashMap.get(entityId);
      if (loader == null) {
        // Cached per entity, so later calls reuse the loader. Its name is the entity's string
        // value, the key that isLoading queries.
        loader = new PageLoader(
          ((FeedType.CourseFeed) feedType).getEntityId().getStringValue(),
          requestHandler,
          new CourseFeedRequest(feedType),
          new CourseFeedSuccess(feedType),
          new CourseFeedError(feedType),
          null,
          32,
          null
        );
        hashMap.put(entityId, loader);
      }

      // Reset applies to a reused loader as well, so a second reloadFeed for the same course
      // restarts that loader.
      loader.reset();
      // Cancelling removes the loader from feedLoaders; after that, loadNextPage for this entity
      // returns null until this method runs again.
      return new CallbackCancellable(loader.next(), new RemoveCourseLoader(feedType));
    }

    if (feedType instanceof FeedType.UserFeed) {
      HashMap hashMap = feedLoaders;
      EntityId entityId = ((FeedType.UserFeed) feedType).getEntityId();
      loader = (PageLoader) hashMap.get(entityId);
      if (loader == null) {
        loader = new PageLoader(
          ((FeedType.UserFeed) feedType).getEntityId().getStringValue(),
          requestHandler,
          new UserFeedRequest(feedType),
          new UserFeedSuccess(feedType),
          new UserFeedError(feedType),
          null,
          32,
          null
        );
        hashMap.put(entityId, loader);
      }
      loader.reset();
      // Same cancel-to-remove rule as the course branch, using the user feed's entity id.
      return new CallbackCancellable(loader.next(), new RemoveUserLoader(feedType));
    } else if (feedType instanceof FeedType.GolfClubFeed) {
      HashMap hashMap = feedLoaders;
      EntityId entityId = ((FeedType.GolfClubFeed) feedType).getEntityId();
      loader = (PageLoader) hashMap.get(entityId);
      if (loader == null) {
        loader = new PageLoader(
          ((FeedType.GolfClubFeed) feedType).getEntityId().getStringValue(),
          requestHandler,
          new GolfClubFeedRequest(feedType),
          new GolfClubFeedSuccess(feedType),
          new GolfClubFeedError(feedType),
          null,
          32,
          null
        );
        hashMap.put(entityId, loader);
      }
      loader.reset();
      // Same cancel-to-remove rule, keyed by the golf club's entity id.
      return new CallbackCancellable(loader.next(), new RemoveGolfClubLoader(feedType));
    } else {
      // Any FeedType not matched above, including a fixed-feed value that does not equal its
      // INSTANCE, throws.
      throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Request lambda of the global loader: passes the string it receives from PageLoader straight to
   * getGlobalFeed.
   */
  final class GlobalFeedRequest extends Lambda<Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> implements Function1<String, Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> {

    GlobalFeedRequest() {

      super(1);
    }


    @Override
    public final Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>> invoke(String str) {

      return (Observable) FeedManagerImpl.apiOf(FeedManagerImpl.this).getGlobalFeed(str);
    }
  }


  /**
   * Success lambda of the global loader: publishes each page as DefaultFeed and ignores the
   * cancellables list.
   */
  final class GlobalFeedSuccess extends Lambda<Unit> implements Function3<List<? extends IFeedEntryEntity>, Boolean, List<? extends Cancellable>, Unit> {

    GlobalFeedSuccess() {

      super(3);
    }


    @Override
    public final Unit invoke(List<? extends IFeedEntryEntity> list, Boolean hasMore, List<? extends Cancellable> cancellables) {

      FeedManagerImpl.emitEntries(FeedManagerImpl.this, FeedType.DefaultFeed.INSTANCE, list, hasMore);
      return Unit.INSTANCE;
    }
  }


  /**
   * Error lambda of the global loader; the failure is published as a DefaultFeed error event.
   */
  final class GlobalFeedError extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {

    GlobalFeedError() {

      super(2);
    }


    @Override
    public final Unit invoke(Throwable error, List<? extends Cancellable> list) {

      FeedManagerImpl.emitError(FeedManagerImpl.this, FeedType.DefaultFeed.INSTANCE, error);
      return Unit.INSTANCE;
    }
  }


  /**
   * Request lambda of the personal loader: passes its string to getMyFeed.
   */
  final class MyFeedRequest extends Lambda<Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> implements Function1<String, Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> {

    MyFeedRequest() {

      super(1);
    }


    @Override
    public final Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>> invoke(String str) {

      return (Observable) FeedManagerImpl.apiOf(FeedManagerImpl.this).getMyFeed(str);
    }
  }


  /**
   * Tags each page of the personal loader as PopularFeed, the type isLoading maps back to the
   * request name my_feed.
   */
  final class MyFeedSuccess extends Lambda<Unit> implements Function3<List<? extends IFeedEntryEntity>, Boolean, List<? extends Cancellable>, Unit> {

    MyFeedSuccess() {

      super(3);
    }


    @Override
    public final Unit invoke(List<? extends IFeedEntryEntity> list, Boolean hasMore, List<? extends Cancellable> cancellables) {

      FeedManagerImpl.emitEntries(FeedManagerImpl.this, FeedType.PopularFeed.INSTANCE, list, hasMore);
      return Unit.INSTANCE;
    }
  }


  /**
   * Failures of the personal loader are published as PopularFeed error events.
   */
  final class MyFeedError extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {

    MyFeedError() {

      super(2);
    }


    @Override
    public final Unit invoke(Throwable error, List<? extends Cancellable> list) {

      FeedManagerImpl.emitError(FeedManagerImpl.this, FeedType.PopularFeed.INSTANCE, error);
      return Unit.INSTANCE;
    }
  }
  // adLoader Caller

  final class AdLoadSuccess extends Lambda<Unit> implements Function2<ApiResponse<? extends GPAdsArrayEntity>, List<? extends Cancellable>, Unit> {

    AdLoadSuccess() {

      super(2);
    }


    /**
     * Called for every completed ad response, whatever its status; only status 200 reaches
     * subscribers.
     */
    @Override
    public final Unit invoke(ApiResponse<? extends GPAdsArrayEntity> response, List<? extends Cancellable> cancellables) {

      // A non-200 status is logged to stdout and handled like a thrown failure, so the next
      // reloadFeed retries.
      if (response.getStatusCode() != 200) {
        String message = "AAABB FeedManagerImpl.loadAd.error apiResponse.statusCode: " + response.getStatusCode();
        System.out.println(message);
        FeedManagerImpl.setAdLoading(FeedManagerImpl.this, false);
      } else {
        PublishSubject subject = FeedManagerImpl.adSubjectOf(FeedManagerImpl.this);
        // The event wraps getData() as it is, without checking its contents.
        subject.onNext(new AdsEvent(response.getData()));
      }
      return Unit.INSTANCE;
    }
  }

  final class AdLoadError extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {

    AdLoadError() {

      super(2);
    }


    @Override
    public final Unit invoke(Throwable error, List<? extends Cancellable> cancellables) {

      // Logs to stdout and clears the flag, just as a non-200 response does.
      String message = "AAABB FeedManagerImpl.loadAd.error: " + error.getLocalizedMessage();
      System.out.println(message);
      FeedManagerImpl.setAdLoading(FeedManagerImpl.this, false);
      return Unit.INSTANCE;
    }
  }

  /**
   * Only reloadFeed's CourseFeed branch builds this, so the cast in invoke holds. Unlike the user
   * and golf club requests, it passes the inner id from getEntityId().getEntityId() and calls
   * getMyPersonalizedFeed.
   */
  final class CourseFeedRequest extends Lambda<Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> implements Function1<String, Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> {

    final FeedType feedType;


    CourseFeedRequest(FeedType feedType) {

      super(1);
      this.feedType = feedType;
    }


    @Override
    public final Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>> invoke(String str) {

      return (Observable) FeedManagerImpl.apiOf(FeedManagerImpl.this).getMyPersonalizedFeed(((FeedType.CourseFeed) this.feedType).getEntityId().getEntityId(), str);
    }
  }


  /**
   * The stored feedType tags each published page, so subscribers can match the event to this
   * course.
   */
  final class CourseFeedSuccess extends Lambda<Unit> implements Function3<List<? extends IFeedEntryEntity>, Boolean, List<? extends Cancellable>, Unit> {

    final FeedType feedType;


    CourseFeedSuccess(FeedType feedType) {

      super(3);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke(List<? extends IFeedEntryEntity> list, Boolean hasMore, List<? extends Cancellable> cancellables) {

      FeedManagerImpl.emitEntries(FeedManagerImpl.this, this.feedType, list, hasMore);
      return Unit.INSTANCE;
    }
  }


  /**
   * Publishes the course failure under the same feedType, so the error reaches that course's
   * subscribers.
   */
  final class CourseFeedError extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {

    final FeedType feedType;


    CourseFeedError(FeedType feedType) {

      super(2);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke(Throwable error, List<? extends Cancellable> list) {

      FeedManagerImpl.emitError(FeedManagerImpl.this, this.feedType, error);
      return Unit.INSTANCE;
    }
  }


  /**
   * Callback of the course CallbackCancellable: it removes the entry by entity id, not by loader
   * identity, and the same loader returns on the next reloadFeed.
   */
  final class RemoveCourseLoader extends Lambda<Unit> implements Function0<Unit> {

    final FeedType feedType;


    RemoveCourseLoader(FeedType feedType) {

      super(0);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke() {

      FeedManagerImpl.feedLoadersOf(FeedManagerImpl.this).remove(((FeedType.CourseFeed) this.feedType).getEntityId());
      return Unit.INSTANCE;
    }
  }


  /**
   * Only built for a UserFeed; passes the EntityId itself and the loader's string to getUserFeed.
   */
  final class UserFeedRequest extends Lambda<Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> implements Function1<String, Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> {

    final FeedType feedType;


    UserFeedRequest(FeedType feedType) {

      super(1);
      this.feedType = feedType;
    }


    @Override
    public final Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>> invoke(String str) {

      return (Observable) FeedManagerImpl.apiOf(FeedManagerImpl.this).getUserFeed(((FeedType.UserFeed) this.feedType).getEntityId(), str);
    }
  }


  /**
   * Publishes each user feed page under the feedType it was built with.
   */
  final class UserFeedSuccess extends Lambda<Unit> implements Function3<List<? extends IFeedEntryEntity>, Boolean, List<? extends Cancellable>, Unit> {

    final FeedType feedType;


    UserFeedSuccess(FeedType feedType) {

      super(3);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke(List<? extends IFeedEntryEntity> list, Boolean hasMore, List<? extends Cancellable> cancellables) {

      FeedManagerImpl.emitEntries(FeedManagerImpl.this, this.feedType, list, hasMore);
      return Unit.INSTANCE;
    }
  }


  /**
   * Publishes user feed failures under the same feedType.
   */
  final class UserFeedError extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {

    final FeedType feedType;


    UserFeedError(FeedType feedType) {

      super(2);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke(Throwable error, List<? extends Cancellable> list) {

      FeedManagerImpl.emitError(FeedManagerImpl.this, this.feedType, error);
      return Unit.INSTANCE;
    }
  }


  /**
   * Drops the cached user loader by entity id once its Cancellable is cancelled.
   */
  final class RemoveUserLoader extends Lambda<Unit> implements Function0<Unit> {

    final FeedType feedType;


    RemoveUserLoader(FeedType feedType) {

      super(0);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke() {

      FeedManagerImpl.feedLoadersOf(FeedManagerImpl.this).remove(((FeedType.UserFeed) this.feedType).getEntityId());
      return Unit.INSTANCE;
    }
  }


  /**
   * Only built for a GolfClubFeed; passes the EntityId itself and the loader's string to
   * getGolfClubFeed.
   */
  final class GolfClubFeedRequest extends Lambda<Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> implements Function1<String, Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>>> {

    final FeedType feedType;


    GolfClubFeedRequest(FeedType feedType) {

      super(1);
      this.feedType = feedType;
    }


    @Override
    public final Observable<ApiResponse<? extends StructuredResponse<PagedData<IFeedEntryEntity>>>> invoke(String str) {

      return (Observable) FeedManagerImpl.apiOf(FeedManagerImpl.this).getGolfClubFeed(((FeedType.GolfClubFeed) this.feedType).getEntityId(), str);
    }
  }


  /**
   * Drops the cached golf club loader by entity id, after which loadNextPage returns null for that
   * club.
   */
  final class RemoveGolfClubLoader extends Lambda<Unit> implements Function0<Unit> {

    final FeedType feedType;


    RemoveGolfClubLoader(FeedType feedType) {

      super(0);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke() {

      FeedManagerImpl.feedLoadersOf(FeedManagerImpl.this).remove(((FeedType.GolfClubFeed) this.feedType).getEntityId());
      return Unit.INSTANCE;
    }
  }


  /**
   * Publishes each golf club page under the feedType it was built with.
   */
  final class GolfClubFeedSuccess extends Lambda<Unit> implements Function3<List<? extends IFeedEntryEntity>, Boolean, List<? extends Cancellable>, Unit> {

    final FeedType feedType;


    GolfClubFeedSuccess(FeedType feedType) {

      super(3);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke(List<? extends IFeedEntryEntity> list, Boolean hasMore, List<? extends Cancellable> cancellables) {

      FeedManagerImpl.emitEntries(FeedManagerImpl.this, this.feedType, list, hasMore);
      return Unit.INSTANCE;
    }
  }


  /**
   * Publishes golf club failures under the same feedType.
   */
  final class GolfClubFeedError extends Lambda<Unit> implements Function2<Throwable, List<? extends Cancellable>, Unit> {

    final FeedType feedType;


    GolfClubFeedError(FeedType feedType) {

      super(2);
      this.feedType = feedType;
    }


    @Override
    public final Unit invoke(Throwable error, List<? extends Cancellable> list) {

      FeedManagerImpl.emitError(FeedManagerImpl.this, this.feedType, error);
      return Unit.INSTANCE;
    }
  }


}
