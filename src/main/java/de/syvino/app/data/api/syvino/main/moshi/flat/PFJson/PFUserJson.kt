/*
 * Turns a parsed user JSON object into PFUserData and puts it into the repository. populate checks
 * the flags and counters through ensureFieldSet. It takes cover photo and avatar either from a
 * direct URL field or by populating the referenced image entity and using its HD URL. It then
 * parses the dates and lets the base class produce the id. Any failure is reported through
 * SentryHelper.diagnose and rethrown wrapped in a LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFUserData
import de.syvino.app.data.api.syvino.main.moshi.PFNewApiDateFormatterJsonAdapter
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity
import de.syvino.app.data.entity.PFEntity.PFUserEntity

class PFUserJson : FlatBaseObjectEntityJson<PFUserEntity>() {

    /**
     * Both camel-case and lower-case name spellings are accepted; populate prefers the camel-case
     * value when both are present.
     */
    var firstName: String? = null
    var firstname: String? = null
    var lastName: String? = null
    var lastname: String? = null
    var followed: Boolean? = null
    var displayName: String? = null
    var followeesCount: Int? = null
    var followersCount: Int? = null
    var postsCount: Int? = null
    var reviewsCount: Int? = null
    var coverPhoto: String? = null
    var avatar: String? = null
    var coverPhotoUrl: String? = null
    var avatarUrl: String? = null
    var createdAt: String? = null
    var lastModified: String? = null

    override fun populate(repo: FlatEntityRepositoryImpl, isRootEntity: Boolean): PFUserEntity {
        return try {
            // make sure following values are set as required
            val following = ensureFieldSet(::followed.name, followed, false)
            val displayName = ensureFieldSet(::displayName.name, displayName)
            val followeesCount = ensureFieldSet(::followeesCount.name, followeesCount, 0)
            val followersCount = ensureFieldSet(::followersCount.name, followersCount, 0)
            val postsCount = ensureFieldSet(::postsCount.name, postsCount, 0)
            val reviewsCount = ensureFieldSet(::reviewsCount.name, reviewsCount, 0)
            // A referenced cover photo id is populated as an image entity and only its hd URL is
            // used, so an image without an hd variant yields null here.
            val _coverPhotoUri = this.coverPhoto?.let {
                populate(repo, it, isRootEntity) as PFMediaImageEntity?
            }?.image?.hd?.let { Uri.parse(it.url) }
            val _avatarUri = this.avatar?.let {
                populate(repo, it, isRootEntity) as PFMediaImageEntity?
            }?.image?.hd?.let { Uri.parse(it.url) }

            // now set calculated fields
            val _createdAt = ensureFieldSet(::createdAt.name, this.createdAt)
            // The raw createdAt string is checked first, then its parsed instant is checked again;
            // lastModified below is allowed to stay null.
            val createdAt = ensureFieldSet("createdAtInstantOpt", PFNewApiDateFormatterJsonAdapter.parseToInstant(_createdAt))
            val lastModified = PFNewApiDateFormatterJsonAdapter.parseToInstant(this.lastModified) // there are cases where we do not get lastModified

            val id: EntityId = super.populate(isRootEntity)

            // A direct coverPhotoUrl wins over the referenced image, though that image was still
            // populated above; if neither gives a URI, loading fails.
            val coverPhotoUri0: Uri =
                (this.coverPhotoUrl?.let { Uri.parse(it) } ?: _coverPhotoUri)
                    ?: throw LoadException("field not set: coverPhotoUrl or coverPhoto in PFGolfClubJson")
            val avatarUri0: Uri =
                (this.avatarUrl?.let { Uri.parse(it) } ?: _avatarUri)
                    ?: throw LoadException("field not set: avatarUrl or avatar in PFUserJson")
            val firstName = firstName ?: firstname
            val lastName = lastName ?: lastname
            val user = PFUserData(
                id,
                coverPhotoUri0, avatarUri0, firstName, lastName,
                following, displayName,
                followeesCount, followersCount,
                postsCount, reviewsCount,
                createdAt, lastModified)

            // The user is put into repo only after every field has resolved, so a failed load
            // stores nothing for it.
            repo.put(user)
            user
        } catch (e: Throwable) {
            SentryHelper.diagnose(e, id)
            throw LoadException("PFBagJson of Post failed", e)
        }
    }
}
