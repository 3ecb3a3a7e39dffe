/*
 * Drives a batch of media uploads through three steps chained by Rx callbacks: it builds and
 * prepares descriptors from (uri, type, scope) triples, starts uploads for those not yet uploaded,
 * then watches transfer statuses until every job has succeeded or failed. start is the entry
 * point. The jobs list it fills is shared state read by every later step, and a start call made
 * after preparation goes straight to the upload step. Results reach the caller only through the
 * onError and onComplete callbacks, and onComplete receives the whole jobs list.
 */
package de.syvino.app.media.upload;

import android.net.Uri;

import de.syvino.app.schedulers.MainThreadKt;
import de.syvino.app.data.api.syvino.main.media.MediaType;
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor;
import de.syvino.app.data.entity.media.MediaScope;
import de.callevo.net.util.transfer.TransferStatus;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaUploadCoordinator {

    private final Function1<Throwable, Unit> onError;
    private final Function1<List<MediaUploader2.MediaDescriptor>, Unit> onComplete;
    private final MediaUploader2 mediaUploader;
    private final List<Triple<Uri, MediaType, MediaScope>> pendingItems;
    private final Function1<List<? extends MediaType>, Observable<List<PendingMediaDescriptor>>> requestMediaUrls;
    /**
     * Prepared descriptors, appended as prepareMediaForUpload2 emits them; start checks whether
     * this list is empty to decide whether preparation has run.
     */
    private final List<MediaUploader2.MediaDescriptor> jobs;

    public MediaUploadCoordinator(final MediaUploader2 mediaUploader,
                                  final List<? extends Triple<? extends Uri, ? extends MediaType, ? extends MediaScope>> mediaData,
                                  final Function1<? super List<? extends MediaType>, ? extends Observable<List<PendingMediaDescriptor>>> requestMediaUrls,
                                  final Function1<? super Throwable, Unit> onError,
                                  final Function1<? super List<MediaUploader2.MediaDescriptor>, Unit> onComplete) {
        this.mediaUploader = mediaUploader;
        this.pendingItems = (List<Triple<Uri, MediaType, MediaScope>>) (List) mediaData;
        this.requestMediaUrls = (Function1<List<? extends MediaType>, Observable<List<PendingMediaDescriptor>>>) (Function1) requestMediaUrls;
        this.onError = (Function1<Throwable, Unit>) (Function1) onError;
        this.onComplete = (Function1<List<MediaUploader2.MediaDescriptor>, Unit>) (Function1) onComplete;
        jobs = new ArrayList<>();
    }

    public void start() {
        // An empty list means preparation has produced nothing yet; otherwise the prepared
        // descriptors are reused and only the uploads are started.
        if (this.jobs.isEmpty()) {
            createMediaJobs();
        } else {
            startUploads();
        }
    }

    private void createMediaJobs() {
        final List<Triple<Uri, MediaType, MediaScope>> draftMedia = this.pendingItems;

        final List<MediaUploader2.MediaDescriptor> descriptors = new ArrayList<>(draftMedia.size());
        for (Triple<Uri, MediaType, MediaScope> mediaItem : draftMedia) {
            Timber.d("Creating MediaDescriptor: uri=%s, scope=%s", mediaItem.getFirst().toString(), mediaItem.getThird().toString());
            // The third descriptor argument starts as Uri.EMPTY; upload urls are attached later in
            // startUploads.
            descriptors.add(new MediaUploader2.MediaDescriptor(mediaItem.getSecond(), mediaItem.getFirst(), Uri.EMPTY, mediaItem.getThird()));
        }

        MainThreadKt.observeOnMain(this.mediaUploader.prepareMediaForUpload2(descriptors))
                .subscribe(
                        it -> {
                            Timber.d("  Created: uri=%s, scope=%s", it.getSource().toString(), it.getMediaData().toString());
                            // Uploads begin only in onCompleted, after every prepared descriptor
                            // has been collected.
                            this.jobs.add(it);
                        },
                        throwable -> this.onError.invoke(throwable),
                        () -> {
                            Timber.d("temp files created");
                            MediaUploadCoordinator.this.startUploads();
                        }
                );
    }

    private void trackProgress() {
        // Ids of all jobs, including those already uploaded; the size of this list is the total
        // that tracking waits for.
        final List<String> jobIds = new ArrayList<>(this.jobs.size());
        for (MediaUploader2.MediaDescriptor descriptor : this.jobs) {
            jobIds.add(descriptor.getJobId());
        }
        // The subscriber writes these lists on the io scheduler while PendingJobFilter reads them
        // upstream, so copy-on-write lists are used for access across threads.
        final List<String> completed = new CopyOnWriteArrayList<>();
        final List<String> failed = new CopyOnWriteArrayList<>();

        final List<MediaUploader2.MediaDescriptor> uploadedJobs = new ArrayList<>();
        // Jobs already marked uploaded count as completed before any status arrives, so a run that
        // uploads only the rest can still reach the total.
        for (MediaUploader2.MediaDescriptor descriptor : this.jobs) {
            if (descriptor.getUploaded()) {
                uploadedJobs.add(descriptor);
            }
        }

        // an uploaded descriptor is expected to carry its job id
        for (MediaUploader2.MediaDescriptor descriptor : uploadedJobs) {
            String jobId = descriptor.getJobId();
            if (jobId == null) {
                throw new NullPointerException();
            }
            completed.add(jobId);
        }

        Timber.d("%d jobs", jobIds.size());
        Timber.d("  %d already completed", completed.size());

        final Observable<TransferStatus> statusUpdates = this.mediaUploader.getStatus()
                .doOnNext(UploadStatusLogger.INSTANCE)
                .doOnError(UploadErrorLogger.INSTANCE)
                .filter(new KnownJobFilter(jobIds))
                .takeWhile(new PendingJobFilter(jobIds, completed, failed));

        MainThreadKt.observeOnMain(statusUpdates)
                .doOnNext(UploadStatusPrinter.INSTANCE)
                .observeOn(Schedulers.io())
                .subscribe(
                        it -> {
                            if (it instanceof TransferStatus.Success) {
                                completed.add(it.getId());
                            } else if (it instanceof TransferStatus.Failure) {
                                failed.add(it.getId());
                            }

                            Timber.d("jobs: %d, completed: %d, failed: %d", jobIds.size(), completed.size(), failed.size());

                            // every job has either completed or failed
                            if (completed.size() + failed.size() == jobIds.size()) {
                                // Example: 3 jobs with 1 already uploaded start at completed 1; a
                                // success for the second and a failure for the third give 2 + 1 =
                                // 3, so onComplete receives all three descriptors, including the
                                // failed one.
                                MediaUploadCoordinator.this.onComplete.invoke(MediaUploadCoordinator.this.jobs);
                            }
                        },
                        it -> {
                            Timber.e(it, "status updates failure");
                            MediaUploadCoordinator.this.onError.invoke(it);
                        }
                );
    }

    private void startUploads() {
        final List<MediaUploader2.MediaDescriptor> openMediaDescriptors = new ArrayList<>();
        for (MediaUploader2.MediaDescriptor media : this.jobs) {
            if (!media.getUploaded()) {
                openMediaDescriptors.add(media);
            }
        }

        // upload urls are requested as soon as one open descriptor has no entity id yet
        boolean needsUrls = false;
        for (MediaUploader2.MediaDescriptor media : openMediaDescriptors) {
            if (!media.getEntityIdSet()) {
                needsUrls = true;
                break;
            }
        }

        final Observable<List<MediaUploader2.MediaDescriptor>> obs;
        if (needsUrls) {
            // Types are requested for every open descriptor in list order, even those that already
            // have an entity id, because UploadUrlAssigner matches by position; for open [A with
            // id, B without], [A.type, B.type] is requested.
            final List<MediaType> mediaTypes = new ArrayList<>(openMediaDescriptors.size());
            for (MediaUploader2.MediaDescriptor media : openMediaDescriptors) {
                mediaTypes.add(media.getMediaType());
            }
            obs = this.requestMediaUrls.invoke(mediaTypes)
                    .map(new UploadUrlAssigner(openMediaDescriptors));
        } else {
            obs = Observable.just(openMediaDescriptors);
        }

        // uploadMedia2 runs inside map, always on openMediaDescriptors; its result is not used,
        // and each emission starts progress tracking.
        MainThreadKt.observeOnMain(obs.map(it ->
                MediaUploadCoordinator.this.mediaUploader.uploadMedia2(openMediaDescriptors)))
                .subscribe(
                        it -> {
                            Timber.d("Jobs started, tracking progress");
                            MediaUploadCoordinator.this.trackProgress();
                        },
                        it -> {
                            Timber.e(it, "media upload failure");
                            MediaUploadCoordinator.this.onError.invoke(it);
                        }
                );
    }

    public List<MediaUploader2.MediaDescriptor> getJobs() {
        return this.jobs;
    }
}
