package de.syvino.app.data.api.syvino.PFData

import de.syvino.app.data.entity.PFEntity.HelperClasses.FollowButtonData
import de.syvino.app.data.entity.PFEntity.PFUserEntity

/**
 * Defaults hide the button; only followButton_followed can change after construction.
 */
data class PFParserPostFollowData(
    override val followButton_shouldShow: Boolean = false,
    override var followButton_followed: Boolean = false,
    override val followAuthor: PFUserEntity? = null
) : FollowButtonData
