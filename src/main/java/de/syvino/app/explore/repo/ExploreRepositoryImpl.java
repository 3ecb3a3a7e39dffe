package de.syvino.app.explore.repo;

import de.syvino.app.common.Cancellable;
import de.syvino.app.common.PageLoader;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.data.api.syvino.ApiRequestException;
import de.syvino.app.data.api.syvino.ApiRequestFailure;
import de.syvino.app.data.api.syvino.ApiRequestHandler;
import de.syvino.app.data.api.syvino.ApiResponse;
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse;
import de.syvino.app.data.api.syvino.main.ApiView;
import de.syvino.app.data.api.syvino.main.BucketData;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.api.syvino.main.PFHorizontalRemoteData;
import de.syvino.app.data.api.syvino.main.PagedData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFHorizontalViewProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import rx.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Results are not returned from calls. They are pushed into subjects that the constructor
 * registers as event sources, and subscribers read them from the bus.
 */
public final class ExploreRepositoryImpl implements ExploreRepository {
    private final ApiRequestHandler requestHandler;
    private final PublishSubject<Object> resultSubject;
    private final PublishSubject<FeaturedPagesResult> featuredPagesSubject;
    private final PublishSubject<DiscoverResult> explorationSubject;
    private final SyviNoApi api;
    /**
     * Loaders are keyed by class type, so repeated requests for one type share a loader.
     */
    private Map<String, PageLoader<? extends Object>> pageLoaders;

    public ExploreRepositoryImpl(EventBus eventBus, SyviNoApi api) {

        this.api = api;

        this.requestHandler = new ApiRequestHandler();
        this.resultSubject = PublishSubject.create();
        this.featuredPagesSubject = PublishSubject.create();
        this.explorationSubject = PublishSubject.create();
        // the instance is not kept
        new HashMap<>();
        this.pageLoaders = new LinkedHashMap<>();

        // Sources are defined during construction, so each key is bound to its subject before any
        // request can emit.
        eventBus.defineSource(ExplorationEvents.featuredPagesKey(EventType.factory), this.featuredPagesSubject);
        eventBus.defineSource(ExplorationEvents.explorationKey(EventType.factory), this.explorationSubject);
        eventBus.defineSource(ExplorationEvents.searchKey(EventType.factory), this.resultSubject);
    }

    @Override
    public <T> void requestPages(final PFHorizontalRemoteData<T> data) {
        // If getClassType() yields Course, the key is "pages_filtered_by_Course".
        final String identifier = "pages_filtered_by_" + data.getClassType();
        Object loaderEntry = this.pageLoaders.get(identifier);
        // A loader is built only on the first request for a key. Later calls reuse it, and its
        // callbacks keep the data captured on that first call.
        if (loaderEntry == null) {
            Map loaders = this.pageLoaders;

            final class RequestFunction extends Lambda implements Function1<String, rx.Observable<ApiResponse<? extends StructuredResponse<PagedData<T>>>>> {
                final String identifier;
                final PFHorizontalRemoteData extraItems;

                RequestFunction(String identifier, PFHorizontalRemoteData extraItems) {
                    super(1);
                    this.identifier = identifier;
                    this.extraItems = extraItems;
                }

                @Override
                public final rx.Observable<ApiResponse<? extends StructuredResponse<PagedData<T>>>> invoke(String it) {
                    // The page argument is not used. Every request is built from the captured data
                    // and the repository's API.
                    return extraItems.getApi(ExploreRepositoryImpl.getApi(ExploreRepositoryImpl.this));
                }
            }

            RequestFunction requestFunction = new RequestFunction(identifier, data);
            final class ResultConsumer extends Lambda implements Function3<List<? extends T>, Boolean, List<? extends Cancellable>, Unit> {
                final String identifier;
                final PFHorizontalRemoteData extraItems;

                /**
                 * Keeps only items that implement PFHorizontalViewProtocol and drops the rest
                 * without notice. The finished flag and request list are not read.
                 */
                public final void invoke(List<? extends T> extraData, boolean finished, List<? extends Cancellable> requests) {
                    ArrayList validated = new ArrayList();
                    Iterator iterator = extraData.iterator();

                    while(iterator.hasNext()) {
                        Object item = iterator.next();
                        PFHorizontalViewProtocol protocol = item instanceof PFHorizontalViewProtocol ? (PFHorizontalViewProtocol)item : null;
                        if (protocol != null) {
                            validated.add(protocol);
                        }
                    }

                    // A page that is empty, or has no matching items, emits nothing.
                    if (!validated.isEmpty()) {
                        ExploreRepositoryImpl.getFeaturedPagesSubject(ExploreRepositoryImpl.this)
                                .onNext(new FeaturedPagesResult(extraItems.getHorizontalData(validated)));
                    }

                }

                @Override
                public Unit invoke(List<? extends T> extraData, Boolean finished, List<? extends Cancellable> requests) {
                    this.invoke(extraData, finished.booleanValue(), requests);
                    return Unit.INSTANCE;
                }

                ResultConsumer(String identifier, PFHorizontalRemoteData extraItems) {
                    super(3);
                    this.identifier = identifier;
                    this.extraItems = extraItems;
                }
            }

            ResultConsumer resultConsumer = new ResultConsumer(identifier, data);
            // IgnoreErrors discards every failure, so a failed page load sends no event to
            // subscribers.
            loaderEntry = new PageLoader<>(identifier, requestHandler, requestFunction, resultConsumer, IgnoreErrors.INSTANCE, null, 32, null);
            loaders.put(identifier, loaderEntry);
        }

        // Every call restarts from the first page, including on a reused loader, so earlier paging
        // progress is discarded.
        PageLoader loader = (PageLoader)loaderEntry;

        // reset and start to load the first page
        loader.reset();
        loader.next();

        final class RemoveLoader extends Lambda implements Function0<Unit> {
            final String identifier;

            @Override
            public Unit invoke() {
                removeLoader();
                return Unit.INSTANCE;
            }

            public final void removeLoader() {
                ExploreRepositoryImpl.getPageLoaders(ExploreRepositoryImpl.this).remove(identifier);
            }

            RemoveLoader(String identifier) {
                super(0);
                this.identifier = identifier;
            }
        }

        // the removal callback is built but not handed to anything
        new RemoveLoader(identifier);
    }


    /**
     * Errors go to resultSubject, the search source, not the exploration subject. After onError
     * that subject is terminated, so no later event reaches its subscribers.
     */
    private final void emitError(Throwable error) {
        // API error responses are wrapped as ApiRequestException and anything else as
        // ApiRequestFailure, with the original error attached.
        if (error instanceof SyviNoApiErrorResponse) {
            this.resultSubject.onError(new ApiRequestException("error during feed request", (SyviNoApiErrorResponse) error, null, 4, null));
        } else {
            this.resultSubject.onError(new ApiRequestFailure("failure during feed request", error, null, 4, null));
        }
    }


    /**
     * types passes through to DiscoverResult, which stores only the buckets.
     */
    private final void emitBuckets(List<? extends ApiView> types, BucketData<Entity> data) {
        explorationSubject.onNext(new DiscoverResult(types, data.getBuckets()));
    }

    @Override
    public Cancellable discover(List<? extends ApiView> types) {

        final class DiscoverSuccess extends Lambda implements Function2<ApiResponse<? extends StructuredResponse<BucketData<Entity>>>, List<? extends Cancellable>, Unit> {
            final List types;

            @Override
            public final Unit invoke(ApiResponse<? extends StructuredResponse<BucketData<Entity>>> response, List<? extends Cancellable> requests) {
                // A null response body or a null result both end in an ApiRequestException, which
                // is caught below and rethrown unchanged.
                try {
                    StructuredResponse<BucketData<Entity>> structured = response.getData();
                    if (structured != null) {
                        BucketData<Entity> data = (BucketData)structured.getObjects().getResult();
                        if (data == null) {
                            throw new ApiRequestException("result was null", null, null, 4, null);
                        }
                        if (data != null) {
                            ExploreRepositoryImpl.deliverBuckets(ExploreRepositoryImpl.this, types, data);
                            return Unit.INSTANCE;
                        }
                    }

                    throw new ApiRequestException("response was null", null, null, 4, null);
                } catch (Throwable error) {
                    // Rethrows any Throwable, checked or not, without wrapping, so the request
                    // handler receives the original exception type.
                    throw sneakyThrow(error);
                }
            }

            DiscoverSuccess(List types) {
                super(2);
                this.types = types;
            }

            // rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
                // The unchecked cast only satisfies the compiler. At runtime the original object
                // is thrown as is, and the declared RuntimeException return is never reached.
                throw (E) thrown;
            }
        }

        DiscoverSuccess onSuccess = new DiscoverSuccess(types);

        final class DiscoverFailure extends Lambda implements Function2<Throwable, List<? extends Cancellable>, Unit> {

            @Override
            public final Unit invoke(Throwable error, List<? extends Cancellable> requests) {
                ExploreRepositoryImpl.handleError(ExploreRepositoryImpl.this, error);
                return Unit.INSTANCE;
            }

            DiscoverFailure() {
                super(2);
            }
        }

        DiscoverFailure onFailure = new DiscoverFailure();
        // The returned Cancellable comes straight from the request handler and cancels this
        // discover call.
        return this.requestHandler.request("discover", this.api.discover(types), onSuccess, onFailure);
    }

    /**
     * Static accessors give the local classes access to private state through an explicit
     * repository reference.
     */
    public static final SyviNoApi getApi(ExploreRepositoryImpl repository) {
        return repository.api;
    }

    public static final Map getPageLoaders(ExploreRepositoryImpl repository) {
        return repository.pageLoaders;
    }

    public static final PublishSubject getFeaturedPagesSubject(ExploreRepositoryImpl repository) {
        return repository.featuredPagesSubject;
    }

    public static final void handleError(ExploreRepositoryImpl repository, Throwable error) {
        repository.emitError(error);
    }

    public static final void deliverBuckets(ExploreRepositoryImpl repository, List types, BucketData data) {
        repository.emitBuckets(types, data);
    }

}
