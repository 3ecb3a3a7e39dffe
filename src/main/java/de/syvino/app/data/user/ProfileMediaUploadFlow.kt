/*
 * Builds a MediaUploadCoordinator for profile editing from the user's avatar and background URLs,
 * and maps its outcome onto a success and an error callback. Instances are function objects:
 * invoking one with the two callbacks creates the coordinator. The coordinator gets the manager's
 * session store, the media list, a pending-URL provider, a failure handler and a completion
 * handler.
 */
package de.syvino.app.data.user

import de.syvino.app.media.upload.MediaUploadCoordinator
import de.syvino.app.data.api.syvino.main.media.MediaType
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.hasEntityType
import de.syvino.app.data.entity.media.MediaScope

internal class ProfileMediaUploadFlow(
    private val manager: DefaultUserManager,
    private val profileData: UserService.UserDetails
) : (
    () -> Unit, (error: Throwable?) -> Unit
) -> MediaUploadCoordinator {

    override fun invoke(
        onSuccess: () -> Unit,
        onError: (error: Throwable?) -> Unit
    ): MediaUploadCoordinator {

        return MediaUploadCoordinator(
            manager.sessionStore,
            listOf(
                profileData.avatarUrl?.let {
                    // A null URL yields null here, and filterNotNull drops it, so with neither URL
                    // set the list is empty.
                    Triple(it, MediaType.IMAGE, MediaScope.AVATAR)
                },
                profileData.backgroundUrl?.let {
                    Triple(it, MediaType.IMAGE, MediaScope.COVER)
                }
            ).filterNotNull(),
            {
                // Passes whether each URL is set, avatar first, then background.
                manager.getPendingMediaUrls(
                    (profileData.avatarUrl != null),
                    (profileData.backgroundUrl != null)
                )
            },
            { error ->
                onError(error)
                // The caller's onError runs before the error is wrapped and handed to the tracker.
                manager.tracker.handleError(
                    RuntimeException("Edit Profile: Media upload failed", error),
                    null
                )
            },
            { dataSet ->
                // Fails if any upload failed or did not yield an image or video entity
                if (dataSet.any { data ->
                        data.entityId
                            .let {
                                data.failed
                                        || it == null
                                        || !it.hasEntityType(EntityType.IMAGE, EntityType.VIDEO)
                            }
                    }
                ) {
                    // No Throwable exists for this case, so onError gets null.
                    onError(null)
                } else {
                    onSuccess()
                }
            }
        )
    }
}
