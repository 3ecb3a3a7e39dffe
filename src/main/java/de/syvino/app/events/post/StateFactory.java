/*
 * Two-argument function that turns an upload state and an error into a PostCreationStateEvent,
 * used as one shared instance by PostStoreImpl.
 */
package de.syvino.app.events.post;

import de.syvino.app.media.upload.UploadController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class StateFactory extends Lambda<PostCreationStateEvent> implements Function2<UploadController.State, Throwable, PostCreationStateEvent> {
    /**
     * Set once in the static initializer; the package-private constructor keeps outside code from
     * making more.
     */
    public static final StateFactory INSTANCE;

    @Override
    public final PostCreationStateEvent invoke(UploadController.State state, Throwable error) {
        // The resulting event keeps the state; PostCreationStateEvent keeps no error.
        return new PostCreationStateEvent(state, error);
    }

    StateFactory() {
        // The 2 is the function's arity and matches the two invoke parameters.
        super(2);
    }

    static {
        StateFactory factory = new StateFactory();
        INSTANCE = factory;
    }
}
