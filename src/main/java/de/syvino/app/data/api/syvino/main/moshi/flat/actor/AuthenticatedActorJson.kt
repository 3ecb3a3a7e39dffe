/*
 * Holds the parsed fields shared by authenticated actors and copies them onto an
 * AuthenticatedActor in parse. A subclass passes in the actor instance. parse first runs the field
 * and count checks, then resolves the cover photo, media, posts and followers ids through populate
 * with impl and fillAll. It returns whatever the setter chain returns. Any Throwable along the
 * way, including a failed cast, is rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.actor

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.actor.AuthenticatedActor
import de.syvino.app.data.api.syvino.main.moshi.ensureGte
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.actor.ActorEntity
import de.syvino.app.data.entity.media.ImageEntity

abstract class AuthenticatedActorJson<T : ActorEntity> : FlatBaseObjectEntityJson<T>() {

    var followed: Boolean? = null

    var followers: List<String>? = null

    var followersCount: Int? = null

    var coverPhoto: String? = null

    var media: List<String>? = null

    var mediaCount: Int? = null

    var posts: List<String>? = null

    var postsCount: Int? = null

    var privateId: String? = null

    var sharingUrl: String? = null
        private set

    var reviewsCount: Int? = null

    protected fun parse(impl: FlatEntityRepositoryImpl, actor: AuthenticatedActor, fillAll: Boolean): AuthenticatedActor {
        return try {
            val sharingUrl = ensureFieldSet("sharingUrl", sharingUrl)
            val feed = ensureFieldSet("coverPhoto", coverPhoto)
            // All four counts go through ensureGte, and the two required strings through
            // ensureFieldSet, before any setter runs.
            val mediaCount = ensureGte("mediaCount", mediaCount, 0, 0)
            val postsCount = ensureGte("postsCount", postsCount, 0, 0)
            val followersCount = ensureGte("followersCount", followersCount, 0, 0)
            val reviewsCount = ensureGte("reviewsCount", reviewsCount, 0, 0)
            // privateId and followed are passed on unchecked and may be null; the cover photo must
            // resolve to an ImageEntity, or the cast throws and ends in LoadException.
            actor.setPrivateId(privateId)
                .setSharingUrl(Uri.parse(sharingUrl))
                .setCoverPhoto(populate(impl, feed, fillAll) as ImageEntity)
                .setMediaCount(mediaCount)
                .setMedia(populate(impl, media, fillAll))
                .setPostsCount(postsCount)
                .setPosts(populate(impl, posts, fillAll))
                .setFollowersCount(followersCount)
                .setFollowers(populate(impl, followers, fillAll))
                .setReviewsCount(reviewsCount)
                .setFollowed(followed)
        } catch (ex: Throwable) {
            throw LoadException("parsing of Actor failed", ex)
        }
    }

}
