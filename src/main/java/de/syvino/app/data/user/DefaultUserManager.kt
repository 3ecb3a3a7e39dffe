/*
 * Turns user actions into keyed API requests and publishes each outcome on an Rx subject that is
 * registered with the EventBus at construction. The actions are follow, unfollow, block, unblock,
 * marking golf clubs as played, setting my golf club, loading details and refreshing the current
 * user. ApiRequestHandler tracks in-flight requests by string key, and opposing actions on the
 * same entity cancel each other's key before sending. Profile edits run through UserDataStore.
 * updateUser stores a UserDataRequest and then either uploads media or starts. The store later
 * calls createProfileEditTask, which builds the API request from that stored data and the uploaded
 * media ids.
 */
package de.syvino.app.data.user

import de.syvino.app.common.AuthenticatedActorHolder
import de.syvino.app.common.Cancellable
import de.syvino.app.analytics2.EventBus
import de.syvino.app.analytics2.EventType
import de.syvino.app.media.upload.MediaUploader2
import de.syvino.app.media.upload.UploadController
import de.syvino.app.events.post.AuthorFollowEvent
import de.syvino.app.events.post.PostEvents
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.data.api.syvino.ApiRequestHandler
import de.syvino.app.data.api.syvino.main.ApiEntityRequestException
import de.syvino.app.data.api.syvino.main.ApiEntityRequestFailure
import de.syvino.app.data.api.syvino.main.SyviNoApi
import de.syvino.app.data.api.syvino.main.SingleData
import de.syvino.app.data.api.syvino.main.media.MediaType
import de.syvino.app.data.api.syvino.main.media.MediaUrlRequest
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptorRequest
import de.syvino.app.data.api.syvino.main.user.GolfClubPlayedRequest
import de.syvino.app.data.api.syvino.main.user.UserProfileEditRequest
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.PFEntity.PFUserEntity
import de.syvino.app.data.entity.checkEntityIdType
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.media.MediaScope
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.data.entity.user.UserEntityType
import de.syvino.app.errors.ErrorHandler
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * eventBus is only used in init to register the subjects and is not kept as a field.
 */
class DefaultUserManager(eventBus: EventBus,
                         private val api: SyviNoApi,
                         internal val sessionStore: MediaUploader2,
                         internal val settings: CurrentUser,
                         internal val userStore: UserEntityType,
                         internal val tracker: ErrorHandler) : UserService {

    /**
     * Keys are a prefix plus the entity id, or a fixed key. cancel and isRequestInProgress must
     * build exactly the same string as the matching request call, or they miss it.
     */
    internal val requestHandler = ApiRequestHandler()
    /**
     * PublishSubjects emit only to subscribers present at the moment of onNext, so results
     * published before anyone subscribes are not seen.
     */
    private val userDetailSubject = PublishSubject.create<UserLoadResult>()
    private val userRemoteDataSubject = PublishSubject.create<RemoteUserResult>()
    private val userFollowSubject = PublishSubject.create<AuthenticatedActorHolder>()
    private val followedUserSubject = PublishSubject.create<AuthorFollowEvent>()
    /**
     * A BehaviorSubject, so a new subscriber at once receives the most recent UserEditResult.
     */
    private val profileEditSubject = BehaviorSubject.create<UserEditResult>()
    /**
     * Carries UserActionState for block, unblock and set-my-golf-club outcomes.
     */
    internal val myGolfClubSubject = PublishSubject.create<UserActionState>()
    /**
     * The lambda is the store's task factory. It calls createProfileEditTask, which needs
     * getRequest() to be non-null, so setRequest must run before the store starts; updateUser does
     * this.
     */
    private val profileEditor = UserDataStore(profileEditSubject, { onSaved, onError -> createProfileEditTask(onSaved, onError) })

    init {
        // Each subject is exposed as an event source under a key from UserStores or PostEvents
        // built with EventType.factory.
        eventBus.defineSource(UserStores.userEvents(EventType.factory), myGolfClubSubject)
        eventBus.defineSource(UserStores.remoteUserData(EventType.factory), userRemoteDataSubject)
        eventBus.defineSource(UserStores.userUpdates(EventType.factory), userDetailSubject)
        eventBus.defineSource(UserStores.userFollowChanges(EventType.factory), userFollowSubject)

        eventBus.defineSource(UserStores.userProfileEdits(EventType.factory), profileEditSubject)
        eventBus.defineSource(PostEvents.authorFollowKey(EventType.factory), followedUserSubject)
    }

    /**
     * Throws IllegalStateException when the store holds no request. When there is no job, or no
     * job matches a scope, the matching image id stays null and null is sent for it.
     */
    fun createProfileEditTask(onSaved: () -> Unit, onError: (Throwable) -> Unit): Cancellable {
        val editRequest = profileEditor.getRequest() ?: throw IllegalStateException("profile edit data not set")
        // Takes the first job whose media type is IMAGE and whose scope is AVATAR; the next line
        // does the same for COVER.
        val imageId = editRequest.getJob()?.getJobs()?.firstOrNull({it.mediaType == MediaType.IMAGE && it.mediaData == MediaScope.AVATAR})?.entityId
        val coverId = editRequest.getJob()?.getJobs()?.firstOrNull({it.mediaType == MediaType.IMAGE && it.mediaData == MediaScope.COVER})?.entityId

        // display name is firstname + lastname

        val name = StringBuilder(editRequest.getData().getFirstname())
        // With firstname "A" and lastname "B" the name is "A B". With a null lastname it is just
        // "A", with no trailing space.
        if (editRequest.getData().getLastname() != null) {
            name.append(" ").append(editRequest.getData().getLastname())
        }

        val request = UserProfileEditRequest(
                editRequest.getData().getFirstname(),
                editRequest.getData().getLastname(),
                name.toString(),
                editRequest.getData().getHandicap(),
                editRequest.getData().getMotto(),
                imageId?.getStringValue(),
                coverId?.getStringValue())
        // The cast needs the stored request to be a UserDataRequest, which updateUser always sets;
        // any other type throws ClassCastException here.
        return ProfileEditOperation(this, request, onError, editRequest as UserDataRequest, onSaved)
    }

    fun getApi(): SyviNoApi {
        return api
    }

    /**
     * Asks the API only for the media slots that are needed. Both flags true gives one request
     * holding AVATAR then COVER descriptors, in that order.
     */
    fun getPendingMediaUrls(imageRequired: Boolean, backgroundRequired: Boolean): Observable<List<PendingMediaDescriptor>> {
        if (imageRequired || backgroundRequired) {
            val res = ArrayList<PendingMediaDescriptorRequest>()
            if (imageRequired) {
                res.add(PendingMediaDescriptorRequest(MediaType.IMAGE, MediaScope.AVATAR))
            }

            if (backgroundRequired) {
                res.add(PendingMediaDescriptorRequest(MediaType.IMAGE, MediaScope.COVER))
            }

            // MediaUrlsMapper turns the API response into the descriptor list.
            return api.generateMediaUrl(MediaUrlRequest(res)).map(MediaUrlsMapper)

        } else {
            // Observable.from over an empty list emits no item and just completes, so callers get
            // no list at all rather than an empty one.
            return Observable.from<List<PendingMediaDescriptor>>(emptyList())
        }
    }

    /**
     * checkEntityIdType limits this to USER ids. The key is "follow_" plus the id, the same one
     * used by followUser and followPfUser.
     */
    override fun isFollowInProgress(id: EntityId): Boolean {
        checkEntityIdType(id, EntityType.USER)
        return requestHandler.isRequestInProgress(FOLLOW_PREFIX + id.getEntityId())
    }

    override fun isUnfollowInProgress(id: EntityId): Boolean {
        checkEntityIdType(id, EntityType.USER)
        return requestHandler.isRequestInProgress(UNFOLLOW_PREFIX + id.getEntityId())
    }

    override fun isBlockInProgress(id: EntityId): Boolean {
        checkEntityIdType(id, EntityType.USER)
        return requestHandler.isRequestInProgress(BLOCK_USER_PREFIX + id.getEntityId())
    }

    /**
     * Sends a block request under "block_user_" plus the id. Only status 204 counts as success;
     * any other status, or a thrown error, is reported on myGolfClubSubject as a BLOCK_USER state
     * with the user and an exception.
     */
    override fun blockUser(user: UserEntity): Cancellable {

        val id = user.getId()
        // if request for unblock is in progress cancel
        requestHandler.cancel(UNBLOCK_USER_PREFIX + id.getEntityId())

        // The response is destructured into status, payload and error. On a non-204 status,
        // error!! expects the response to carry an error body and throws otherwise.
        return requestHandler.request(BLOCK_USER_PREFIX + id.getEntityId(), api.blockUser(id), { (status, payload, error), _ ->
            if (status != 204) {
                val exception = ApiEntityRequestException("Block User request error", id, error!!)
                myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.BLOCK_USER,listOf(user) ,exception))
            } else {
                myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.BLOCK_USER,listOf(user), null))
            }
        }, { throwable, _ ->
            myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.BLOCK_USER,listOf(user), ApiEntityRequestFailure("Block User request failure",id, throwable)))
        })
    }

    /**
     * Cancels any pending unfollow of the same user, sends a follow and publishes the user at
     * once. On 200 the server's entity goes to both userFollowSubject and userDetailSubject;
     * failures go only to userDetailSubject.
     */
    override fun followUser(user: UserEntity): Cancellable {

        val id = user.getId()
        // if request for unfollow is in progress cancel
        requestHandler.cancel(UNFOLLOW_PREFIX + id.getEntityId())

        // Read before request() is called, so this reflects an earlier follow for this key that is
        // still running.
        val inProgress = requestHandler.isRequestInProgress(FOLLOW_PREFIX + id.getEntityId())

        val cancelable = requestHandler.request(FOLLOW_PREFIX + id.getEntityId(), api.followUser(id), { (status, payload, error), _ ->
            if (status != 200) {
                val exception = ApiEntityRequestException("User follow request error", id, error!!)
                userDetailSubject.onNext(UserLoadResult(null, exception))
            } else {
                // The payload result must be a SingleData of UserEntity; a null payload or result
                // throws at the !! here.
                val follow = ((payload!!.getObjects().getResult()!! as SingleData<out UserEntity>).getData())
                userFollowSubject.onNext(AuthenticatedActorHolder(follow))
                userDetailSubject.onNext(UserLoadResult(follow, null))
            }
        }, { throwable, _ ->
            userDetailSubject.onNext(UserLoadResult(null, ApiEntityRequestFailure("User follow request failed",id, throwable)))
        })

        // publish the new state at once unless the same request was already running
        if (!inProgress){
            // Publishes the local entity as the new state at once. If the request then succeeds, a
            // second emission carries the server's entity.
            userFollowSubject.onNext(AuthenticatedActorHolder(user))
        }

        return cancelable
    }

    /**
     * Cancels a pending removal for the same club, then marks it as played with an optional date.
     * The updated user, or the failure, is published on userDetailSubject.
     */
    override fun addGolfClubPlayed(id: EntityId, date: org.threeten.bp.Instant?): Cancellable {
        checkEntityIdType(id, EntityType.GOLFCLUB)

        requestHandler.cancel(REMOVE_PLAYED_PREFIX + id.getEntityId())

        val cancellable = requestHandler.request(SET_PLAYED_PREFIX + id.getEntityId(), api.addGolfClubPlayed(id, GolfClubPlayedRequest(date)), { (status, payload, error), _ ->
            if (status != 200) {
                val exception = ApiEntityRequestException("SetGolfClubPlayed request error", id, error!!)
                userDetailSubject.onNext(UserLoadResult(null, exception))
            } else {
                val userEntity = ((payload!!.getObjects().getResult()!! as SingleData<out UserEntity>).getData())
                userDetailSubject.onNext(UserLoadResult(userEntity, null))
            }
        }, { throwable, _ ->
            userDetailSubject.onNext(UserLoadResult(null, ApiEntityRequestFailure("SetGolfClubPlayed request failed",id, throwable)))
        })


        return cancellable
    }

    /**
     * Only clears the profile editor's state; requests under requestHandler keys are left running.
     */
    override fun reset() {
        profileEditor.reset()
    }

    /**
     * No entity type check and no cancellation here. The key is "get_" plus the id, so the key for
     * a given id is the same on every call.
     */
    override fun getUserDetails(id: EntityId): Cancellable {

        val cancellable = requestHandler.request(GET_PREFIX + id.getEntityId(), api.getUserDetails(id), { (status, payload, error), _ ->
            if (status != 200) {
                val exception = ApiEntityRequestException("UserDetail request error", id, error!!)
                userDetailSubject.onNext(UserLoadResult(null, exception))
            } else {
                val user = (payload!!.getObjects().getResult()!! as SingleData<out UserEntity>).getData()


                userDetailSubject.onNext(UserLoadResult(user, null))
            }
        }, { throwable, _ ->
            val exception = ApiEntityRequestFailure("UserDetail request failed",id, throwable)
            userDetailSubject.onNext(UserLoadResult(null, exception))
        })


        return cancellable
    }

    override fun updateUser(details: UserService.UserDetails) {


        // Refuses to start a second edit while the store reports one cannot start.
        if(!profileEditor.canStart()) {
            throw IllegalStateException("user profile edit request in progress")
        }

        if(details.isFollowed && details.getId() != null) {
            checkEntityIdType(details.getId()!!, EntityType.GOLFCLUB);
        }

        // Null URLs are dropped. For example, only an avatar URL gives a one-element list, so the
        // upload path is taken.
        val upload = listOfNotNull(details.getAvatarUrl(), details.getBackgroundUrl())
        // The state is set to INITIALIZING before the request is stored and the work begins.
        profileEditor.setState(UploadController.State.INITIALIZING, null)
        if(!upload.isEmpty()) {
            // With media, the request carries a ProfileMediaUploadFlow and the store uploads
            // first. Without media the flow is null and the store starts the edit directly.
            val flow = ProfileMediaUploadFlow(this, details)
            profileEditor.setRequest(UserDataRequest(profileEditor, details, flow))
            profileEditor.uploadMedia()
        } else {
            profileEditor.setRequest(UserDataRequest(profileEditor, details, null))
            profileEditor.start()
        }

    }

    override fun unblockUser(user: UserEntity): Cancellable {
        val id = user.getId()
        // if request for block is in progress cancel
        requestHandler.cancel(BLOCK_USER_PREFIX + id.getEntityId())



        // Cancels the block key, then sends an unblock request under the unblock key. As in
        // blockUser, only 204 counts as success.
        return requestHandler.request(UNBLOCK_USER_PREFIX + id.getEntityId(), api.unblockUser(id), { (status, payload, error), _ ->
            if (status != 204) {
                val exception = ApiEntityRequestException("Unblock User request error", id, error!!)
                myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.UNBLOCK_USER,listOf(user) ,exception))
            } else {
                myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.UNBLOCK_USER,listOf(user), null))
            }
        }, { throwable, _ ->
            myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.UNBLOCK_USER,listOf(user), ApiEntityRequestFailure("Unblock User request failure",id, throwable)))
        })
    }

    /**
     * The returned store is the same profileEditor that drives profile edits and publishes on
     * profileEditSubject.
     */
    override fun getStore(): UserService.UserStore {
       return profileEditor
    }

    override fun followPfUser(user : PFUserEntity): Cancellable {
        // No type check on the id. followUser uses the same follow/unfollow keys, so these calls
        // cancel and detect each other for the same id.
        val id = user.getId()
        // if request for unfollow is in progress cancel
        requestHandler.cancel(UNFOLLOW_PREFIX + id.getEntityId())

        val inProgress = requestHandler.isRequestInProgress(FOLLOW_PREFIX + id.getEntityId())

        // Same flow as followUser, but it reports through followedUserSubject. If the key was
        // idle, the same AuthorFollowEvent goes out twice: once now and once on a 200.
        val cancelable = requestHandler.request(FOLLOW_PREFIX + id.getEntityId(), api.followUser(id), { (status, payload, error), _ ->
            if (status != 200) {
                // Failures go to userDetailSubject, not to followedUserSubject, so listeners of
                // the follow event see only success.
                val exception = ApiEntityRequestException("User follow request error", id, error!!)
                userDetailSubject.onNext(UserLoadResult(null, exception))
            } else {
                followedUserSubject.onNext(AuthorFollowEvent(user.getId(), null))
            }
        }, { throwable, _ ->
            userDetailSubject.onNext(UserLoadResult(null, ApiEntityRequestFailure("User follow request failed",id, throwable)))
        })

        // publish the new state at once unless the same request was already running
        if (!inProgress){
            followedUserSubject.onNext(AuthorFollowEvent(user.getId(), null))
        }

        return cancelable
    }

    /**
     * Mirror of followUser: cancels any pending follow and publishes the local user at once unless
     * an unfollow is already running. On 200 only userFollowSubject receives the server entity;
     * failures go to userDetailSubject.
     */
    override fun unfollowUser(user: UserEntity): Cancellable {

        val id = user.getId()
        // if request for follow is in progress cancel
        requestHandler.cancel(FOLLOW_PREFIX + id.getEntityId())

        val inProgress = requestHandler.isRequestInProgress(UNFOLLOW_PREFIX + id.getEntityId())

        val cancelable = requestHandler.request(UNFOLLOW_PREFIX + id.getEntityId(), api.unfollowUser(id), { (status, payload, error), _ ->
            if (status != 200) {
                val exception = ApiEntityRequestException("User unfollow request error", id, error!!)
                userDetailSubject.onNext(UserLoadResult(null, exception))
            } else {
                val unfollowd = ((payload!!.getObjects().getResult()!! as SingleData<out UserEntity>).getData())
                userFollowSubject.onNext(AuthenticatedActorHolder(unfollowd))

            }
        }, { throwable, _ ->
            userDetailSubject.onNext(UserLoadResult(null, ApiEntityRequestFailure("User unfollow request failed",id, throwable)))
        })

        // publish the new state at once unless the same request was already running
        if (!inProgress){
            userFollowSubject.onNext(AuthenticatedActorHolder(user))
        }

        return cancelable
    }

    override fun setMyGolfClub(club: GolfClubEntity): Cancellable {

        // A single fixed key, not one per club, so the key is the same whichever club is set.
        // Success handling is delegated to SetMyGolfClubCallback, which receives this manager.
        val cancellable = requestHandler.request(SET_MY_GOLF_CLUB_KEY, api.setMyGolfClub(club.getId()),
                SetMyGolfClubCallback(this), { throwable, _ ->
            myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.MY_GOLF_CLUB,
                    emptyList(), ApiEntityRequestFailure("Set MyGolfClub request failed",null, throwable)))
        })

        return cancellable
    }


    /**
     * Uses one fixed key. On status 200 the data is passed through unchanged in RemoteUserResult;
     * otherwise, or on a thrown error, the exception goes out on userRemoteDataSubject.
     */
    override fun refreshCurrentUser(): Cancellable {

        return requestHandler.request(GET_REMOTE_USER_DATA_KEY, api.getRemoteUserData(), { (code, data, error), _ ->
            if (code != 200) {
                val apiException = ApiEntityRequestException(" AAABB getUserRemoteData request error", null, error!!)
                userRemoteDataSubject.onNext(RemoteUserResult(null, apiException))
            } else {
                userRemoteDataSubject.onNext(RemoteUserResult(data, null))
            }
        }, { throwable, _ ->
            userRemoteDataSubject.onNext(RemoteUserResult(null, ApiEntityRequestFailure("AAABB  getUserRemoteData request failed",null, throwable)))
        })
    }

    /**
     * Same USER type check as the other status queries; the key is "unblock_user_" plus the id.
     */
    override fun isUnblockInProgress(id: EntityId): Boolean {
        checkEntityIdType(id, EntityType.USER)
        return requestHandler.isRequestInProgress(UNBLOCK_USER_PREFIX + id.getEntityId())
    }

    /**
     * Mirror of addGolfClubPlayed: cancels a pending set for the same club, then removes it.
     * Results and failures go to userDetailSubject.
     */
    override fun removeGolfClubPlayed(id: EntityId): Cancellable {
        checkEntityIdType(id, EntityType.GOLFCLUB)

        requestHandler.cancel(SET_PLAYED_PREFIX + id.getEntityId())

        val cancellable = requestHandler.request(REMOVE_PLAYED_PREFIX + id.getEntityId(), api.removeGolfClubPlayed(id), { (status, payload, error), _ ->
            if (status != 200) {
                val exception = ApiEntityRequestException("RemoveGolfClubPlayed request error", id, error!!)
                userDetailSubject.onNext(UserLoadResult(null, exception))
            } else {
                val userEntity = ((payload!!.getObjects().getResult()!! as SingleData<out UserEntity>).getData())
                userDetailSubject.onNext(UserLoadResult(userEntity, null))
            }
        }, { throwable, _ ->
            userDetailSubject.onNext(UserLoadResult(null, ApiEntityRequestFailure("RemoveGolfClubPlayed request failed",id, throwable)))
        })


        return cancellable
    }

    /**
     * Prefixes are joined to the entity id, for example "follow_" with id "42" gives "follow_42".
     * The block and unblock prefixes share the "_user_" part but differ at the start, so their
     * keys never collide.
     */
    companion object {

        private val GET_PREFIX = "get_"
        private val SET_MY_GOLF_CLUB_KEY = "set_mygolfclub"
        private val GET_REMOTE_USER_DATA_KEY = "get_user_remote_data"
        private val REMOVE_MY_GOLF_CLUB_KEY = "remove_mygolfclub"
        private val FOLLOW_PREFIX = "follow_"
        private val UNFOLLOW_PREFIX = "unfollow_"
        private val PROFILE_EDIT_KEY = "profile_edit"
        private val SET_PLAYED_PREFIX = "set_played_"
        private val REMOVE_PLAYED_PREFIX = "remove_played_"
        private val BLOCK_USER_PREFIX = "block_user_"
        private val UNBLOCK_USER_PREFIX = "unblock_user_"

        /**
         * The getters let other classes build the same fixed keys. In this class,
         * REMOVE_MY_GOLF_CLUB_KEY and PROFILE_EDIT_KEY are reached only through these getters.
         */
        fun getSetMyGolfClubKey():String {
            return SET_MY_GOLF_CLUB_KEY
        }

        fun getRemoveMyGolfClubKey() : String {
            return REMOVE_MY_GOLF_CLUB_KEY
        }

        fun getProfileEditKey() : String {
            return PROFILE_EDIT_KEY
        }
    }


}
