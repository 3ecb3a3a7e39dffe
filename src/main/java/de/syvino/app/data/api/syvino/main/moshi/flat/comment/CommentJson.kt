/*
 * Turns a parsed comment into a Comment: author, text and createdAt are required, the base fields
 * come from super.populate, and the author id is resolved through impl into a User.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.comment

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.comment.Comment
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.user.User
import de.syvino.app.data.entity.comment.CommentEntity
import org.threeten.bp.Instant

class CommentJson: FlatBaseObjectEntityJson<CommentEntity>() {

    var author: String? = null

    var createdAt: String? = null

    var text: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, fillAll: Boolean): CommentEntity {
        return try {
            val author = ensureFieldSet("author", author)
            val text = ensureFieldSet("text", text)
            val createdAt = ensureFieldSet("createdAt", createdAt)
            // The checks above run before the Comment is built and put into impl, so a missing
            // field that throws leaves nothing stored.
            val entity = Comment(super.populate(fillAll))
            impl.put(entity)
            entity
                .setText(text)
                .setCreatedAt(Instant.parse(createdAt))
                .setAuthor(populate(impl, author, fillAll) as User)
        } catch (ex: Throwable) {
            throw LoadException("parsing of Comment failed", ex)
        }
    }

}
