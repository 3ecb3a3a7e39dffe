/*
 * Builds a video entity from a flat record in the same order as ImageJson. The renditions are
 * translated first. The video is then created under its base id and stored in the repository,
 * MediaJson.parse fills the shared media fields, and the renditions are attached last.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.media

import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.media.Media
import de.syvino.app.data.api.syvino.main.media.Video
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition.VideoRenditionJson
import de.syvino.app.data.entity.media.VideoEntity
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize
import de.syvino.app.data.entity.media.rendition.VideoRendition

internal class VideoJson : MediaJson<VideoEntity>() {
    var renditions: Map<String, VideoRenditionJson>? = null

    override fun populate(json: FlatEntityRepositoryImpl, create: Boolean): VideoEntity {
        return try {
            val renditionMap =
                LinkedHashMap<RenditionSize, VideoRendition>()
            for ((key, value) in with(
                ensureFieldSet(
                    "renditions",
                    renditions
                )
            ) { this }) {
                // Only master, fullhd, hd and vga are recognised for videos; avatar, avatar_s,
                // thumb or any other key is dropped, so a record with only such keys yields an
                // empty rendition map.
                val renditionKey = when (key) {
                    "master" -> RenditionSize.MASTER
                    "fullhd" -> RenditionSize.FULL_HD
                    "hd" -> RenditionSize.HD
                    "vga" -> RenditionSize.VGA
                    else -> null
                }
                if (renditionKey != null) {
                    renditionMap[renditionKey] = value.populate()
                }
            }
            // Renditions are converted before the video is stored, so a failing rendition stops
            // the parse before anything is put into the repository.
            val id = super.populate(create)
            val video: Media<VideoRendition> = Video(id)
            json.put(video)
            super.parse(json, video, create)
            video.setRenditions(renditionMap) as VideoEntity
        } catch (t: Throwable) {
            throw LoadException("parsing of VideoMedia failed", t)
        }
    }
}
