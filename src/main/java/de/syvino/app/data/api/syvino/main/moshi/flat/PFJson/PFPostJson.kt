/*
 * Converts the JSON form of a post into a PFPostEntity. populate resolves the optional keys for
 * golf club, activity and video through the repository and requires author and createdAt. It turns
 * the author key into a PFSomeId and the media key list into image entities, then builds a
 * PFPostData, registers it with the repository and returns it. The counts and liked fall back to 0
 * and false. Every error is sent to SentryHelper with the id and rethrown as LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri

import de.syvino.app.data.api.syvino.PFData.PFPostData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId
import de.syvino.app.data.entity.PFEntity.PFActivityEntity
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity
import de.syvino.app.data.entity.PFEntity.PFPostEntity
import de.syvino.app.common.LoadException

import org.threeten.bp.Instant

class PFPostJson : FlatBaseObjectEntityJson<PFPostEntity>() {

    var sharingUrl: String? = null
    var createdAt: String? = null
    var lastModified: String? = null
    var likesCount: Int? = null
    var commentsCount: Int? = null
    var golfClub: String? = null  // optionaler Key eines Golfclubs
    var golfclub: String? = null  // alternative Schreibweise von golfClub
    var activity: String? = null // optionaler Key einer Golf-Activity
    var videoId: String? = null // optionaler Key eines eingebetteten Videos
    var text: String? = null
    var liked: Boolean? = null
    var author: String? = null
    var media: List<String>? = null     // Liste von Key Strings, die aufgelöst werden



    /** Legt auf Basis der eingelesenen Daten das Entity an und hängt es in der implProvider ein **/
    override fun populate(impl: FlatEntityRepositoryImpl, populateSubentities:Boolean): PFPostEntity {
        try {
            // The counts pass 0 as the fallback, so the entity always receives non-null Ints.
            val comments: Int = ensureFieldSet("commentsCount", this.commentsCount, 0)
            val likes: Int = ensureFieldSet("likesCount", this.likesCount, 0)

            // Optional: Populate die GolfClub Informationen -- achtung: hardcoded Felder (heißen nicht konsistent)
            val pfGolfClub: PFGolfClubEntity? = populateOrNull(impl, this.golfClub, populateSubentities) as PFGolfClubEntity?
            val pfGolfClub2: PFGolfClubEntity? = pfGolfClub ?: populateOrNull(impl, this.golfclub, populateSubentities) as PFGolfClubEntity? // Evtl anderes Feld... Inkonsistentes API :-(

            // Optional: populate Activity
            val pfActivity: PFActivityEntity? = populateOrNull(
                impl,
                this.activity,
                populateSubentities
            ) as PFActivityEntity?

            val pfVideo: PFMediaVideoEntity? = populateOrNull(impl, this.videoId, populateSubentities) as PFMediaVideoEntity?

            val liked: Boolean = ensureFieldSet("liked", this.liked, false)

            val author: String = ensureFieldSet("author", this.author)

            // The author key is resolved through PFJsonHelper.populateSomeId, and the result is
            // then checked under the label someIdOpt.
            val authorPfId: PFSomeId = ensureFieldSet("someIdOpt", PFJsonHelper.populateSomeId(author, impl, populateSubentities))

            val createdAt: String = ensureFieldSet("createdAt", this.createdAt)
            val createdAtInstant: Instant = ensureFieldSet(
                "createdAtInstantOpt",
                PFNewApiDateFormatterJsonAdapter.parseToInstant(createdAt)
            )

            // lastModified is optional, so its parsed value stays nullable.
            val lastModifiedInstant: Instant? = PFNewApiDateFormatterJsonAdapter.parseToInstant(this.lastModified)

            // alle üblichen Werte in das PFEntity umwandeln:
            val id: EntityId = super.populate(populateSubentities)
            // Unlike PFPageJson, sharingUrl is optional here and becomes null when absent.
            val sharingUrl = this.sharingUrl?.let{ Uri.parse(it) }

            // Multimediale Dateien:
            val baseMediaEntities = populate<PFMediaImageEntity>(impl, this.media, populateSubentities)

            // Aufbauen des Entities
            val entity = PFPostData(
                id,
                sharingUrl,
                this.text,
                comments,
                likes,
                authorPfId,
                pfGolfClub ?: pfGolfClub2,
                pfActivity,
                baseMediaEntities,
                pfVideo,
                // Dates
                createdAtInstant,
                lastModifiedInstant,
                liked
            )

            // The entity is registered with the repository, and the same object is returned.
            impl.put(entity)

            return entity
        }
        catch (ex: Throwable) {
            // this.id is used because the failure can happen before super.populate has produced
            // the EntityId.
            SentryHelper.diagnose(ex, this.id)
            throw LoadException("PFPostJson of Post failed", ex)
        }
    }

}
