/*
 * Builds a PFCmsCategoryData entity from a decoded CMS category JSON record, stores it through
 * impl.put and returns it. name and articlesCount go through ensureFieldSet, while cover photo,
 * teaser and description stay optional. Any throwable in populate goes to diagnose with the record
 * id and is rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFCmsCategoryData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper.Companion.diagnose
import de.syvino.app.data.entity.PFEntity.PFCmsCategoryEntity

class PFCmsCategoryJson : FlatBaseObjectEntityJson<PFCmsCategoryEntity>() {
    var coverPhotoUrl: String? = null
    var name: String? = null
    var teaser: String? = null
    var description: String? = null
    var articlesCount: Int? = null

    override fun populate(impl: FlatEntityRepositoryImpl, deep: Boolean): PFCmsCategoryEntity {
        try {
            val name = ensureFieldSet("name", this.name)
            val articlesCount = ensureFieldSet("articlesCount", this.articlesCount)

            val entityId = super.populate(deep)
            // Uri.parse does not validate its input, so a malformed URL still yields a Uri here
            // instead of failing the load.
            val coverPhotoUrl: Uri? = this.coverPhotoUrl?.let { Uri.parse(it) }
            val teaser: String? = this.teaser ?: null
            val description: String? = this.description ?: null


            val cmsCategoryEntity = PFCmsCategoryData(entityId, coverPhotoUrl, name, teaser, description, articlesCount)
            impl.put(cmsCategoryEntity)
            return cmsCategoryEntity
        } catch (ex: Throwable) {
            diagnose(ex, id)
            throw LoadException("parsing of PFCmsCategoryJson failed", ex)
        }

    }
}
