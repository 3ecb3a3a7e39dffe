/*
 * Runs the post actions behind PostActions against SyviNoApi: loading, creating and deleting
 * posts, adding and paging comments, and liking or unliking posts. Results are not returned to
 * callers; each outcome is pushed into an Rx subject that the init block registers as an EventBus
 * source. Every network call goes through one shared ApiRequestHandler, keyed by a prefix plus the
 * entity id, so like and unlike on the same post can cancel each other and check what is still
 * pending. Post creation is staged in postCreationQueue: createPost stores a BlankTextCheck
 * request and, when media is attached, uploads it through MediaUploadCoordinator. The store's
 * lambda calls submitPost, which sends the stored request and reports back through
 * onSuccess/onError.
 */
package de.syvino.app.events.post

import android.net.Uri
import de.syvino.app.common.CallbackCancellable
import de.syvino.app.common.Cancellable
import de.syvino.app.common.LikeableHolder
import de.syvino.app.common.PageLoader
import de.syvino.app.analytics2.EventBus
import de.syvino.app.analytics2.EventType
import de.syvino.app.media.upload.MediaUploadCoordinator
import de.syvino.app.media.upload.MediaUploader2
import de.syvino.app.media.upload.UploadController
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.api.syvino.ApiRequestHandler
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse
import de.syvino.app.data.api.syvino.main.ApiEntityRequestException
import de.syvino.app.data.api.syvino.main.ApiEntityRequestFailure
import de.syvino.app.data.api.syvino.main.SyviNoApi
import de.syvino.app.data.api.syvino.main.comment.CommentRequest
import de.syvino.app.data.api.syvino.main.media.MediaType
import de.syvino.app.data.api.syvino.main.media.MediaUrlRequest
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptorRequest
import de.syvino.app.data.api.syvino.main.post.PostCreationImageRequest
import de.syvino.app.data.api.syvino.main.post.PostCreationVideoRequest
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.PFEntity.PFPostEntity
import de.syvino.app.data.entity.checkEntityIdType
import de.syvino.app.data.entity.comment.CommentEntity
import de.syvino.app.data.entity.hasEntityType
import de.syvino.app.data.entity.media.MediaScope
import de.syvino.app.data.entity.post.PostEntity
import de.syvino.app.errors.ErrorHandler
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.net.HttpURLConnection

/**
 * The eventBus parameter is not stored as a property; it is only used in init to register the
 * subjects.
 */
class PostManagerImpl(
    eventBus: EventBus,
    private val api: SyviNoApi,
    private val mediaManager: MediaUploader2,
    private val crashReporter: ErrorHandler,
) : PostActions {
    /**
     * Key prefixes for requestHandler; each one except KEY_CREATE is joined with an entity id, so
     * at most one request per action and post is tracked. KEY_CREATE has no id, so creation uses a
     * single key. likePost and likePfPost share KEY_LIKE, and the two unlike methods share
     * KEY_UNLIKE.
     */
    companion object {
        private const val KEY_GET_POST = "get_"
        private const val KEY_CREATE = "create"
        private const val KEY_DELETE = "delete_"
        private const val KEY_GET_COMMENTS = "get_comments_"
        private const val KEY_COMMENT = "comment_"
        private const val KEY_LIKE = "like_"
        private const val KEY_UNLIKE = "unlike_"
    }

    /**
     * Shared by every request in this class and by each comment PageLoader, so in-progress checks
     * and cancels here see all of them.
     */
    private val requestHandler = ApiRequestHandler()

    private val postCreatedSubject = PublishSubject.create<PostCreatedEvent>()
    /**
     * A BehaviorSubject replays the latest creation state to late subscribers. It is handed to
     * PostStoreImpl, which is the one that writes to it.
     */
    private val creationStateSubject = BehaviorSubject.create<PostCreationStateEvent>()

    /**
     * Also receives the errors from all four like/unlike methods. In RxJava a subject that has
     * received onError is terminated and delivers no further events.
     */
    private val postDetailsSubject = PublishSubject.create<PostReceivedEvent>()
    private val postLikeSubject = PublishSubject.create<LikeableHolder>()
    private val postDeletedSubject = PublishSubject.create<PostDeletedEvent>()

    /**
     * These two only carry PF post like changes, as PostLikeEvent(id, null) without the entity.
     */
    private val postLikedSubject = PublishSubject.create<PostLikeEvent>()
    private val postUnlikedSubject = PublishSubject.create<PostLikeEvent>()


    /**
     * Holds one PageLoader per post id and reuses it across loadPostComments calls until the
     * cancellable returned from that call runs its callback.
     */
    private val commentCache = HashMap<EntityId, PageLoader<CommentEntity>>()


    private val commentsLoadedSubject = PublishSubject.create<PostCommentsReceivedEvent>()

    /**
     * Gets a PostCommentsReceivedEvent holding just the newly created comment, with hasMore always
     * false.
     */
    private val commentCreatedSubject = PublishSubject.create<PostCommentsReceivedEvent>()

    /**
     * The media id list is null when no upload job is attached, as for text-only posts. Otherwise
     * it holds one string per uploaded entity, in job order.
     */
    private fun createImageRequest(request: BlankTextCheck) = PostCreationImageRequest(
        request.data.text,
        request.data.postId?.toString(),
        request.data.authorId?.toString(),
        request.job?.jobs?.map {
            // The upload completion check only calls onSuccess when every descriptor has a
            // non-null entityId, which is what makes this `!!` hold.
            it.entityId!!.toString()
        }
    )

    /**
     * The video endpoint takes a single media id, so only the first job's id is sent. For example,
     * two uploaded videos send only the first id; no job or an empty list sends null.
     */
    private fun createVideoRequest(request: BlankTextCheck) = PostCreationVideoRequest(
        request.data.text,
        request.data.postId?.toString(),
        request.data.authorId?.toString(),
        request.job?.jobs?.map {
            it.entityId!!.toString()
        }?.firstOrNull()
    )

    /**
     * Any media type other than VIDEO, including text-only posts, goes to the image endpoint.
     */
    private fun submitPostCreation(request: BlankTextCheck) =
        if (request.data.mediaType == MediaType.VIDEO) {
            api.createVideoPost(
                createVideoRequest(request)
            )
        } else {
            api.createImagePost(
                createImageRequest(request)
            )
        }

    /**
     * Property initializers run in declaration order, so creationStateSubject must be declared
     * above this line or the store would receive null. The lambda's onSuccess/onError are the
     * store's own callbacks, passed through to submitPost.
     */
    private val postCreationQueue = PostStoreImpl(creationStateSubject) { onSuccess, onError ->
        submitPost(onSuccess, onError)
    }

    /**
     * Runs after all the subjects above are initialized; each subject becomes the EventBus source
     * for its PostEvents key.
     */
    init {
        eventBus.defineSource(PostEvents.postCreatedKey(EventType.factory), postCreatedSubject)
        eventBus.defineSource(PostEvents.postCreationStateChangedKey(EventType.factory), creationStateSubject)

        eventBus.defineSource(PostEvents.postReceivedKey(EventType.factory), postDetailsSubject)
        eventBus.defineSource(PostEvents.postCommentCreatedKey(EventType.factory), commentCreatedSubject)
        eventBus.defineSource(PostEvents.postCommentsReceivedKey(EventType.factory), commentsLoadedSubject)
        eventBus.defineSource(PostEvents.postLikeChangeKey(EventType.factory), postLikeSubject)
        eventBus.defineSource(PostEvents.postDeletedKey(EventType.factory), postDeletedSubject)

        eventBus.defineSource(PostEvents.postLikeKey(EventType.factory), postLikedSubject)
        eventBus.defineSource(PostEvents.postUnlikeKey(EventType.factory), postUnlikedSubject)
    }

    /**
     * Builds one PendingMediaDescriptorRequest with POST scope per media type and sends them all
     * in one MediaUrlRequest. For example, [IMAGE, IMAGE] asks for two descriptors.
     */
    fun generateMediaUrls(mediaTypes: List<MediaType>): Observable<List<PendingMediaDescriptor>> {
        // Observable.from over an empty list completes without emitting anything, so subscribers
        // get no list at all rather than an empty one.
        if (mediaTypes.isEmpty()) {
            // nothing to do
            return Observable.from(emptyList())
        }
        val requestQuery = mediaTypes.map {
            PendingMediaDescriptorRequest(it, MediaScope.POST)
        }

        return api.generateMediaUrl(MediaUrlRequest(requestQuery)).map {

            // Throwing inside map makes Rx deliver the exception to the subscriber's onError.
            if (it.statusCode != HttpURLConnection.HTTP_OK) {
                throw ApiEntityRequestException("Media URLs request error", null, it.error!!)
            }
            val result = it.data!!.objects.result!!
            result.data
        }
    }

    override fun isLikeInProgress(id: EntityId): Boolean {
        checkEntityIdType(id, EntityType.POST)

        return requestHandler.isRequestInProgress(KEY_LIKE + id.entityId)
    }

    override fun isUnlikeInProgress(id: EntityId): Boolean {
        checkEntityIdType(id, EntityType.POST)

        return requestHandler.isRequestInProgress(KEY_UNLIKE + id.entityId)
    }

    /**
     * Keyed per post id. A non-200 response and a transport failure both terminate
     * postDetailsSubject through onError, while a 200 response emits the received post.
     */
    override fun loadPost(id: EntityId): Cancellable {
        return requestHandler.request(
            KEY_GET_POST + id.entityId, api.getPost(id),
            { response, _ ->
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    // error received
                    postDetailsSubject.onError(
                        ApiEntityRequestException("Post details request error", id, response.error!!)
                    )
                } else {
                    // success case
                    val result = response.data!!.objects.result!!
                    val post = result.data

                    postDetailsSubject.onNext(PostReceivedEvent(post))
                }
            },
            { error, _ ->
                postDetailsSubject.onError(ApiEntityRequestFailure("Post details request failed", id, error))
            }
        )
    }

    /**
     * Precondition: the store must report canStart(). The optional ids are type-checked before any
     * state changes, and the state becomes INITIALIZING before the request is stored.
     */
    override fun createPost(text: String, golfClubId: EntityId?, activityId: EntityId?, mediaUris: List<Uri>, mediaType: MediaType) {
        if (!postCreationQueue.canStart()) {
            // should have cancelled or reset the queue before to make sure to submit a new one!
            throw IllegalStateException("post creation request in progress")
        }
        if (golfClubId != null) checkEntityIdType(golfClubId, EntityType.GOLFCLUB)
        if (activityId != null) checkEntityIdType(activityId, EntityType.ACTIVITY)
        postCreationQueue.setState(UploadController.State.INITIALIZING, null)

        // With media, the request carries an upload lambda. The coordinator gets each uri paired
        // with mediaType and POST scope, and a URL supplier that asks for one URL per uri, all of
        // the same mediaType.
        if (mediaUris.isNotEmpty()) {
            postCreationQueue.setRequest(
                BlankTextCheck(postCreationQueue, PostInputData(text, golfClubId, activityId, mediaType),
                    { onSuccess, onError ->
                        MediaUploadCoordinator(
                            mediaManager,
                            mediaUris.map { Triple(it, mediaType, MediaScope.POST) },
                            { generateMediaUrls(mediaUris.map { mediaType }) },
                            { t: Throwable ->
                                onError(t)
                                // The store is told about the failure before it is reported to
                                // crashReporter.
                                crashReporter.handleError(RuntimeException("Post creation: Media upload failed", t), null)
                            },
                            { result: List<MediaUploader2.MediaDescriptor> ->
                                val allSuccessfulUploads = result.all {
                                    // Every descriptor must be non-failed and have an IMAGE or
                                    // VIDEO entity id. For example, three uploads with one failed
                                    // give onError(null) and no submission through this path.
                                    !it.failed && it.entityId != null && hasEntityType(it.entityId!!, EntityType.IMAGE, EntityType.VIDEO)
                                }
                                if (!allSuccessfulUploads) {
                                    onError(null)
                                } else {
                                    onSuccess()
                                }
                            }
                        )
                    }
                ))
            // The media path calls uploadMedia() and the text-only path calls start(). Each path
            // uses the call that matches the request it just stored.
            postCreationQueue.uploadMedia()
        } else {
            postCreationQueue.setRequest(
                    BlankTextCheck(postCreationQueue, PostInputData(text, golfClubId, activityId, mediaType),
                        null
            ))
            postCreationQueue.start()
        }

    }

    /**
     * Accepts both POST and PF_POST ids. Success here is 204 rather than 200. Every outcome is
     * sent with onNext as PostDeletedEvent(id, error), where a null error means the delete
     * succeeded, so this subject never terminates.
     */
    override fun deletePost(id: EntityId): Cancellable {
        checkEntityIdType(id, EntityType.POST, EntityType.PF_POST)

        return requestHandler.request(
            KEY_DELETE + id.entityId, api.deletePost(id),
            { response, _ ->
                if (response.statusCode != HttpURLConnection.HTTP_NO_CONTENT) {
                    // error received
                    val error = ApiEntityRequestException("Post deletion request error", id, response.error!!)
                    postDeletedSubject.onNext(PostDeletedEvent(id, error))
                } else {
                    // success case
                    postDeletedSubject.onNext(PostDeletedEvent(id, null))
                }
            },
            { error, _ ->
                postDeletedSubject.onNext(
                    PostDeletedEvent(
                        id, ApiEntityRequestFailure("Post deletion request failed", id, error)
                    )
                )
            }
        )
    }

    /**
     * On success the callback's items value is passed unchanged into the event as its fourth
     * argument.
     */
    override fun addComment(id: EntityId, text: String): Cancellable {
        checkEntityIdType(id, EntityType.POST)
        return requestHandler.request(
            KEY_COMMENT + id.entityId, api.commentOnPost(id, CommentRequest(text)),
            { response, items ->
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    // error received
                    commentCreatedSubject.onError(
                        ApiEntityRequestException("Post Comment creation request error", id, response.error!!)
                    )
                } else {
                    // success case
                    val result = response.data!!.objects.result!!
                    val comment = result.data

                    commentCreatedSubject.onNext(PostCommentsReceivedEvent(id, listOf(comment), false, items))
                }
            },
            { error, _ ->
                commentCreatedSubject.onError(
                    ApiEntityRequestFailure("Post Comment creation request failed", id, error)
                )
            }
        )
    }

    /**
     * Only resets the creation store; the comment cache and pending requests stay as they are.
     */
    override fun refresh() {
        postCreationQueue.reset()
    }

    /**
     * Cancels any pending like on the same post first, so a later like response cannot override
     * this unlike.
     */
    override fun unlikePost(entity: PostEntity): Cancellable {
        val id = entity.id
        requestHandler.cancel(KEY_LIKE + id.entityId)

        // This must be read before request() below, because that call registers the unlike key
        // itself. For example, a second quick tap finds the first unlike pending and skips the
        // optimistic emit.
        val unlikeWasAlreadyInProgress = requestHandler.isRequestInProgress(KEY_UNLIKE + id.entityId)

        val cancellable = requestHandler.request(
            KEY_UNLIKE + id.entityId, api.unlikePost(id),
            { response, _ ->
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    // error received
                    postDetailsSubject.onError(
                        ApiEntityRequestException("Post unlike request error", id, response.error!!)
                    )
                } else {
                    // success case
                    val result = response.data!!.objects.result!!
                    val post = result.data

                    // The server's copy of the post follows the optimistic emission of the passed
                    // entity.
                    postLikeSubject.onNext(LikeableHolder(post))
                }
            },
            { error, _ ->
                postDetailsSubject.onError(ApiEntityRequestFailure("Post unlike request failed", id, error))
            }
        )
        if (!unlikeWasAlreadyInProgress)
            // The optimistic emit sends the entity exactly as the caller passed it.
            postLikeSubject.onNext(LikeableHolder(entity))

        return cancellable
    }

    /**
     * PF variant: the optimistic emit and the success response send identical PostLikeEvent(id,
     * null) events, so a first call that succeeds is seen twice. Errors go to postDetailsSubject,
     * not postLikedSubject.
     */
    override fun likePfPost(entity: PFPostEntity): Cancellable {
        val id = entity.id
        requestHandler.cancel(KEY_UNLIKE + entity.id.entityId)

        val likeWasAlreadyInProgress = requestHandler.isRequestInProgress(KEY_LIKE + id.entityId)

        val cancellable = requestHandler.request(
            KEY_LIKE + id.entityId, api.likePost(id),
            { response, _ ->
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    // error received
                    postDetailsSubject.onError(
                        ApiEntityRequestException("Post like request error", id, response.error!!)
                    )
                } else {
                    // success case
                    val event = PostLikeEvent(id, null)
                    postLikedSubject.onNext(event)
                }
            },
            { error, _ ->
                postDetailsSubject.onError(ApiEntityRequestFailure("Post like" + "request failed", id, error))
            }
        )
        if (!likeWasAlreadyInProgress)
            postLikedSubject.onNext(PostLikeEvent(id, null))

        return cancellable
    }

    /**
     * Mirror of unlikePost: it cancels any pending unlike, records whether a like was already
     * pending, then emits the passed entity optimistically only on the first call.
     */
    override fun likePost(entity: PostEntity): Cancellable {
        val id = entity.id
        requestHandler.cancel(KEY_UNLIKE + entity.id.entityId)

        val likeWasAlreadyInProgress = requestHandler.isRequestInProgress(KEY_LIKE + id.entityId)
        val cancellable = requestHandler.request(
            KEY_LIKE + id.entityId, api.likePost(id),
            { response, _ ->
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    // error received
                    postDetailsSubject.onError(
                        ApiEntityRequestException("Post like request error", id, response.error!!)
                    )
                } else {
                    // success case
                    val result = response.data!!.objects.result!!
                    val post = result.data
                    postLikeSubject.onNext(LikeableHolder(post))
                }
            },
            { error, _ ->
                postDetailsSubject.onError(ApiEntityRequestFailure("Post like" + "request failed", id, error))
            }
        )
        if (!likeWasAlreadyInProgress)
            postLikeSubject.onNext(LikeableHolder(entity))

        return cancellable
    }

    /**
     * Mirror of likePfPost, with the keys swapped. Success and the optimistic emit both send
     * PostLikeEvent(id, null) on postUnlikedSubject.
     */
    override fun unlikePfPost(entity: PFPostEntity): Cancellable {
        val id = entity.id
        requestHandler.cancel(KEY_LIKE + id.entityId)

        val unlikeWasAlreadyInProgress = requestHandler.isRequestInProgress(KEY_UNLIKE + id.entityId)

        val cancellable = requestHandler.request(
            KEY_UNLIKE + id.entityId, api.unlikePost(id),
            { response, _ ->
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    // error received
                    postDetailsSubject.onError(
                        ApiEntityRequestException("Post unlike request error", id, response.error!!)
                    )
                } else {
                    // success case
                    postUnlikedSubject.onNext(PostLikeEvent(id, null))
                }
            },
            { error, _ ->
                postDetailsSubject.onError(ApiEntityRequestFailure("Post unlike request failed", id, error))
            }
        )
        if (!unlikeWasAlreadyInProgress)
            postUnlikedSubject.onNext(PostLikeEvent(id, null))

        return cancellable
    }

    /**
     * Returns the same store instance that createPost and submitPost use, so callers see and
     * control the live creation state.
     */
    override fun getStore(): PostActions.PostStore {
        return postCreationQueue
    }

    override fun loadPostComments(id: EntityId): Cancellable {
        checkEntityIdType(id, EntityType.POST)

        // The loader's key uses stringValue, whereas the other keys in this class use entityId.
        // Page results go to commentsLoadedSubject and failures go to handleError.
        val loader = commentCache[id] ?: PageLoader(KEY_GET_COMMENTS + id.stringValue, requestHandler,
            { cursor -> api.getPostComments(id, cursor) },
            { items, hasMore, pagingRequestList ->
                commentsLoadedSubject.onNext(PostCommentsReceivedEvent(id, items, hasMore, pagingRequestList))
            },
            { t, _ ->
                handleError(id, t)
            }, null).also {
            commentCache[id] = it
        }
        // Resetting before next() makes every call start again from the first page instead of
        // continuing from where the cached loader stopped.
        loader.reset()

        // The trailing block removes this post's loader from commentCache, so a later call builds
        // a fresh one.
        return CallbackCancellable(loader.next()) {
            // forget the cached loader
            commentCache.remove(id)
        }
    }

    /**
     * A SyviNoApiErrorResponse becomes ApiRequestException and anything else becomes
     * ApiRequestFailure. Both terminate commentsLoadedSubject.
     */
    fun handleError(id: EntityId, t: Throwable) {
        if (t is SyviNoApiErrorResponse) {
            commentsLoadedSubject.onError(ApiRequestException("error during post comments request", t, id))
        } else {
            commentsLoadedSubject.onError(ApiRequestFailure("failure during post comments request", t, id))
        }
    }

    /**
     * Reached through postCreationQueue's lambda. It requires a stored request, and the cast
     * assumes the store only ever holds the BlankTextCheck set by createPost. An empty request
     * throws before any network call.
     */
    fun submitPost(onSuccess: () -> Unit, onError: (Throwable) -> Unit): Cancellable {
        val request = postCreationQueue.getRequest() ?: throw IllegalStateException("post creation data not set")
        if ((request as BlankTextCheck).isEmpty()) throw IllegalArgumentException("no Post data provided")

        return requestHandler.request(
            KEY_CREATE,
            submitPostCreation(request),
            { response, _ ->
                if (response.statusCode != HttpURLConnection.HTTP_CREATED) {
                    // error received
                    val apiException = ApiEntityRequestException("Post creation request error", null, response.error!!)
                    // The store's callback runs before the event is emitted, in both the error and
                    // success branches. Each PostCreatedEvent carries either a post or an
                    // exception, with the other left null.
                    onError(apiException)
                    postCreatedSubject.onNext(PostCreatedEvent(null, apiException))
                } else {
                    // success case
                    val result = response.data!!.objects.result!!
                    val post = result.data

                    onSuccess()
                    postCreatedSubject.onNext(PostCreatedEvent(post, null))
                }
            },
            { error, _ ->
                val apiException = ApiEntityRequestFailure("Post creation request failed", null, error)
                onError(apiException)
                postCreatedSubject.onNext(PostCreatedEvent(null, apiException))
            }
        )
    }
}
