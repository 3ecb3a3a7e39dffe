/*
 * Holds the fields and parsing shared by image and video records. Subclasses create their entity,
 * then call parse to set creation time, creator, scope and source id on it. Errors inside parse
 * are wrapped as a media LoadException, which the subclass's own catch wraps again.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.media

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.media.Media
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.media.MediaScope
import org.threeten.bp.Instant

internal open class MediaJson<T : MediaEntity> : FlatBaseObjectEntityJson<T>() {
    var createdAt: String? = null
    var creator: String? = null
    var scope: String? = null
    var sourceId: String? = null

    @Throws(LoadException::class)
    protected fun parse(
        json: FlatEntityRepositoryImpl,
        entity: Media<*>,
        create: Boolean
    ): Media<*> {
        return try {
            val createdAt: String = ensureFieldSet("createdAt", createdAt)
            val creator: String = ensureFieldSet("creator", creator)
            val scope: String = ensureFieldSet("scope", scope)
            // sourceId is optional; when present it becomes an EntityId built with the same create
            // flag, otherwise the source id is set to null.
            val sourceId = sourceId
            // Scope strings are matched exactly; an unknown or differently cased value maps to
            // UNKNOWN instead of failing, while the scope field itself is still required above.
            return entity.setCreatedAt(Instant.parse(createdAt)).setCreator(populate(json, creator, create)).setScope(
                    when (scope) {
                        "avatar" -> MediaScope.AVATAR
                        "post" -> MediaScope.POST
                        "cover" -> MediaScope.COVER
                        "golfclub_UGC" -> MediaScope.GOLFCLUB_UGC
                        "golfclub" -> MediaScope.GOLFCLUB
                        else -> MediaScope.UNKNOWN
                    }
                ).setSourceId(sourceId?.let { EntityId.fromString(sourceId, create) })
            } catch (t: Throwable) {
                throw LoadException("parsing of Media failed", t)
            }
        }

    // Only the concrete image and video subclasses can be populated
    override fun populate(json: FlatEntityRepositoryImpl, create: Boolean): T {
        throw UnsupportedOperationException("not supported")
    }
}
