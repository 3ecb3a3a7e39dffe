/*
 * Base for feed entry parsers that holds createdAt and writes it, in parse, onto an already built
 * AbstractFeedEntry. Subclasses create and store their entity, call parse, then set their own
 * fields.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.feed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.feed.IFeedEntryEntity
import org.threeten.bp.Instant

open class AbstractFeedEntryJson<T: IFeedEntryEntity>: FlatBaseObjectEntityJson<T>() {

    var createdAt: String? = null

    protected fun parse(impl: FlatEntityRepositoryImpl, entity: AbstractFeedEntry): AbstractFeedEntry {
        return try {
            val createdAt = ensureFieldSet("createdAt", createdAt)
            // Instant.parse is tried first; if it throws, the text goes to
            // PFNewApiDateFormatterJsonAdapter and the time of the result is read as epoch
            // milliseconds.
            val createdAtDate = try {
                Instant.parse(createdAt)
            } catch (ex: Throwable) {
                Instant.ofEpochMilli(PFNewApiDateFormatterJsonAdapter.parseFromString(createdAt).time)
            }
            entity.setCreatedAt(createdAtDate)
        } catch (ex: Throwable) {
            throw LoadException("parsing of AbstractFeedEntry failed", ex)
        }
    }

    /**
     * Concrete feed entry classes must override this, because the base cannot build an entity.
     */
    override fun populate(impl: FlatEntityRepositoryImpl, fillAll: Boolean): T {
        throw UnsupportedOperationException("not supported")
    }

}
