/*
 * Holds an authenticated actor's profile data as plain values and keeps related media, posts and
 * followers only as id lists. Each getter turns these ids back into entities through the media,
 * post and user repositories on every call. Merging later data replaces scalar fields and counts
 * but keeps the known id lists when the new data brings none, so partial entities do not erase
 * earlier relations.
 */
package de.syvino.app.data.entity.proxy.actor

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.checkEntityType
import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.media.MediaEntityRepository
import de.syvino.app.data.entity.post.PostEntityRepository
import de.syvino.app.data.entity.proxy.AbstractEntityProxy
import de.syvino.app.data.entity.user.UserEntityType

abstract class AuthenticatedActorEntityProxyImpl<T : AuthenticatedActorEntity>(
    entity: AuthenticatedActorEntity,
    private val mediaEntityRepository: MediaEntityRepository,
    private val postEntityRepository: PostEntityRepository,
    private val userEntityRepository: UserEntityType
) : AbstractEntityProxy<T>(entity),
    AuthenticatedActorEntityProxy<T> {

    /**
     * Fixed for every proxy of this class, whatever the entity says.
     */
    override fun isAnonymous(): Boolean = false

    private var privateId = entity.privateId
    override fun getPrivateId() = privateId

    private var sharingUrl = entity.sharingUrl
    override fun getSharingUrl() = sharingUrl

    /**
     * Only the id is kept; the image itself is looked up again on each call to getCoverPhoto.
     */
    private var coverPhotoId = entity.coverPhoto.id

    private var mediaCount = entity.mediaCount
    override fun getMediaCount() = mediaCount

    private var mediaIds = entity.media.map { it.id }

    private var postsCount = entity.postsCount
    override fun getPostsCount() = postsCount

    private var postIds = entity.posts.map { it.id }

    private var followersCount = entity.followersCount
    override fun getFollowersCount() = followersCount

    private var followerIds = entity.followers.map { it.id }

    private var reviewsCount = entity.reviewsCount
    override fun getReviewsCount() = reviewsCount

    /**
     * The looked-up media is checked for the image entity type before the cast to ImageEntity.
     */
    override fun getCoverPhoto(): ImageEntity = mediaEntityRepository.getOrThrow(this.coverPhotoId, false)
            .also { checkEntityType(it, EntityType.IMAGE) } as ImageEntity

    override fun getMedia(): List<MediaEntity> = this.mediaIds.map { mediaEntityRepository.getOrThrow(it, false) }

    override fun getPosts() = this.postIds.map { postEntityRepository.getOrThrow(it, false) }

    override fun getFollowers() = this.followerIds.map { userEntityRepository.getOrThrow(it, false) }

    // A missing private id or an empty id list keeps the values already known.
    override fun merge(entity: @UnsafeVariance T) {
        // The base proxy state is merged first, then the fields of this class.
        super.merge(entity)
        this.privateId = entity.privateId ?: this.privateId
        this.coverPhotoId = entity.coverPhoto.id
        this.sharingUrl = entity.sharingUrl
        this.mediaCount = entity.mediaCount
        // Example: known ids [a, b] and incoming empty media leave [a, b]; incoming [c] gives [c].
        // mediaCount is still overwritten, so it can differ from the list size.
        this.mediaIds = entity.media.map { it.id }.takeIf { entityIds -> entityIds.isNotEmpty() }
            ?: this.mediaIds
        this.postsCount = entity.postsCount
        this.postIds = entity.posts.map { it.id }.takeIf { entityIds -> entityIds.isNotEmpty() }
            ?: this.postIds
        this.followersCount = entity.followersCount
        this.followerIds = entity.followers.map { it.id }
            .takeIf { entityIds -> entityIds.isNotEmpty() }
            ?: this.followerIds
        this.reviewsCount = entity.reviewsCount
    }
}
