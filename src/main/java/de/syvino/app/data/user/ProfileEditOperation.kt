/*
 * Saves the current user's profile edit, then may set or clear the golf club, as a two-stage
 * cancellable chain. Building the object sends the edit at once. A 200 reply starts the golf-club
 * stage, which replaces pendingRequest so that cancel reaches the request now in flight. Failures
 * and unexpected statuses go to onError. onSuccess runs when the last needed stage succeeds.
 */
package de.syvino.app.data.user

import de.syvino.app.common.Cancellable
import de.syvino.app.media.upload.UploadRequest
import de.syvino.app.data.api.syvino.main.ApiEntityRequestException
import de.syvino.app.data.api.syvino.main.ApiEntityRequestFailure
import de.syvino.app.data.api.syvino.main.user.UserProfileEditRequest
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.user.UserEntity

class ProfileEditOperation(
        val manager: DefaultUserManager,
        val request: UserProfileEditRequest,
        val onError: (Throwable) -> Unit,
        private val uploadRequest: UploadRequest<UserService.UserDetails>,
        private val onSuccess: () -> Unit
) : Cancellable {

    /**
     * Assigned in init, so cancel never reads it uninitialised.
     */
    private var pendingRequest: Cancellable

    init {
        pendingRequest = sendProfileEdit()
    }

    private fun sendProfileEdit(): Cancellable {
        // The first callback gets the response and the second gets a thrown error. Both ignore
        // their second argument.
        return manager.requestHandler.request(
                DefaultUserManager.getProfileEditKey(),
                manager.getApi().editMyProfile(request),
                { response, _ ->
                    when (response.statusCode) {
                        // The golf-club stage starts only after the profile edit returns 200.
                        200 -> updateGolfClub()
                        else -> onError(ApiEntityRequestException("User edit profile request error",
                                null, response.error!!))
                    }
                },
                { t, _ ->
                    onError(ApiEntityRequestFailure("User edit profile request failed", null, t))
                })
    }

    // Runs after the profile was saved; sets or removes the user's golf club when it was changed.
    private fun updateGolfClub() {
        // When isFollowed is false, no golf-club call is made and the operation finishes at once.
        if (!uploadRequest.data.isFollowed) {
            onSuccess()
            return
        }

        val golfClubId = uploadRequest.data.id

        // A null id removes the club and any other id sets it. Either request becomes the new
        // pendingRequest.
        pendingRequest = if (golfClubId == null) {
            manager.requestHandler.request(
                    DefaultUserManager.getRemoveMyGolfClubKey(),
                    manager.getApi().removeMyGolfClub(),
                    { response, _ ->
                        when (response.statusCode) {
                            // Removal succeeds with 204 and no body, so the stored user gets a
                            // null golf club.
                            204 -> {
                                updateRepository(manager.settings.meEntity as UserEntity, null)
                                onSuccess()
                                // meEntity is read after the store merge and, if present, is
                                // published as a MY_GOLF_CLUB action.
                                val user = manager.settings.meEntity
                                if (user != null) {
                                    manager.myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.MY_GOLF_CLUB,
                                            listOf(user as UserEntity), null))
                                }
                            }

                            else -> onError(ApiEntityRequestException("myGolfClub update request error",
                                    null, response.error!!))
                        }
                    },
                    { t, _ ->
                        onError(ApiEntityRequestFailure("myGolfClub update request failed", null, t))
                    })
        } else {
            manager.requestHandler.request(
                    DefaultUserManager.getSetMyGolfClubKey(),
                    manager.getApi().setMyGolfClub(golfClubId),
                    { response, _ ->
                        when (response.statusCode) {
                            // Setting expects 200 and takes the new golf club from the response
                            // body.
                            200 -> {
                                val result = response.data!!
                                val golfClubEntity = result.objects.result!!.data
                                updateRepository(manager.settings.meEntity as UserEntity, golfClubEntity)
                                onSuccess()
                                val user = manager.settings.meEntity
                                if (user != null) {
                                    manager.myGolfClubSubject.onNext(UserActionState(UserActionState.UserAction.MY_GOLF_CLUB,
                                            listOf(user as UserEntity), null))
                                }
                            }

                            else -> onError(ApiEntityRequestException("myGolfClub update request error",
                                    null, response.error!!))
                        }
                    },
                    { t, _ ->
                        onError(ApiEntityRequestFailure("myGolfClub update request failed", null, t))
                    })
        }
    }

    // Stores the current user with only its golf club replaced.
    private fun updateRepository(me: UserEntity, myGolfClub: GolfClubEntity?) {
        // Delegation forwards every other UserEntity member to me, so only getMyGolfClub differs.
        manager.userStore.merge(object : UserEntity by me {
            override fun getMyGolfClub(): GolfClubEntity? = myGolfClub
        })
    }

    /**
     * Returns the result of cancelling the in-flight request.
     */
    override fun cancel(): Boolean = pendingRequest.cancel()

}
