/*
 * Builds an ActivityCategory from its JSON. label and available are read first, then the object is
 * created with the base-class id and put into the repository. Only after that are its activity
 * references resolved and its fields set through chained setters, and the last setter's result is
 * returned.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.activity

import android.net.Uri
import de.syvino.app.data.api.syvino.main.activity.ActivityCategory
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.entity.activity.ActivityCategoryEntity

internal class ActivityCategoryJson : FlatBaseObjectEntityJson<ActivityCategoryEntity>() {
    var activities: List<String>? = null
    var available: Boolean? = null
    var iconUrl: String? = null
    var label: String? = null

    override fun populate(impl: FlatEntityRepositoryImpl, template: Boolean): ActivityCategoryEntity {
        val label = ensureFieldSet("label", this.label)
        val available = ensureFieldSet("available", this.available, false)
        val entityId = super.populate(template)
        val category = ActivityCategory(
                entityId
        )
        // Because the category is stored before populate(impl, this.activities, template) runs, a
        // lookup of this category during that resolution can find it. Unlike the activity and feed
        // classes, no try block here wraps failures in LoadException.
        impl.put(category)
        return category.setLabel(
                label
        ).setActivities(
                populate(impl, this.activities, template)
        ).setIconUrl(
                this.iconUrl?.let { Uri.parse(it) }
        ).setAvailable(
                available
        )
    }
}
