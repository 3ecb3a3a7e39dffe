/*
 * Shares API calls by name: callers who ask for a name that is already registered join one
 * ApiRequest, and each caller gets its own Cancellable handle. requests maps a name to its
 * ApiRequest and a count of live handles, and handles maps each handle back to its name. When the
 * shared call succeeds or fails, remove drops the name and passes every handle still registered to
 * the first caller's callbacks. Cancelling a handle only decrements the count, and the request
 * itself is cancelled when the last handle goes.
 */
package de.syvino.app.data.api.syvino;

import de.syvino.app.common.Cancellable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;

public final class ApiRequestHandler {
    public static final ApiRequestHandler.Companion Companion = new ApiRequestHandler.Companion();
    /**
     * One entry per registered name; the entry is dropped on success, failure or cancel.
     */
    private final HashMap<String, ApiRequestHandler.Companion.ApiRequestDefinition> requests = new HashMap<>();
    private final HashMap<Cancellable, String> handles = new HashMap<>();

    /**
     * Each handle hashes by a random UUID but compares by identity, so no two handles are equal
     * and each keeps its own entry in handles.
     */
    private final Cancellable newRequestHandle(String requestName) {
        return new Cancellable() {
            private final String name;
            private final String handle;

            @Override
            public boolean cancel() {
                return ApiRequestHandler.this.cancel(this);
            }

            @Override
            public boolean equals(Object o) {
                return this == o;
            }

            public final String getHandle() {
                return this.handle;
            }

            public final String getName() {
                return this.name;
            }

            @Override
            public int hashCode() {
                return this.handle.hashCode();
            }

            {
                this.name = requestName;
                this.handle = UUID.randomUUID().toString();
            }
        };
    }

    /**
     * Called from the success and error callbacks: it drops the definition and collects every
     * handle that pointed to the name, so the callback learns which waiters the result belongs to.
     * It does not cancel the ApiRequest, which has already delivered.
     */
    private final List<Cancellable> remove(String requestName) {
        ApiRequestHandler.Companion.ApiRequestDefinition def = this.requests.remove(requestName);
        if (def != null) {
            def.setInvocationCount(0);
        }

        Iterator<Map.Entry<Cancellable, String>> iterator = this.handles.entrySet().iterator();
        List<Cancellable> list = new ArrayList<>();

        while (iterator.hasNext()) {
            Map.Entry<Cancellable, String> entry = iterator.next();
            Cancellable key = entry.getKey();
            String value = entry.getValue();
            if (requestName.equals(value)) {
                iterator.remove();
                list.add(key);
            }
        }

        return list;
    }

    /**
     * Returns false only while other handles still share the request; an unknown handle, a name
     * without a definition, or the last handle (which cancels the request) give true. For example,
     * with three handles on one name, cancelling two returns false and leaves the count at 1, and
     * the third cancels by name.
     */
    public final boolean cancel(Cancellable handle) {
        boolean result = true;
        String name = this.handles.remove(handle);
        if (name != null) {
            ApiRequestHandler.Companion.ApiRequestDefinition def = this.requests.get(name);
            if (def != null) {
                def.setInvocationCount(def.getInvocationCount() - 1);
                if (def.getInvocationCount() == 0) {
                    this.cancel(name);
                } else {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Cancels every shared request and forgets all names and handles; because the requests are
     * unsubscribed, no callbacks run for them.
     */
    public final void cancelAll() {
        for (Map.Entry<String, ApiRequestHandler.Companion.ApiRequestDefinition> entry : this.requests.entrySet()) {
            entry.getValue().getApiRequest().cancel();
        }

        this.requests.clear();
        this.handles.clear();
    }

    /**
     * Looks up the handle's name, then that name's request; an unknown handle and a finished or
     * cancelled request both give false.
     */
    public final boolean isRequestInProgress(Cancellable handle) {
        String name = this.handles.get(handle);
        if (name != null) {
            ApiRequestHandler.Companion.ApiRequestDefinition def = this.requests.get(name);
            ApiRequest<?> apiRequest;
            Boolean inProgress;
            if (def != null && (apiRequest = def.getApiRequest()) != null) {
                inProgress = apiRequest.getInProgress();
            } else {
                inProgress = null;
            }

            if (inProgress != null) {
                return inProgress;
            }
        }

        return false;
    }

    /**
     * Throws IllegalStateException instead of joining a request of the same name that is still in
     * flight; otherwise it behaves like request.
     */
    public final <T> Cancellable requestUnique(String requestName, Observable<ApiResponse<T>> request,
            Function2<? super ApiResponse<? extends T>, ? super List<? extends Cancellable>, Unit> onSuccess,
            Function2<? super Throwable, ? super List<? extends Cancellable>, Unit> onError) {
        if (this.isRequestInProgress(requestName)) {
            throw new IllegalStateException("request already in progress: " + requestName);
        } else {
            return this.request(requestName, request, onSuccess, onError);
        }
    }

    public final <T> Cancellable request(String requestName, Observable<ApiResponse<T>> request,
            Function2<? super ApiResponse<? extends T>, ? super List<? extends Cancellable>, Unit> onSuccess,
            Function2<? super Throwable, ? super List<? extends Cancellable>, Unit> onError) {
        Cancellable handle = this.newRequestHandle(requestName);
        this.handles.put(handle, requestName);
        ApiRequestHandler.Companion.ApiRequestDefinition definition = this.requests.get(requestName);
        // A joining caller only raises the count; its own observable and callbacks are not used,
        // and it learns of the result through the handle list passed to the first caller's
        // callbacks.
        if (definition != null) {
            definition.setInvocationCount(definition.getInvocationCount() + 1);
        } else {
            // The first caller for a name builds the shared request, and building subscribes at
            // once, so the call is already running when it is stored.
            ApiRequest<T> apiRequest = new ApiRequest.Builder<T>(request)
                    .onSuccess(new Function1<ApiResponse<? extends T>, Unit>() {
                        @Override
                        public Unit invoke(ApiResponse<? extends T> response) {
                            // remove runs before the caller's callback, so that callback can start
                            // a fresh request of the same name instead of joining the finished
                            // one.
                            List<Cancellable> removedHandles = ApiRequestHandler.this.remove(requestName);
                            onSuccess.invoke(response, removedHandles);
                            return Unit.INSTANCE;
                        }
                    })
                    .onError(new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable error) {
                            List<Cancellable> removedHandles = ApiRequestHandler.this.remove(requestName);
                            onError.invoke(error, removedHandles);
                            return Unit.INSTANCE;
                        }
                    })
                    .build();
            // a new request starts with one invocation
            ApiRequestHandler.Companion.ApiRequestDefinition newDefinition = new ApiRequestHandler.Companion.ApiRequestDefinition(apiRequest, 1);
            this.requests.put(requestName, newDefinition);
            this.requests.put(requestName, newDefinition);
        }

        return handle;
    }

    public final boolean isRequestInProgress(String requestName) {
        ApiRequestHandler.Companion.ApiRequestDefinition definition = this.requests.get(requestName);
        if (definition != null) {
            ApiRequest<?> apiRequest = definition.getApiRequest();
            if (apiRequest != null) {
                return apiRequest.getInProgress();
            }
        }

        return false;
    }

    /**
     * True if any registered request still awaits its first notification; false when nothing is
     * registered.
     */
    public final boolean isRequestInProgress() {
        boolean result = false;
        Collection<ApiRequestHandler.Companion.ApiRequestDefinition> values = this.requests.values();
        if (!values.isEmpty()) {
            for (ApiRequestHandler.Companion.ApiRequestDefinition it : values) {
                if (it.getApiRequest().getInProgress()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Cancels the shared request and drops every handle for the name without invoking any
     * callback; returns false only when the name is not registered.
     */
    public final boolean cancel(String requestName) {
        boolean result = false;
        ApiRequestHandler.Companion.ApiRequestDefinition definition = this.requests.remove(requestName);
        if (definition != null) {
            definition.getApiRequest().cancel();
            definition.setInvocationCount(0);

            Iterator<Map.Entry<Cancellable, String>> iterator = this.handles.entrySet().iterator();
            while (iterator.hasNext()) {
                String name = iterator.next().getValue();
                if (requestName.equals(name)) {
                    iterator.remove();
                }
            }
            result = true;
        }

        return result;
    }

    public static final class Companion {
        private Companion() {
        }


        /**
         * Pairs the shared ApiRequest with the number of handles still waiting on it; the count
         * starts at 1 and is zeroed when the entry is removed.
         */
        private static final class ApiRequestDefinition {
            private final ApiRequest<?> apiRequest;
            private int invocationCount;

            public final ApiRequest<?> getApiRequest() {
                return this.apiRequest;
            }

            public final int getInvocationCount() {
                return this.invocationCount;
            }

            public final void setInvocationCount(int invocationCount) {
                this.invocationCount = invocationCount;
            }

            public ApiRequestDefinition(ApiRequest<?> apiRequest, int invocationCount) {
                this.apiRequest = apiRequest;
                this.invocationCount = invocationCount;
            }
        }
    }
}
