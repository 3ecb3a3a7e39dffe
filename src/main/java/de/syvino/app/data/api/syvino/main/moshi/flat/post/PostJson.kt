/*
 * Turns a flat post record into a Post: required scalar fields are checked first, then the post is
 * stored in the repository and its references are resolved through it. Any failure along the way,
 * including a malformed createdAt timestamp, surfaces as a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.post

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.post.Post
import de.syvino.app.data.entity.post.PostEntity

import org.threeten.bp.Instant

class PostJson : FlatBaseObjectEntityJson<PostEntity>() {

    var createdAt: String? = null

    var text: String? = null

    var author: String? = null

    var media: List<String>? = null

    var golfClub: String? = null

    var activity: String? = null

    var sharingUrl: String? = null

    var commentsCount: Int? = null

    var comments: List<String>? = null

    var likesCount: Int? = null

    var likes: List<String>? = null

    var liked: Boolean? = null

    override fun populate(impl: FlatEntityRepositoryImpl, loadRefs: Boolean): PostEntity =
        try {
            // If any of these checks throws, impl::put below is never reached.
            val author = ensureFieldSet("author", author)
            val createdAt = ensureFieldSet("createdAt", createdAt)
            val sharingUrl = ensureFieldSet("sharingUrl", sharingUrl)
            val commentsCount = ensureFieldSet("commentsCount", commentsCount).toInt()
            val likesCount = ensureFieldSet("likesCount", likesCount).toInt()
            val liked = ensureFieldSet("liked", liked)
            // The post goes into impl before any reference is populated, so those populate calls
            // run with it already stored.
            val post = Post(super.populate(loadRefs)).also(impl::put)

            // text is optional and passed as parsed; golfClub and activity go through
            // populateOrNull, the other ids and lists through populate.
            post
                .setCreatedAt(Instant.parse(createdAt))
                .setText(text)
                .setAuthor(populate(impl, author, loadRefs))
                .setMedia(populate(impl, media, loadRefs))
                .setGolfClub(populateOrNull(impl, golfClub, loadRefs))
                .setActivity(populateOrNull(impl, activity, loadRefs))
                .setSharingUrl(Uri.parse(sharingUrl))
                .setCommentsCount(commentsCount)
                .setComments(populate(impl, comments, loadRefs))
                .setLikesCount(likesCount)
                .setLikes(populate(impl, likes, loadRefs))
                .setLiked(liked)
        } catch (e: Throwable) {
            // Wraps any Throwable from the block, keeping it as the cause.
            throw LoadException("parsing of Post failed", e)
        }
}
