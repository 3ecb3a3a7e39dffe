/*
 * Handles the API response carrying the user's chosen golf club and reports the result on the
 * manager's myGolfClubSubject. On a non-200 status, it emits a MY_GOLF_CLUB state with no users
 * and an ApiEntityRequestException built from the response error. On 200, it merges the stored
 * current user into the user store with the response's golf club substituted. It then emits a
 * state holding the current user and no error.
 */
package de.syvino.app.data.user

import de.syvino.app.common.Cancellable
import de.syvino.app.data.api.syvino.ApiResponse
import de.syvino.app.data.api.syvino.main.ApiEntityRequestException
import de.syvino.app.data.api.syvino.main.SingleData
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.user.UserEntity
import java.net.HttpURLConnection

internal class SetMyGolfClubCallback(
    private val manager: DefaultUserManager
) : (
    ApiResponse<out StructuredResponse<SingleData<GolfClubEntity>>>,
    List<Cancellable>?
) -> Unit {
    override fun invoke(
        result: ApiResponse<out StructuredResponse<SingleData<GolfClubEntity>>>,
        dependencies: List<Cancellable>?
    ) {
        // Any status other than exactly 200 counts as failure, including other 2xx codes.
        if (result.statusCode != HttpURLConnection.HTTP_OK) {
            manager.myGolfClubSubject.onNext(
                UserActionState(
                    UserActionState.UserAction.MY_GOLF_CLUB,
                    emptyList(),
                    ApiEntityRequestException(
                        "Set MyGolfClub request error",
                        null,
                        result.error!!
                    )
                )
            )
        } else {
            // If no current user is stored, nothing is merged and no state is emitted.
            manager.settings.meEntity?.let { entity ->
                // Current user with the golf club from the response as its club
                manager.userStore.merge(object : UserEntity by (entity as UserEntity) {
                    override fun getMyGolfClub(): GolfClubEntity = result
                            .data!!
                            .objects
                            .result!!
                            .data
                })
                manager.myGolfClubSubject.onNext(
                    UserActionState(
                        UserActionState.UserAction.MY_GOLF_CLUB,
                        listOf(manager.settings.meEntity as UserEntity),
                        null
                    )
                )
            }
        }
    }
}
