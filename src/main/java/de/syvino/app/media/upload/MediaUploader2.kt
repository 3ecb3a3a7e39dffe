/*
 * Turns picked media into cache files and hands them to a Transferer, then follows each transfer
 * to its end. prepareMediaForUpload2 copies each source into a temp file on the IO scheduler and
 * emits the descriptor with tempFile set on the main thread. Videos are copied byte for byte, and
 * photos are scaled by Picasso and saved as WebP. uploadMedia2 must come after that, since it
 * reads tempFile and target and records each returned job id in jobs. The status subscription made
 * in init takes finished jobs out of that map and flags the descriptor uploaded or failed.
 */
package de.syvino.app.media.upload

import android.app.Application
import android.net.Uri
import com.squareup.picasso.Picasso
import de.syvino.app.data.api.syvino.main.media.MediaType
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.media.MediaScope
import de.syvino.app.image.webp.WebpSaver
import de.syvino.app.schedulers.observeOnMain
import de.callevo.net.util.transfer.Transferer
import de.callevo.net.util.transfer.TransferStatus
import org.threeten.bp.Instant
import rx.Emitter
import rx.Notification
import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class MediaUploader2(
    private val application: Application,
    private val picasso: Picasso,
    private val transferer: Transferer
) {

    val status: Observable<TransferStatus>
        get() = transferer.getStatuses()

    /**
     * Keyed by the job id that upload2 returns. Entries are added in uploadMedia2 and removed by
     * the status subscription, so a status whose id is not here changes nothing.
     */
    private val jobs: MutableMap<String, MediaDescriptor> = mutableMapOf()
    /**
     * Holds saved files that have not yet been queued for upload. uploadMedia2 removes a file once
     * it is queued, and a failed preparation removes the files it created.
     */
    private val tempFiles: MutableSet<File> = mutableSetOf()

    /**
     * Descriptors are shared by reference. The instance stored in jobs is the one the status
     * handler flags, so a caller holding it sees uploaded or failed change.
     */
    class MediaDescriptor(
        val mediaType: MediaType,
        val source: Uri,
        var target: Uri?,
        val mediaData: MediaScope,
        var jobId: String?,
        var entityId: EntityId?
    ) {

        constructor(mediaType: MediaType, source: Uri, target: Uri?, mediaData: MediaScope)
                : this(mediaType, source, target, mediaData, null, null)

        // This is evaluated once, from the constructor's entityId. A later updateTargetJob that
        // sets entityId leaves it as it was.
        val entityIdSet = entityId != null

        var tempFile: File? = null
        var uploaded = false
        var failed = false

        // Returns a new instance that carries over tempFile and both flags. A copy made after
        // uploadMedia2 is not the object in jobs, so later status changes mark only the original.
        fun copy(target: Uri? = this.target, jobId: String? = this.jobId, entityId: EntityId? = this.entityId): MediaDescriptor {

            val mediaDescriptor = MediaDescriptor(mediaType, source, target, mediaData, jobId, entityId)

            mediaDescriptor.tempFile = tempFile
            mediaDescriptor.uploaded = uploaded
            mediaDescriptor.failed = failed

            return mediaDescriptor
        }

        // Changes this instance in place and returns it. Each default keeps the current value, so
        // only the arguments passed change anything.
        fun updateTargetJob(target: Uri? = this.target,
                            jobId: String? = this.jobId,
                            entityId: EntityId? = this.entityId)= apply {

            this.target = target
            this.jobId = jobId
            this.entityId = entityId
        }
    }

    init {

        // Success looks up the temp file before removing the entry, because once the entry is
        // removed the descriptor can no longer be found by id.
        transferer.getStatuses()
            .doOnEach(StatusLogger)
            .subscribe(
                { state ->
                    when (state) {
                        is TransferStatus.Success<*> -> {
                            // Deleting the temp file is best effort; the job is marked uploaded regardless
                            try {
                                jobs[state.id]?.tempFile?.delete()
                            } catch (e: Throwable) {
                            }
                            // remove returns null for an unknown id, so run flags only descriptors
                            // registered here.
                            jobs.remove(state.id)?.run { uploaded = true }
                        }
                        is TransferStatus.Failure ->
                            jobs.remove(state.id)?.run { failed = true }
                    }
                },
                UploadErrorLogger
            )
    }

    private object StatusLogger : Action1<Notification<in TransferStatus>> {
        /**
         * This receives every notification, including errors and completion, not just emitted
         * statuses.
         */
        override fun call(args: Notification<in TransferStatus>?) {
            Timber.v("status(): something happened")
        }
    }

    private object UploadErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            Timber.e(throwable, "Upload failed")
        }
    }

    private object TempFileErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            Timber.e("Temp File creation Error")
        }
    }

    private class SaveErrorLogger constructor(private val mediaDescriptor: MediaDescriptor) : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            Timber.e("Media could not be saved as ${mediaDescriptor.mediaType}")
        }
    }

    private object CompletionLogger : Action0 {
        override fun call() {
            Timber.v("Media preparation completed")
        }
    }

    /**
     * fromCallable defers creation until subscription, which happens on the IO scheduler here, and
     * turns an IOException into onError. With epoch second 42 and last segment "a.jpg", the prefix
     * is "42_a.jpg", and the null suffix makes the name end in ".tmp".
     */
    private fun createTempFileObservable(uriString: String): Observable<File> {

        return Observable.fromCallable {
            val uri = Uri.parse(uriString)
            val lastPathSegment = uri.lastPathSegment

            File.createTempFile("${Instant.now().epochSecond}_$lastPathSegment", null, application.cacheDir)
        }
    }

    /**
     * Reads the whole file at the URI's path component into memory, writes it to the target file,
     * and then emits that file once and completes. Any throwable goes to onError instead.
     */
    private class VideoFileWriter(private val file: File, private val uri: Uri): Action1<Emitter<File>> {

        override fun call(emitter: Emitter<File>) {
            try {
                val bytes = File(uri.path).readBytes()
                FileOutputStream(file).use { fos ->
                    fos.write(bytes)
                }
                emitter.onNext(file)
                emitter.onCompleted()
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    private fun saveVideoObservable(uri: Uri, file: File): Observable<File> {

        Timber.v(" .saveVideo()")
        return Observable.create(VideoFileWriter(file, uri), Emitter.BackpressureMode.LATEST)
    }


    /**
     * flatMap merges the per-item streams, so descriptors may come out in a different order than
     * the list. If any item fails, the whole stream errors and every file created in this call is
     * deleted, including those of items already emitted.
     */
    fun prepareMediaForUpload2(mediaDescriptors: List<MediaDescriptor>): Observable<MediaDescriptor> {

        val createdFiles = mutableListOf<File>()

        Timber.v("prepareMediaForUpload(%s)", mediaDescriptors.map { it.source.toString() })

        return Observable
            .from(mediaDescriptors)
            .observeOn(Schedulers.io())
            .flatMap { mediaDescriptor: MediaDescriptor ->
                Timber.v("createTempFile(%s)", mediaDescriptor.source.toString())
                return@flatMap createTempFileObservable(mediaDescriptor.source.toString())
                    .doOnError(TempFileErrorLogger)
                    .flatMap { file: File ->

                        Timber.v("  temp file created: %s", file.absolutePath)
                        // Recorded before saving starts, so the error handler also deletes a temp
                        // file whose save failed.
                        createdFiles.add(file)
                        Timber.v("  modifying and saving media as WebP: %s", file.absolutePath)

                        val observable =
                            if (mediaDescriptor.mediaType == MediaType.VIDEO) {
                                Timber.v("  Media is Video")
                                saveVideoObservable(mediaDescriptor.source, file)

                            }
                            else {
                                Timber.v("  Media is Photo")
                                val requestCreator = picasso.load(mediaDescriptor.source)
                                requestCreator.apply {
                                        centerInside()
                                        // centerInside with onlyScaleDown fits the image into a
                                        // 2160 square without enlarging it. For example, 4320x3240
                                        // becomes 2160x1620, while 1000x800 stays the same.
                                        resize(2160, 2160)
                                        onlyScaleDown()
                                    }
                                    .let { WebpSaver.saveWebP(it, file) }
                            }

                        return@flatMap observable
                    }
                    .doOnError(SaveErrorLogger(mediaDescriptor))
                    .map { savedFile: File ->

                        Timber.v("  saved as JPEG: %s", savedFile.absolutePath)

                        mediaDescriptor.tempFile = savedFile
                        tempFiles.add(savedFile)
                        createdFiles.add(savedFile)
                        mediaDescriptor
                    }
            }
            .observeOnMain()
            .doOnCompleted(CompletionLogger)
            .doOnError {
                // This runs on the main thread, because it comes after observeOnMain.
                Timber.e("Temp File Error. Removing already created files")
                createdFiles.forEach {
                    Timber.v("removing %s", it.absolutePath)
                    try {
                        it.delete()
                    } catch (e: Throwable) {
                        Timber.e(e, "Temp file deletion failed")
                    } finally {
                        tempFiles.remove(it)
                    }
                }
            }
    }


    /**
     * Works synchronously and returns only the descriptors that were not yet uploaded, after
     * clearing their failed flag. Each one needs a non-null target, or the !! throws, and it needs
     * a tempFile set by prepareMediaForUpload2.
     */
    fun uploadMedia2(mediaDescriptorList: List<MediaDescriptor>): List<MediaDescriptor> {

        val debugList = mediaDescriptorList.map { it.source to it.mediaData }
        Timber.v("uploadMedia(%s)", debugList)

        return mediaDescriptorList
            .filter { !it.uploaded }
            .map {

                it.failed = false

                val source = Uri.fromFile(it.tempFile)

                val fileDescriptor =
                    Transferer.FileDescriptor(
                        source,
                        it.target!!,
                        "file",
                        if (it.mediaType == MediaType.VIDEO) "video/mp4" else "image/webp"
                    )

                Timber.v("create Job for %s", it.source to it.mediaData)

                Timber.v("before=%s", System.currentTimeMillis())
                val jobId = transferer.upload2(fileDescriptor)
                it.updateTargetJob(jobId = jobId)
                // The entry is added only after upload2 returns. Only from then on can the status
                // handler match this job id.
                this.jobs[jobId] = it
                Timber.v("after=%s", System.currentTimeMillis())
                Timber.v("  created %s", jobId)
                // From here on the queued upload owns the file, and the status handler deletes it
                // after a success.
                tempFiles.remove(it.tempFile)
                it
            }
    }

}
