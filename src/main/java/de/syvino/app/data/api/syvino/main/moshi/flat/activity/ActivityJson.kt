/*
 * Builds an Activity from its JSON in the same order as the category. It reads label, activity and
 * available, creates the object with the base-class id and puts it into impl. It then fills the
 * object through chained setters and returns the last setter's result.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.activity

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.activity.Activity
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.activity.ActivityEntity

internal class ActivityJson : FlatBaseObjectEntityJson<ActivityEntity>() {
    var activity: String? = null
    var available: Boolean? = null
    var iconUrl: String? = null
    var label: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, template: Boolean): ActivityEntity {
        try {
            val label = ensureFieldSet("label", this.label)
            val activity = ensureFieldSet("activity", this.activity)
            val available = ensureFieldSet("available", this.available, false)
            val entityId = super.populate(template)
            val result = Activity(
                    entityId
            )
            impl.put(result)
            // iconUrl is the only field not passed through ensureFieldSet: a null value stays null
            // instead of going to Uri.parse.
            return result.setLabel(
                    label
            ).setActivity(
                    activity
            ).setIconUrl(
                    this.iconUrl?.let { Uri.parse(it) }
            ).setAvailable(
                    available
            )
        } catch (t: Throwable) {
            // Any Throwable, including one from ensureFieldSet, is rewrapped as LoadException.
            // Unlike the feed classes, this path does not call SentryHelper.diagnose.
            throw LoadException("parsing of Activity failed", t)
        }
    }
}
