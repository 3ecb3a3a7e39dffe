/*
 * URL entity whose getUrlString returns the url field; the fullhd, hd and master links are
 * optional and default to null.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses

import de.syvino.app.data.entity.PFEntity.HelperClasses.Linkable
import de.syvino.app.data.entity.PFEntity.PFUrlStringEntity

data class TempClass2(val url: String?, var fullhd: Linkable? = null, var hd: Linkable? = null, var master: Linkable? = null
) : PFUrlStringEntity {
    override fun getUrlString(): String? = url
}
