package de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition

import android.net.Uri

import de.syvino.app.data.api.syvino.main.media.rendition.VideoRendition
import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet

class VideoRenditionJson :
    RenditionJson(),
    VisualMediaJson,
    StreamingMediaJson {

    override var scale: Double = Double.NaN

    override var width: Double = Double.NaN

    override var height: Double = Double.NaN

    override var bitrate: Double = Double.NaN

    fun populate(): VideoRendition {
        val url = ensureFieldSet("url", url)
        width = ensureFieldSet("width", width)
        height = ensureFieldSet("height", height)
        // Any parsed scale is overwritten by height / width, e.g. 720 / 1280 = 0.5625; bitrate
        // stays NaN when absent.
        scale = height / width

        return VideoRendition(
            mimeType = mimeType,
            uri = Uri.parse(url),
            width = width,
            height = height,
            bitrate = bitrate,
            scale = scale)
    }
}
