/*
 * Holds a post's follow-button state and exposes it only through the FollowButtonData getters.
 */
package de.syvino.app.data.api.syvino.PFData

import de.syvino.app.data.entity.PFEntity.HelperClasses.FollowButtonData
import de.syvino.app.data.entity.PFEntity.PFUserEntity

/**
 * The defaults give a hidden, unfollowed button with no author, so the class can be built with no
 * arguments.
 */
data class PFParserPostFollowData(
    private val followButton_shouldShow: Boolean = false,
    private var followButton_followed: Boolean = false,
    private val followAuthor: PFUserEntity? = null
) : FollowButtonData {
    override fun getFollowButton_shouldShow() = followButton_shouldShow
    override fun getFollowButton_followed() = followButton_followed
    override fun getFollowAuthor() = followAuthor
}
