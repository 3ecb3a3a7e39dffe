/*
 * Wraps a comment as a proxy that holds its time, text, pending flag and only the author's id, and
 * resolves the author from the user or golf club repository when asked.
 */
package de.syvino.app.data.entity.proxy.comment

import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.comment.CommentEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntityList
import de.syvino.app.data.entity.proxy.AbstractEntityProxy
import de.syvino.app.data.entity.user.UserEntityType

internal class CommentEntityProxyImpl(
    entity: CommentEntity,
    private val userEntityRepository: UserEntityType,
    private val golfClubEntityRepository: GolfClubEntityList,
) : AbstractEntityProxy<CommentEntity>(entity), CommentEntityProxy {
    private var createdAt = entity.createdAt
    override fun getCreatedAt() = createdAt
    private var text = entity.text
    override fun getText() = text
    /**
     * Kept as an id so that getAuthor returns whatever the repositories hold at call time.
     */
    private var authorId = entity.author.id
    private var isPending = entity.isPending
    override fun isPending() = isPending

    // The author is either a user or a golf club.
    override fun getAuthor(): AuthenticatedActorEntity = when (authorId.entityType) {
            // The id's entity type picks the repository; any other type makes error() throw
            // IllegalStateException.
            EntityType.USER -> userEntityRepository.getOrThrow(authorId, false)
            EntityType.GOLFCLUB -> golfClubEntityRepository.getOrThrow(authorId, false)
            else -> error("illegal Entity type: ${authorId.entityType}")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match, so subclasses never compare equal; the author is compared by id,
        // not as an entity.
        if (other?.javaClass != CommentEntityProxyImpl::class.java) return false
        if (!super.equals(other)) return false

        other as CommentEntityProxyImpl

        if (createdAt != other.createdAt) return false
        if (text != other.text) return false
        if (authorId != other.authorId) return false
        return isPending == other.isPending
    }

    /**
     * Mixes the same four fields as equals on top of the base hash, multiplying by 31 at each
     * step.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + authorId.hashCode()
        result = 31 * result + isPending.hashCode()
        return result
    }

    override fun merge(entity: CommentEntity) {
        // All fields are overwritten, with no keep-if-empty rule, so a merge can change the hash
        // code.
        super.merge(entity)
        authorId = entity.author.id
        createdAt = entity.createdAt
        text = entity.text
        isPending = entity.isPending
    }
}
