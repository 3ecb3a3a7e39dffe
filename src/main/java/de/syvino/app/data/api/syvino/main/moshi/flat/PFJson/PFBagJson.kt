/*
 * Turns a decoded golf bag into a PFBagData, with its owner resolved as a PFUserEntity and its
 * category mapped to a PFEquipmentType, then stores and returns it. name, owner, category and
 * createdAt are required and are checked before the base populate yields the id. The two URLs,
 * description and lastModified are optional.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFBagData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFEquipmentType
import de.syvino.app.data.entity.PFEntity.PFBagEntity
import de.syvino.app.data.entity.PFEntity.PFUserEntity

class PFBagJson : FlatBaseObjectEntityJson<PFBagEntity>() {

    var name: String? = null

    /**
     * A reference to the user owning the golf bag.
     */
    var owner: String? = null

    /**
     * The URL to this golf bag.
     */
    var sharingUrl: String? = null

    /**
     * The image of the golf bag.
     */
    var imageUrl: String? = null

    /**
     * The bag category.
     */
    var category: String? = null

    var description: String? = null

    var createdAt: String? = null

    var lastModified: String? = null

    override fun populate(repository: FlatEntityRepositoryImpl, deep: Boolean): PFBagEntity {
        return try {
            val name = ensureFieldSet("name", name)
            val owner = ensureFieldSet("owner", owner)
            val category = ensureFieldSet("category", category)
            // A createdAt that is present but cannot be parsed is still reported, under
            // createdAtInstantOpt.
            val createdAtInstantOpt = ensureFieldSet("createdAtInstantOpt",
                    PFNewApiDateFormatterJsonAdapter.parseToInstant(ensureFieldSet("createdAt", createdAt)))
            val lastModifiedInstantOpt = PFNewApiDateFormatterJsonAdapter.parseToInstant(lastModified)
            val id = super.populate(deep)
            // Optional URLs are parsed only when present and stay null otherwise.
            val sharingUrl = sharingUrl?.let { Uri.parse(it) }
            val imageUrl = imageUrl?.let { Uri.parse(it) }
            val description = description
            // The owner is resolved after the id has been obtained, through the inherited overload
            // with the same deep flag. A result that is not a user makes the cast throw, and the
            // catch wraps that in a LoadException.
            val owner2 = populate(repository, owner, deep) as PFUserEntity
            val type = PFEquipmentType.fromValue(category)
            val entity = PFBagData(id,
                    sharingUrl,
                    imageUrl,
                    name,
                    description,
                    owner2,
                    type,
                    createdAtInstantOpt,
                    lastModifiedInstantOpt
            )
            repository.put(entity)
            entity
        } catch (t: Throwable) {
            // diagnose receives the inherited id property, because the local id above is not
            // visible in catch.
            SentryHelper.diagnose(t, id)
            throw LoadException("PFBagJson of Post failed", t)
        }
    }
}
