/*
 * Post store built on MediaUploader with PostInput as upload input and PostCreationStateEvent as
 * its progress event type. It adds no behaviour of its own and only fixes the constructor
 * arguments.
 */
package de.syvino.app.events.post;

import de.syvino.app.common.Cancellable;
import de.syvino.app.media.upload.MediaUploader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import rx.subjects.Subject;

public final class PostStoreImpl
        extends MediaUploader<PostActions.PostInput, PostCreationStateEvent>
        implements PostActions.PostStore {

    /**
     * jobFactory takes a no-argument action and an error callback and returns a Cancellable, and
     * StateFactory.INSTANCE supplies the PostCreationStateEvent instances.
     */
    public PostStoreImpl(
            final Subject<PostCreationStateEvent,PostCreationStateEvent> progressSubject,
            final Function2<? super Function0<Unit>,? super Function1<? super Throwable,Unit>,? extends Cancellable> jobFactory) {
        // The second constructor argument, the request, stays at its default, null.
        super(progressSubject, null, jobFactory, StateFactory.INSTANCE);
    }

}
