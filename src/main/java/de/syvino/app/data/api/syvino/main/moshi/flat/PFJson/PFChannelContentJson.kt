/*
 * Turns decoded social channel content into a PFChannelContentData, then stores and returns it.
 * network, sharingUrl, title and createdAt are required and are checked before the base populate
 * supplies the id. network is then mapped to a SocialNetwork. The image URL, teaser, text, source,
 * YouTube video id and lastModified pass through as optional values.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFChannelContentData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.HelperClasses.SocialNetwork
import de.syvino.app.data.entity.PFEntity.PFChannelContentEntity

class PFChannelContentJson : FlatBaseObjectEntityJson<PFChannelContentEntity>() {

    var network: String? = null

    /**
     * The URL to this content on social channels.
     */
    var sharingUrl: String? = null

    /**
     * An optional image URL for the content.
     */
    var imageUrl: String? = null

    var title: String? = null

    var teaser: String? = null

    var text: String? = null

    var source: String? = null

    /**
     * youtube video id if applicable
     */
    var youtubeVideoId: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, deep: Boolean): PFChannelContentEntity {
        return try {
            val network = ensureFieldSet("network", network)
            val sharingUrl = ensureFieldSet("sharingUrl", sharingUrl)
            val title = ensureFieldSet("title", title)
            // createdAt is checked as a string and again after parsing, so an unparseable value is
            // reported under createdAtInstantOpt.
            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt",
                    PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt)))
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            val id = super.populate(deep)
            val imageUrl = imageUrl?.let { Uri.parse(it) }
            // network holds the checked string here, and fromValue maps it to a SocialNetwork.
            // Anything thrown in this step is caught and wrapped below.
            val network2 = SocialNetwork.Companion.fromValue(network)
            val sharingUrl2 = Uri.parse(sharingUrl)
            // The constructor order differs from the field order: network2 comes after
            // youtubeVideoId. teaser, text, source and youtubeVideoId are read straight from the
            // properties.
            val entity = PFChannelContentData(id,
                    sharingUrl2,
                    imageUrl,
                    title,
                    teaser,
                    text,
                    source,
                    youtubeVideoId,
                    network2,
                    createdAtInstantOpt,
                    lastModifiedInstantOpt)
            repository.put(entity)
            entity
        } catch (t: Throwable) {
            // The inherited id is reported because the local id is out of scope in catch.
            SentryHelper.diagnose(t, id)
            throw LoadException("PFChannelContentJson of Post failed", t)
        }
    }
}
