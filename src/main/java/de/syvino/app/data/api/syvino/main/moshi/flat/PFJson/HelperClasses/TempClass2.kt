package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses

import de.syvino.app.data.entity.PFEntity.HelperClasses.Linkable
import de.syvino.app.data.entity.PFEntity.PFUrlStringEntity

data class TempClass2(val url: String?, override var fullhd: Linkable? = null, override var hd: Linkable? = null, override var master: Linkable? = null
) : PFUrlStringEntity {
    /**
     * Returns the raw url unchanged. The renditions stay null unless given.
     */
    override val urlString: String?
        get() = url
}
