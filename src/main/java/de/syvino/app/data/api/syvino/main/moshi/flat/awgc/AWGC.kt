/*
 * Serves as a feed entry whose data is its tournament list, while id, timestamps and label are
 * fixed or computed here.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.awgc

import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet
import de.syvino.app.data.entity.AWGCEntity
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.feed.FeedEntryEntity
import org.threeten.bp.Instant

class AWGC(

    var tournaments: List<AWGCTournament>? = null,

    var isForPrice: Boolean? = null

): AWGCEntity, FeedEntryEntity {

    /**
     * A null and a false isForPrice both give awgc:awgc, so only two ids occur.
     */
    override fun getId(): EntityId = EntityId.of(
            ensureFieldSet("id", if (isForPrice == true) "awgc:price" else "awgc:awgc"),
            false
        )

    override fun getLastUpdated(): Long = 0L

    override fun getData(): List<AWGCTournament> = tournaments ?: emptyList()

    override fun getLabel(): String = ""

    /**
     * Each call returns a new Instant.
     */
    override fun getCreatedAt(): Instant = Instant.now()

}
