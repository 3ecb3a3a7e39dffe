/*
 * Holds the fields read for an activity object and turns them into a PFActivityData entity, which
 * is stored in the repository passed in. Label and activity pass through ensureFieldSet with their
 * field names, and the icon URL is parsed only when present. Any failure is reported with the
 * object's id and rethrown as a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFActivityData
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.PFEntity.PFActivityEntity

internal class PFActivityJson : FlatBaseObjectEntityJson<PFActivityEntity>() {

    var label: String? = null
    var activity: String? = null
    var iconURL: String? = null
    var available: Boolean? = false

    /**
     * impl.put runs only after PFActivityData has been built, so a failing field leaves nothing
     * stored.
     */
    override fun populate(impl: FlatEntityRepositoryImpl, refresh: Boolean): PFActivityEntity = try {
        PFActivityData(
                super.populate(refresh),
                iconURL?.run { Uri.parse(this) },
                ensureFieldSet("label", label),
                ensureFieldSet("activity", activity),
                available
        ).also { impl.put(it) }
    } catch (t: Throwable) {
        SentryHelper.diagnose(t, id)
        throw LoadException("parsing of PFCmsCategoryJson failed", t)
    }

}
