/*
 * Parses a feed entry that points at one post: the post id is required, the entity is stored in
 * impl and dated by parse, then the post is resolved.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.feed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.feed.PostFeedEntry
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.feed.PostFeedEntryEntity
import de.syvino.app.data.entity.post.PostEntity

class PostFeedEntryJson: AbstractFeedEntryJson<PostFeedEntryEntity>() {

    var post: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, fillAll: Boolean): PostFeedEntryEntity {
        return try {
            val postId = ensureFieldSet("post", post)
            val entity = PostFeedEntry(super.populate(fillAll))
            impl.put(entity)
            super.parse(impl, entity)
            entity
                .setPost(populate(impl, postId, fillAll) as PostEntity)
        } catch (ex: Throwable) {
            throw LoadException("parsing of PostFeedEntry failed", ex)
        }
    }

}
