/*
 * Builds a VideoRendition from parsed fields, requiring url, width and height and deriving scale
 * from them.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition

import android.net.Uri

import de.syvino.app.data.api.syvino.main.media.rendition.VideoRendition
import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet

class VideoRenditionJson :
    RenditionJson() {

    var scale: Double = Double.NaN

    var width: Double = Double.NaN

    var height: Double = Double.NaN

    var bitrate: Double = Double.NaN

    fun populate(): VideoRendition {
        val url = ensureFieldSet("url", url)
        width = ensureFieldSet("width", width)
        height = ensureFieldSet("height", height)
        // Overwrites any parsed scale with height over width, so 1920 wide by 1080 high gives
        // 0.5625; bitrate stays NaN when absent.
        scale = height / width

        return VideoRendition(
            mimeType,
            Uri.parse(url),
            width,
            height,
            bitrate,
            scale)
    }
}
