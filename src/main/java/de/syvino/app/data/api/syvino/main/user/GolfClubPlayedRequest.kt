package de.syvino.app.data.api.syvino.main.user

import de.syvino.app.data.api.syvino.main.MainApiRequest
import org.threeten.bp.Instant

/**
 * Body of "golf club played"; a null date leaves the day to the server.
 */
data class GolfClubPlayedRequest(
    val date: Instant?
) : MainApiRequest
