/*
 * Base state machine for one upload: it holds the current State, the UploadRequest whose
 * coordinator uploads media, and a Subject on which every state change is published after
 * errorMapper combines the new state with any error. uploadMedia starts the coordinator, start
 * runs the job built by jobFactory, and that job's OnSuccess and OnFailure callbacks move the
 * state to SUCCESS or FAILED. retry continues from FAILED and reset returns a finished uploader to
 * IDLE.
 */
package de.syvino.app.media.upload;

import de.syvino.app.common.Cancellable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public abstract class MediaUploader<T, U> implements UploadController<T> {
    /**
     * Starts as IDLE and changes only through setState, which ignores a change to the current
     * state.
     */
    private UploadController.State state;
    private UploadRequest<T> request;
    private Cancellable currentJob;
    /**
     * Gets one item per actual state change; a setState to the current state emits nothing.
     */
    private final rx.subjects.Subject<U, U> progressSubject;
    private final Function2<UploadController.State, Throwable, U> errorMapper;
    /**
     * Receives the success and failure callbacks and returns a Cancellable for the running job.
     */
    private final Function2<Function0<Unit>, Function1<? super Throwable, Unit>, Cancellable> jobFactory;

    final class OnSuccess extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
            invokeTyped();
            return Unit.INSTANCE;
        }

        public final void invokeTyped() {
            // The job reference is cleared before the state changes, so listeners reacting to
            // SUCCESS see no job.
            MediaUploader.this.currentJob = null;
            MediaUploader.this.setState(UploadController.State.SUCCESS, null);
        }

        OnSuccess() {
            super(0);
        }
    }

    final class OnFailure extends Lambda<Unit> implements Function1<Throwable, Unit> {
        @Override
        public Unit invoke(Throwable error) {
            invokeTyped(error);
            return Unit.INSTANCE;
        }

        public final void invokeTyped(Throwable error) {
            MediaUploader.this.currentJob = null;
            MediaUploader.this.setState(UploadController.State.FAILED, error);
        }

        OnFailure() {
            super(1);
        }
    }

    @Override
    public boolean canStart() {
        // False in FAILED and in every in-progress state.
        return this.state == UploadController.State.IDLE || this.state == UploadController.State.SUCCESS;
    }

    @Override
    public List<MediaUploader2.MediaDescriptor> getMediaItems() {
        // A missing request, coordinator or job list each yield an empty list rather than null.
        UploadRequest<T> request = this.request;
        if (request != null) {
            MediaUploadCoordinator coordinator = request.getJob();
            if (coordinator != null) {
                Iterable<MediaUploader2.MediaDescriptor> jobs = coordinator.getJobs();
                if (jobs != null) {
                    List<MediaUploader2.MediaDescriptor> items =
                            new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jobs, 10));
                    for (MediaUploader2.MediaDescriptor item : jobs) {
                        // Each descriptor is copied with its own target, job id and entity id, so
                        // callers receive new objects.
                        items.add(item.copy(item.getTarget(), item.getJobId(), item.getEntityId()));
                    }
                    return items;
                }
            }
        }

        return CollectionsKt.emptyList();
    }

    @Override
    public void reset() {
        // IDLE is left as is, SUCCESS and FAILED return to IDLE, and any in-progress state throws.
        switch (this.state) {
            case IDLE:
                break;
            case SUCCESS:
            case FAILED:
                this.setState(UploadController.State.IDLE, null);
                break;
            default:
                throw new IllegalStateException("illegal state for reset: " + this.state);
        }
    }

    public UploadRequest<T> getRequest() {
        return this.request;
    }

    public void retry() {
        // Example: two items, one with its entity id unset, gives needsUpload true and calls
        // uploadMedia; if every item has an entity id and none failed, start runs the request
        // directly.
        if (this.state == UploadController.State.FAILED) {
            // Listeners see INITIALIZING before either branch runs.
            this.setState(UploadController.State.INITIALIZING, null);

            // media without an entity id or with a failed upload has to be uploaded again first
            boolean needsUpload = false;
            for (MediaUploader2.MediaDescriptor item : this.getMediaItems()) {
                if (!item.getEntityIdSet() || item.getFailed()) {
                    needsUpload = true;
                    break;
                }
            }

            if (needsUpload) {
                this.uploadMedia();
            } else {
                this.start();
            }

        } else {
            throw new IllegalStateException("illegal state for retry: " + this.state);
        }
    }

    public void setRequest(UploadRequest<T> jobRequest) {
        this.request = jobRequest;
    }

    @Override
    public void start() {
        this.setState(UploadController.State.FINISHING_REQUEST, null);
        Cancellable job = this.jobFactory.invoke(new OnSuccess(), new OnFailure());
    }

    public void uploadMedia() {
        UploadRequest<T> request = this.request;
        if (request != null) {
            MediaUploadCoordinator coordinator = request.getJob();
            if (coordinator != null) {
                // Without a request or coordinator nothing happens, the state included.
                this.setState(UploadController.State.UPLOADING_MEDIA, null);
                coordinator.start();
            }
        }

    }

    private final void publishError(Throwable error) {
        // setState assigns before calling this, so errorMapper receives the new state; error is
        // null for every change except FAILED from a callback.
        this.progressSubject.onNext(this.errorMapper.invoke(this.state, error));
    }

    @Override
    public void setState(UploadController.State state, Throwable error) {
        if (this.state != state) {
            this.state = state;
            this.publishError(error);
        }

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MediaUploader(rx.subjects.Subject<U, U> progressSubject, UploadRequest<T> request, Function2<? super Function0<Unit>, ? super Function1<? super Throwable, Unit>, ? extends Cancellable> jobFactory, Function2<? super UploadController.State, ? super Throwable, ? extends U> errorMapper) {
        this.progressSubject = progressSubject;
        this.jobFactory = (Function2) jobFactory;
        this.errorMapper = (Function2) errorMapper;
        this.request = request;
        this.state = UploadController.State.IDLE;
    }
}
