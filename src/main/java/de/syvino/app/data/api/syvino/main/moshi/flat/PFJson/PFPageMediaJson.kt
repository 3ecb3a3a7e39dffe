/*
 * Turns the JSON form of a page's media item into a PFPageMediaEntity. populate requires creator
 * and renditions and gets the EntityId from the base class. It resolves the creator key through
 * the repository to a user entity and converts six named rendition entries into URL providers.
 * Together with the text these are wrapped in a PFPageMediaData, which is registered with the
 * repository before being returned. Failures are reported with the id and rethrown as
 * LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import de.syvino.app.data.api.syvino.PFData.HelperClasses.PFImageRenditionProtocolData
import de.syvino.app.data.api.syvino.PFData.PFPageMediaData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFUrlProvider
import de.syvino.app.data.entity.PFEntity.PFPageMediaEntity
import de.syvino.app.data.entity.PFEntity.PFUserEntity
import de.syvino.app.common.LoadException

/*
    Json Klasse für ein Medium einer Seite
 */
class PFPageMediaJson : FlatBaseObjectEntityJson<PFPageMediaEntity>() {

    var text: String? = null
    var creator: String? = null // Key zum Auflösen im ImplProvider
    /**
     * Maps a rendition name to its data; only the six names read in populate are used, and any
     * other key is ignored.
     */
    var renditions: Map<String, PFImageRenditionHelperProtocolJson>? = null


    override fun populate(impl: FlatEntityRepositoryImpl, populateSubentities:Boolean): PFPageMediaEntity {

        try {
            val creator: String = ensureFieldSet("creator", this.creator)

            val renditions: Map<String, PFImageRenditionHelperProtocolJson> = ensureFieldSet(
                "renditions",
                this.renditions
            )

            val id: EntityId = super.populate(populateSubentities)

            // Resolves the creator key through the base class overload; the cast throws if the key
            // resolves to something other than a user, and the catch below wraps that in
            // LoadException.
            val user = this.populate(impl, creator, populateSubentities) as PFUserEntity

            // erzeuge die Images Urls Container
            val fullhd: PFUrlProvider? = renditions["fullhd"]?.let {
                it.populate()
            }
            val hd: PFUrlProvider? = renditions["hd"]?.let {
                it.populate()
            }
            val thumb: PFUrlProvider? = renditions["thumb"]?.let {
                it.populate()
            }
            val master: PFUrlProvider? = renditions["master"]?.let {
                it.populate()
            }
            val avatar: PFUrlProvider? = renditions["avatar"]?.let {
                it.populate()
            }
            val avatar_s: PFUrlProvider? = renditions["avatar_s"]?.let {
                it.populate()
            }

            // The argument order must match the constructor: fullhd, hd, thumb, master, avatar,
            // avatar_s.
            val newRenditions = PFImageRenditionProtocolData(
                fullhd,
                hd,
                thumb,
                master,
                avatar,
                avatar_s
            )


            // erzeuge das PageMediaEntity
            val mediaEntity = PFPageMediaData(
                id,
                this.text,
                user,
                newRenditions
            )

            // The entity is registered with the repository, and the same object is returned.
            impl.put(mediaEntity)

            return mediaEntity
        }
        catch (ex: Throwable) {
            // this.id is used because the error may occur before super.populate has run.
            SentryHelper.diagnose(ex, this.id)
            throw LoadException("PFPageMediaJson of Post failed", ex)
        }
    }
}
