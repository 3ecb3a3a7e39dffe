/*
 * Builds an ImageRendition from parsed fields, turning the url into a Uri.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition

import android.net.Uri

import de.syvino.app.data.api.syvino.main.media.rendition.ImageRendition
import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet

class ImageRenditionJson :
    RenditionJson() {

    /**
     * Width, height and scale keep NaN when absent, since populate passes them through unchecked.
     */
    var width: Double = Double.NaN

    var height: Double = Double.NaN

    var scale: Double = Double.NaN

    fun populate() =
        ImageRendition(
            mimeType,
            Uri.parse(ensureFieldSet("url", url)),
            width,
            height,
            scale)
}
