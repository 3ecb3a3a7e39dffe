/*
 * Turns a file description into an upload job, runs the upload through the TransferApi and reports
 * each job's progress and result as a stream of TransferStatus. upload2 builds a TransferJob in
 * the Queued state and passes it to enqueue, which pushes it into jobQueue. The init pipeline adds
 * the job to the JobRegistry and forwards its status into statusSubject. From there, Progress
 * statuses go straight to observers, while every other status is first written to the registry. A
 * Queued status starts resumeJob, and the statuses of that upload are fed back into statusSubject.
 * getStatuses replays the stored jobs' statuses before the live ones.
 */
package de.callevo.net.util.transfer

import android.content.ContentResolver
import android.content.Context
import android.media.UnsupportedSchemeException
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.MimeTypeMap
import de.syvino.app.android.ParcelUtils
import rx.Emitter
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.Subject
import timber.log.Timber
import java.util.UUID

class Transferer(private val context: Context, private val uploadApi: TransferApi) {

    /**
     * Parcelable holder for one upload request. Parcel layout: source, destination, partName, a
     * boolean flag, then mimeType only when the flag is true.
     */
    class FileDescriptor(val source: Uri, val destination: Uri, val partName: String, val mimeType: String? = null) : Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them; the boolean decides whether
         * a mime string follows, so a null mimeType comes back as null.
         */
        private constructor(source: Parcel) : this(
            Uri.parse(source.readString()), Uri.parse(source.readString()), source.readString(),
            if (ParcelUtils.readBoolean(source))
                source.readString()
            else
                null
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(source.toString())
            dest.writeString(destination.toString())
            dest.writeString(partName)

            ParcelUtils.writeBoolean(dest, mimeType != null)
            if (mimeType != null) {
                dest.writeString(mimeType)
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FileDescriptor> {
                // A null parcel fails here with a NullPointerException.
                override fun createFromParcel(source: Parcel?): FileDescriptor =
                    FileDescriptor(source!!)

                override fun newArray(size: Int): Array<FileDescriptor?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Shared store used by every stage: add on enqueue, update for non-progress statuses, get when
     * starting an upload, getAll in getStatuses.
     */
    private val jobRepository = JobRegistry()
    /**
     * Collects the two long-lived subscriptions created in init.
     */
    private val subscriptions = ArrayList<Subscription>()

    // the main job queue where new jobs are fed in
    private val jobQueue: Subject<TransferJob, TransferJob> =
        PublishSubject.create<TransferJob>().toSerialized()

    // the subject which emits status changes
    private val statusSubject: Subject<TransferStatus, TransferStatus> =
        PublishSubject.create<TransferStatus>().toSerialized()

    // a shared observable with the status updates of the current session
    private val statusObservable: Observable<TransferStatus>

    init {
        // Only jobs whose status is Queued pass the filter; others are dropped without any status.
        // If registry add fails, the error becomes a Failure status for that job instead of ending
        // the queue stream.
        subscriptions.add(jobQueue
            .subscribeOn(Schedulers.io())
            .asObservable()
            .filter { it.status is TransferStatus.Queued }
            .flatMap { job ->
                Timber.d("jobQueue: new job %s", job.id)
                jobRepository.add(job).onErrorResumeNext { e ->
                    Timber.e(e, "onErrorResumeNext")
                    Observable.just(
                        job.withStatus(
                            TransferStatus.Failure(
                                job.id, e
                            )
                        )
                    )
                }
                    .doOnNext {
                    Timber.d(
                        "jobQueue next %s",
                        it.id
                    )
                }
            }
            .map { job ->
                Timber.d("job status: %s", job.status.javaClass.simpleName)
                // The status of the job as returned by the registry is what gets published.
                job.status
            }
            .subscribe({ status ->
                Timber.d("jobQueue.onNext: %s %s", status.id, status.javaClass.simpleName)

                // Re-enters the status stream, where a Queued status reaches the upload starter
                // below.
                statusSubject.onNext(status)
            }, { e ->
                Timber.e(e, "error enqueuing Job")
            })
        )

        // share() lets the Progress branch and the non-progress branch read one upstream
        // subscription and see the same events.
        val statuses = statusSubject.asObservable()
            .doOnNext { event ->
                Timber.d("statusSubject.onNext: %s %s", event.id, event.javaClass.simpleName)
            }
            .doOnError {
                Timber.d("statusSubject.onError")
            }
            .share()

        // Progress updates skip the registry. onBackpressureLatest keeps only the newest one when
        // consumers fall behind, so intermediate fractions may be dropped.
        val sending = statuses
            .doOnNext { status ->
                Timber.d("    Sending?: %s", status.id)
            }
            .filter { status ->
                status is TransferStatus.Progress
            }
            .doOnNext { status ->
                val progress = status as TransferStatus.Progress
                Timber.d(
                    "    Sending!: %s %s (%s / %s)",
                    status.id,
                    progress.fraction,
                    progress.bytesRead,
                    progress.totalBytes
                )
            }
            .onBackpressureLatest()

        // Each non-progress status is persisted through jobRepository.update, and the stored job's
        // status is emitted. Shared because both the upload starter and statusObservable consume
        // it.
        val notInProgress = statuses
            .doOnNext { status ->
                Timber.d("    Not In Progress?: %s (%s)", status.id, status.javaClass.simpleName)
            }
            .filter { status ->
                status !is TransferStatus.Progress
            }
            .doOnNext { s ->
                Timber.d("    Not In Progress!: %s (%s)", s.id, s.javaClass.simpleName)
            }
            .flatMap { status ->
                // updating the job with new status in store
                // only be done when job is not in Progress!
                jobRepository.update(status)
            }
            .map { it.status }
            .share()

        // Upload Job starter
        val uploads = notInProgress
            .doOnNext { status ->
                Timber.d("    Upload?: %s (%s)", status.id, status.javaClass.simpleName)
            }
            .filter { status ->
                status is TransferStatus.Queued
            }
            .flatMap { status ->
                Timber.d("    Upload!: %s (%s)", status.id, status.javaClass.simpleName)

                // Loads the job by id and starts its upload; every status of that upload returns
                // to statusSubject through uploadJobs.
                resumeJob(status).also {
                    Timber.d("  after upload() call")
                }
            }

        // Hot and shared, so a subscriber only sees statuses emitted after it subscribes.
        statusObservable = notInProgress
            .mergeWith(sending)
            .share()

        val uploadJobs = uploads
            .subscribe({ status ->
                when (status) {
                    is TransferStatus.Progress ->
                        Timber.d(
                            "uploadJobs.onNext: %s %s %s %s",
                            status.id,
                            status.javaClass.simpleName,
                            status.bytesRead,
                            status.totalBytes
                        )
                    else -> Timber.d(
                        "uploadJobs.onNext: %s %s",
                        status.id,
                        status.javaClass.simpleName
                    )
                }
                // Example cycle: Queued leads to Progress values and then Success. Success is
                // stored via notInProgress but does not pass the Queued filter, so no second
                // upload starts.
                statusSubject.onNext(status)
            }, { e ->
                Timber.e(e, "uploadJobs.onError")
                // An error terminates statusSubject. A terminated PublishSubject ignores later
                // onNext calls, so no further statuses flow in this instance.
                statusSubject.onError(e)
            }, {
                Timber.d("uploadJobs.onComplete")
                statusSubject.onCompleted()
            })
        subscriptions.add(uploadJobs)
    }


    /**
     * Random UUID string; it is the key for the registry and for matching statuses.
     */
    private fun generateJobId() = UUID.randomUUID().toString()!!

    /**
     * Wraps the API call in a cancellable Observable. Unsubscribing downstream also unsubscribes
     * the inner request. BUFFER keeps every result.
     */
    private fun uploadRequest(job: TransferJob, body: ProgressRequestBody): Observable<TransferPayload<*>> =
        Observable.create({ subscriber ->
            val name = job.name
            // The description sent with the upload is the source's name, not the part name.
            val description = job.source.name

            Timber.d("api.upload(%s)", job.uri)
            val request = uploadApi.upload<Any>(job.uri, name, description, body)
            val subscription = request.subscribe({ result ->
                subscriber.onNext(result)
            }, { error ->
                subscriber.onError(error)
            }, {
                subscriber.onCompleted()
            })

            subscriber.setCancellation {
                subscription.unsubscribe()
            }
        }, Emitter.BackpressureMode.BUFFER)

    private fun createUploadJob(job: TransferJob): Observable<TransferStatus> =
        Observable.create({ subscriber ->
            Timber.d("creating request body...")
            // The body receives the same emitter as the Success and Failure statuses, so anything
            // it emits is interleaved with them in one stream.
            val requestBody = ProgressRequestBody(
                job,
                subscriber
            )

            Timber.d("starting upload")
            val request = uploadRequest(job, requestBody)
            val onNext = { r: TransferPayload<*> ->
                Timber.d("upload completed!")
                subscriber.onNext(TransferStatus.Success(job.id, r))
            }
            // An upload error becomes a Failure status followed by completion, so the outer status
            // stream never sees an error from a single failed upload.
            val onError = { e: Throwable ->
                Timber.d("upload error!")
                subscriber.onNext(TransferStatus.Failure(job.id, e))
                subscriber.onCompleted()
            }

            val subscription = request.subscribe(
                { onNext(it) },
                { onError(it) },
                { subscriber.onCompleted() }
            )

            // Unsubscribing from this status Observable also cancels the running request. LATEST
            // keeps only the newest status under backpressure.
            subscriber.setSubscription(subscription)
        }, Emitter.BackpressureMode.LATEST)

    private fun resumeJob(status: TransferStatus): Observable<TransferStatus> =
        jobRepository.get(status.id)
            .flatMap { job ->
                createUploadJob(job)
            }

    // === PUBLIC API ===

    fun enqueue(job: TransferJob) {
        Timber.d("enqueue: %s", job.id)
        // The serialized subject orders concurrent calls. The method returns right away; registry
        // work and upload happen in the init pipelines.
        jobQueue.onNext(job)
        Timber.d("  return")
    }

    /**
     * concatWith subscribes to the live statuses only after every stored job's status stream
     * completes; live statuses emitted before then are not delivered to this subscriber.
     */
    fun getStatuses(): Observable<TransferStatus> =
        // first, emitting the statuses of all stored jobs
        jobRepository.getAll()
            .flatMap { job ->
                TransferJob.factory.observeStatus(job)
            }
            // then, concatenating status updates of the current session
            .concatWith(statusObservable)

    /**
     * Returns the job id before any upload work runs, so callers can match it against getStatuses.
     * Invalid input throws here and no job is enqueued.
     */
    fun upload2(descriptor: FileDescriptor): String {
        Timber.d("upload{ scheme=%s, source=%s }", descriptor.source.scheme, descriptor.source)

        val jobId: String
        val source: TransferSource

        // Only content and file URIs are accepted; any other scheme throws
        // UnsupportedSchemeException.
        when (descriptor.source.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                jobId = generateJobId()
                source = ContentUriSource.factory.create(context,
                        descriptor.source)
            }

            ContentResolver.SCHEME_FILE -> {
                // remove 'file://' prefix and create the file source
                val fullUrl = descriptor.source.toString()
                val imgPath = Uri.decode(if (fullUrl.startsWith("file://")) {
                    fullUrl.substring(7)
                } else fullUrl)

                // An explicit mime type wins. Otherwise it is guessed from the extension, e.g.
                // "png" gives "image/png". If neither yields one, the method throws before
                // creating a job.
                val mime = if (descriptor.mimeType != null) {
                    descriptor.mimeType
                } else {
                    MimeTypeMap.getFileExtensionFromUrl(fullUrl)?.let {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                    }
                    ?: throw IllegalArgumentException("mime type cannot be detected: ${descriptor.source}")
                }

                // the jobId is used to retrieve status information and jobs generated by this
                // particular upload
                jobId = generateJobId()

                source = FileTransferSource.FACTORY.create(imgPath!!, mime)
            }

            else ->
                throw UnsupportedSchemeException("scheme not supported by Transferer: ${descriptor.source.scheme}")
        }

        // The job starts as Queued so it passes the jobQueue filter and triggers the upload.
        enqueue(TransferJob(
                jobId,
                descriptor.destination,
                descriptor.partName,
                source,
                TransferStatus.Queued(jobId)
        ))

        return jobId
    }
}
