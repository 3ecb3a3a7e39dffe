/*
 * Parses a generic feed entry whose data is a list of ids resolved through impl; the entity is
 * stored in impl, dated by parse, then filled.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.feed

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.feed.FeedEntry
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.feed.FeedEntryEntity

class FeedEntryJson: AbstractFeedEntryJson<FeedEntryEntity>() {

    var data: List<String>? = null

    var label: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, fillAll: Boolean): FeedEntryEntity {
        return try {
            val data = ensureFieldSet("data", data)
            val entity = FeedEntry(super.populate(fillAll))
            impl.put(entity)
            super.parse(impl, entity)
            // label is optional and is passed on even when null; only data is checked.
            entity.setData(populate(impl, data, fillAll)).setLabel(label)
        } catch (ex: Throwable) {
            throw LoadException("parsing of FeedEntry failed", ex)
        }
    }

}
