/*
 * Defines every kind of entity list the list screen can show, each as a nested subclass that fixes
 * a title, the ids the list is about, and a curried API call that loads either paged or iterable
 * data. Some kinds also attach a search configuration, which reacts to entities picked in a
 * search, and a remove handler, which acts when a row is removed. The loaders and handlers are
 * lambdas and objects that cannot be parceled. So writeToParcel stores only the subclass name,
 * title data, the selectable flag and the id lists, and CREATOR rebuilds the subclass through its
 * constructor, which recreates the lambdas and handlers.
 */
package de.syvino.app.entitylist

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import de.syvino.app.android.ParcelUtils
import de.syvino.app.data.api.syvino.ApiResponse
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.data.api.syvino.main.SyviNoApi
import de.syvino.app.data.api.syvino.main.IterableData
import de.syvino.app.data.api.syvino.main.PagedData
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.activity.ActivityCategoryEntity
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.checkEntityIdType
import de.syvino.app.data.entity.checkEntityType
import de.syvino.app.data.entity.comment.LikeEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.hasEntityType
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.entitylist.EntityListActivity.ListContext
import de.syvino.app.entitylist.EntityListActivity.RemoveHandler
import de.syvino.app.entitylist.EntityListActivity.SearchConfiguration
import de.syvino.app.drawable3.MenuIds
import de.syvino.app.drawable3.StringIds
import org.threeten.bp.Instant
import rx.Observable

/**
 * The constructor is private, so only the nested subclasses can extend this class. Both loaders
 * are curried: given the API, the paged one returns a function from a nullable string to an
 * observable of paged data, and the iterable one returns a function taking nothing. entityIds
 * holds the ids the list is built around, and presets holds ids handed in as a filter.
 */
abstract class ListType<T : Entity> private constructor(

    @StringRes
    val titleResId: Int,

    val title: String? = null,

    val entityIds: List<EntityId>,

    val makePagedApiCall: (
        (SyviNoApi) -> (String?) -> Observable<ApiResponse<StructuredResponse<PagedData<T>>>>
    )? = null,

    val makeIterableApiCall: (
        (SyviNoApi) -> () -> Observable<ApiResponse<StructuredResponse<IterableData<T>>>>
    )? = null,

    val presets: List<EntityId> = emptyList(),

    val searchConfiguration: SearchConfiguration? = null,

    val removeHandler: RemoveHandler? = null,

    val selectable: Boolean = false,

    val showAdditionalActions: Boolean = true,

) : Parcelable {

    init {
        // At least one loader must be set, or construction fails with IllegalStateException. Every
        // subclass passes through this check, since all construction ends in the primary
        // constructor.
        check(makePagedApiCall != null || makeIterableApiCall != null) { "" }
    }

    /**
     * Used by lists about at most one entity: listOfNotNull turns a null id into an empty list and
     * a given id into a one-element list. When both loaders are passed, the iterable one is
     * dropped, so the paged loader wins. BlockedUsers passes neither id nor entityIds, so it lands
     * here with an empty id list.
     */
    private constructor(
        @StringRes titleResId: Int,
        title: String? = null,
        id: EntityId? = null,
        makePagedApiCall: (
            (SyviNoApi) -> (String?) -> Observable<ApiResponse<StructuredResponse<PagedData<T>>>>
        )? = null,
        makeIterableApiCall: (
            (SyviNoApi) -> () -> Observable<ApiResponse<StructuredResponse<IterableData<T>>>>
        )? = null,
        presets: List<EntityId> = emptyList(),
        searchConfiguration: SearchConfiguration? = null,
        removeHandler: RemoveHandler? = null,
        selectable: Boolean = false,
        showAdditionalActions: Boolean = true,
    ) : this(
        titleResId,
        title,
        listOfNotNull(id),
        makePagedApiCall,
        if (makePagedApiCall == null) makeIterableApiCall else null,
        presets,
        searchConfiguration,
        removeHandler,
        selectable,
        showAdditionalActions,
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel exactly. Loaders,
     * handlers, the search configuration and showAdditionalActions are not written; they come back
     * only because createFromParcel calls the subclass constructor again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the runtime subclass name, for example
        // "de.syvino.app.entitylist.ListType$Followers", and it is what createFromParcel matches
        // on.
        parcel.writeString(javaClass.name)
        parcel.writeInt(titleResId)
        // The presence flag comes before the string so the reader knows whether a title follows; a
        // null title reads back as an empty string.
        ParcelUtils.writeBoolean(parcel, title != null)
        title?.let(parcel::writeString)
        ParcelUtils.writeBoolean(parcel, selectable)
        // Ids travel as their string values and are parsed back with EntityId.parse, keeping list
        // order, which ReviewLikes depends on.
        parcel.writeStringList(entityIds.map { it.stringValue })
        parcel.writeStringList(presets.map { it.stringValue })
    }

    /**
     * The only kind here that loads iterable data and starts selectable; it is about no entity, so
     * its id list is empty.
     */
    class ActivityCategories : ListType<ActivityCategoryEntity>(
        titleResId = StringIds.activities,
        entityIds = emptyList(),
        makeIterableApiCall = { { it.getActivityCategories() } },
        selectable = true,
    )

    /**
     * Removing a row unblocks that user, removal is allowed whatever the ids, and additional
     * actions are hidden.
     */
    class BlockedUsers : ListType<UserEntity>(
        titleResId = StringIds.label_blocked_users,
        makePagedApiCall = { api -> { api.getBlockedUsers(it) } },
        removeHandler = object : RemoveHandler {
            // The entity goes through checkEntityType with USER before it is cast to UserEntity.
            override fun onEntityRemoved(entity: Entity, listContext: ListContext) {
                checkEntityType(entity, EntityType.USER)
                listContext.delegate.user.unblockUser(entity as UserEntity)
            }

            override fun isRemovable(ids: List<EntityId>, listContext: ListContext) = true
        },
        showAdditionalActions = false,
    )

    /**
     * Accepts a user or a golf club id; the loader picks the endpoint from the id's type, so a
     * GOLFCLUB id calls getGolfClubFollowers and a USER id calls getUserFollowers.
     */
    class Followers(id: EntityId) : ListType<UserEntity>(
        titleResId = StringIds.followers,
        id = id.also { checkEntityIdType(it, EntityType.USER, EntityType.GOLFCLUB) },
        makePagedApiCall = { api ->
            if (id.entityType == EntityType.USER) {
                { api.getUserFollowers(id, it) }
            } else {
                { api.getGolfClubFollowers(id, it) }
            }
        },
    )

    /**
     * As in the other single-id kinds, the id passes through checkEntityIdType with the allowed
     * types while the constructor runs, before the superclass receives it.
     */
    class Followees(id: EntityId) : ListType<AuthenticatedActorEntity>(
        titleResId = StringIds.followees,
        id = id.also { checkEntityIdType(it, EntityType.USER) },
        makePagedApiCall = { api -> { api.getFollowees(id, it) } },
    )

    class FolloweeUsers(id: EntityId) : ListType<UserEntity>(
        titleResId = StringIds.label_followed_users,
        id = id.also { checkEntityIdType(it, EntityType.USER) },
        makePagedApiCall = { api -> { api.getFolloweeUsers(id, it) } },
    )

    class FolloweeGolfClubs(id: EntityId) : ListType<GolfClubEntity>(
        titleResId = StringIds.label_followed_golfclubs,
        id = id.also { checkEntityIdType(it, EntityType.USER) },
        makePagedApiCall = { api -> { api.getFolloweeGolfClubs(id, it) } },
    )

    /**
     * Adding through search and removing rows are both offered only on the list whose single id is
     * meId.
     */
    class GolfClubsPlayed(id: EntityId) : ListType<GolfClubEntity>(
        titleResId = StringIds.label_golfclubs_played,
        id = id.also { checkEntityIdType(it, EntityType.USER) },
        makePagedApiCall = { api -> { api.getGolfClubsPlayed(id, it) } },
        searchConfiguration = object : SearchConfiguration {

            override val views = listOf(ApiView.GOLFCLUB)

            override val menuResId = MenuIds.add

            override fun onEntitiesSelected(
                activity: EntityListActivity,
                ids: List<EntityId>,
                listContext: ListContext
            ) {
                // Any id of another type aborts the whole selection, so nothing is added. An empty
                // selection passes this test, since all is true on an empty list, and is then
                // skipped by the check below.
                if (!ids.all { hasEntityType(it, EntityType.GOLFCLUB) }) {
                    return
                }
                if (ids.isNotEmpty()) {
                    for (id in ids) {
                        // Instant.now() is read on each pass, so each club gets its own timestamp.
                        listContext.delegate.user.addGolfClubPlayed(id, Instant.now())
                    }
                    val entities = ArrayList<Entity>()
                    for (id in ids) {
                        // Only entities the repository returns are added to the list; an id for
                        // which it returns null is still recorded through addGolfClubPlayed.
                        listContext.entityRepository.get(id, false)?.let(entities::add)
                    }
                    if (entities.isNotEmpty()) {
                        activity.entityListEpoxyController.addEntities(entities)
                    }
                }
            }

            override fun isAvailable(ids: List<EntityId>, listContext: ListContext): Boolean {
                // For example, ids = [meId] gives true, while [meId, other] or an empty list gives
                // false.
                return ids.size == 1 && ids.first() == listContext.delegate.settings.meId
            }
        },
        removeHandler = object : RemoveHandler {
            override fun onEntityRemoved(entity: Entity, listContext: ListContext) {
                checkEntityType(entity, EntityType.GOLFCLUB)
                listContext.delegate.user.removeGolfClubPlayed(entity.id)
            }

            // Same rule as isAvailable above, so rows can be removed only from the list for meId.
            override fun isRemovable(ids: List<EntityId>, listContext: ListContext): Boolean {
                return ids.size == 1 && ids.first() == listContext.delegate.settings.meId
            }
        },
        showAdditionalActions = false,
    )

    class FolloweeCheckins(id: EntityId) : ListType<UserEntity>(
        titleResId = StringIds.label_followee_checkins,
        id = id.also { checkEntityIdType(it, EntityType.GOLFCLUB) },
        makePagedApiCall = { api -> { api.getFolloweeCheckins(id, it) } },
    )

    class Members(id: EntityId) : ListType<UserEntity>(
        titleResId = StringIds.members,
        id = id.also { checkEntityIdType(it, EntityType.GOLFCLUB) },
        makePagedApiCall = { api -> { api.getMembers(id, it) } },
    )

    class Impressions(id: EntityId) : ListType<MediaEntity>(
        titleResId = StringIds.label_impressions,
        id = id.also { checkEntityIdType(it, EntityType.GOLFCLUB) },
        makePagedApiCall = { api -> { api.getImpressions(id, it) } },
    )

    class Media(id: EntityId) : ListType<MediaEntity>(
        titleResId = StringIds.label_most_recent_photos,
        id = id.also { checkEntityIdType(it, EntityType.USER, EntityType.GOLFCLUB) },
        makePagedApiCall = { api ->
            if (id.entityType == EntityType.USER) {
                { api.getUserMedia(id, it) }
            } else {
                { api.getGolfClubMedia(id, it) }
            }
        },
    )

    /**
     * With an id, the list holds it and loads clubs near that club; without one, the id list is
     * empty and the loader uses searchOne. filter becomes presets, which is parceled, so it
     * survives recreation.
     */
    class GolfClubsNearby(
        id: EntityId? = null,
        filter: List<EntityId> = emptyList(),
        selectable: Boolean = false
    ) : ListType<GolfClubEntity>(
        titleResId = StringIds.label_golfclubs_nearby,
        entityIds = if (id != null) listOf(id.also { checkEntityIdType(it, EntityType.GOLFCLUB) }) else emptyList(),
        makePagedApiCall = { api ->
            if (id != null) {
                { api.getGolfClubsNearby(id, it) }
            } else {
                // without a golf club the search runs for the current location
                { api.searchOne(null, ApiView.GOLFCLUBS_NEARBY, it) as Observable<ApiResponse<StructuredResponse<PagedData<GolfClubEntity>>>> }
            }
        },
        presets = filter,
        searchConfiguration = object : SearchConfiguration {

            override val views = listOf(ApiView.GOLFCLUB)

            override val menuResId = MenuIds.search

            override fun onEntitiesSelected(
                activity: EntityListActivity,
                ids: List<EntityId>,
                listContext: ListContext
            ) {
                if (!ids.all { hasEntityType(it, EntityType.GOLFCLUB) }) {
                    return
                }
                val data = Intent()
                // putParcelableArrayListExtra takes an ArrayList, so the ids are copied into one;
                // the caller receives them under the results key with RESULT_OK, and the screen
                // closes.
                val results = ArrayList<EntityId>()
                results.addAll(ids)
                data.putParcelableArrayListExtra("de.syvino.app.results", results)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }

            // Search is offered whatever the ids.
            override fun isAvailable(ids: List<EntityId>, listContext: ListContext) = true
        },
        selectable = selectable
    )

    /**
     * The title text comes from the caller, so titleResId is 0 and title carries the text; this is
     * the only kind whose title is restored from the parcel.
     */
    class GolfClubsByTag(id: EntityId, title: String) : ListType<GolfClubEntity>(
        titleResId = 0,
        title = title,
        id = id.also { checkEntityIdType(it, EntityType.TAG) },
        makePagedApiCall = { api ->
            { api.searchByTag(id, ApiView.GOLFCLUBS_TAG, it) }
        }
    )

    class PostLikes(id: EntityId) : ListType<LikeEntity>(
        titleResId = StringIds.state_liked,
        id = id.also { checkEntityIdType(it, EntityType.POST) },
        makePagedApiCall = { api -> { api.getPostLikes(id, it) } },
    )

    /**
     * Takes two ids, golf club then review; createFromParcel reads this order back as ids[0] and
     * ids[1].
     */
    class ReviewLikes(golfclubId: EntityId, reviewId: EntityId) : ListType<LikeEntity>(
        titleResId = StringIds.state_liked,
        entityIds = listOf(
            golfclubId.also { checkEntityIdType(it, EntityType.GOLFCLUB) },
            reviewId.also { checkEntityIdType(it, EntityType.REVIEW) },
        ),
        makePagedApiCall = { api -> { api.getReviewLikes(golfclubId, reviewId, it) } },
    )

    companion object {

        // @JvmField exposes CREATOR as a static field, which is where the Android framework looks
        // for a Parcelable creator.
        @JvmField
        val CREATOR = @Suppress("MemberVisibilityCanBePrivate") object : Parcelable.Creator<ListType<*>> {
            override fun newArray(size: Int): Array<ListType<*>?> = arrayOfNulls(size)

            // Reads fields in the order writeToParcel wrote them, then rebuilds the subclass named
            // by className through its constructor. A name not listed here yields null. Kinds
            // built from ids.first() throw NoSuchElementException if the id list comes back empty.
            override fun createFromParcel(parcel: Parcel): ListType<*>? {
                val className = parcel.readString()
                // the title resource is defined by each subclass
                parcel.readInt()
                // Only GolfClubsByTag uses title, and only GolfClubsNearby uses selectable and
                // filter; the other kinds set these in their own constructors.
                val title = if (ParcelUtils.readBoolean(parcel)) parcel.readString() else ""
                val selectable = ParcelUtils.readBoolean(parcel)

                val ids = readList(parcel) { EntityId.parse(it, false) }
                val filter = readList(parcel) { EntityId.parse(it, false) }
                return when {
                    className == Followers::class.java.name -> {
                        Followers(id = ids.first())
                    }
                    className == Followees::class.java.name -> {
                        Followees(id = ids.first())
                    }
                    className == FolloweeUsers::class.java.name -> {
                        FolloweeUsers(id = ids.first())
                    }
                    className == FolloweeGolfClubs::class.java.name -> {
                        FolloweeGolfClubs(id = ids.first())
                    }
                    className == GolfClubsPlayed::class.java.name -> {
                        GolfClubsPlayed(id = ids.first())
                    }
                    className == FolloweeCheckins::class.java.name -> {
                        FolloweeCheckins(id = ids.first())
                    }
                    className == Members::class.java.name -> {
                        Members(id = ids.first())
                    }
                    className == Impressions::class.java.name -> {
                        Impressions(id = ids.first())
                    }
                    className == Media::class.java.name -> {
                        Media(id = ids.first())
                    }
                    className == GolfClubsNearby::class.java.name -> {
                        // An empty id list maps back to a null id, so a nearby list without a club
                        // is restored in its searchOne form.
                        GolfClubsNearby(
                            id = if (ids.isNotEmpty()) ids.first() else null,
                            filter = filter,
                            selectable = selectable,
                        )
                    }
                    className == GolfClubsByTag::class.java.name -> {
                        GolfClubsByTag(
                            id = ids.first(),
                            title = title,
                        )
                    }
                    className == PostLikes::class.java.name -> {
                        PostLikes(id = ids.first())
                    }
                    className == ReviewLikes::class.java.name -> {
                        ReviewLikes(
                            golfclubId = ids[0],
                            reviewId = ids[1],
                        )
                    }
                    className == ActivityCategories::class.java.name -> {
                        ActivityCategories()
                    }
                    className == BlockedUsers::class.java.name -> {
                        BlockedUsers()
                    }
                    else -> null
                }
            }
        }

        // readStringList fills a list supplied by the caller, so a fresh ArrayList is passed in
        // and each string is then mapped with transform.
        private fun <T> readList(parcel: Parcel, transform: (String) -> T): List<T> {
            val strings = ArrayList<String>()
            parcel.readStringList(strings)
            return strings.map(transform)
        }
    }
}
