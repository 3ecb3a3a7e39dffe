/*
 * Turns a list of exploration categories into Epoxy row models, picking the row type from each
 * category's content type string. Callers fill the list through setCategories and
 * didLoadExtraItem, and the row order follows the list order. Only didLoadExtraItem and the
 * follow, golf club and user change callbacks request a model build. The change callbacks request
 * one only when the changed entity appears in a matching category. The RecyclerView is stored on
 * attach so that scrollToTop can smooth-scroll it.
 */
package de.syvino.app.explore.ui.epoxy

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyController

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.PFBasicCellActionHandler
import de.syvino.app.cat.base.ui.widget.PFHorizontalView.PFHorizontalItemModel
import de.syvino.app.cat.base.ui.widget.awgc.AwgcWidgetData
import de.syvino.app.cat.base.ui.widget.awgc.TournamentItem
import de.syvino.app.cat.base.ui.widget.item.GolfClubSuggestionItem
import de.syvino.app.cat.base.ui.widget.item.ImageGalleryItem
import de.syvino.app.cat.base.ui.widget.item.UserSuggestionModel
import de.syvino.app.common.GeoLocation
import de.syvino.app.golfclubfollow.GolfClubChange
import de.syvino.app.data.api.syvino.main.IterableData
import de.syvino.app.data.api.syvino.main.PFBasicHorizontalCellData
import de.syvino.app.data.api.syvino.main.PagedData
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.Followable
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.tag.TagEntity
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.data.user.UserLoadResult
import de.syvino.app.entitylist.EntityListArgs
import de.syvino.app.explore.ui.items.TagSuggestionItem
import de.syvino.app.feed.adapter.callback.FeedCallbacks

import timber.log.Timber

internal class ExplorationEpoxyController(
    private val context: Context,
    private val viewContext: ReviewSession,
    private val delegate: FeedCallbacks
) : EpoxyController() {

    init {
        // Row ids come from label hash codes, so with duplicate filtering a later category whose
        // label gives the same id as an earlier one is dropped from the build.
        setFilterDuplicates(true)
    }

    /**
     * Stays null until the controller is attached, and while it is null scrollToTop does nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Holds both the extra cells added by didLoadExtraItem and the regular categories, and
     * removeOldCategories clears only the regular ones.
     */
    private val categories = mutableListOf<IterableData<Entity>>()

    private val pfBasicCellViewListener = PFBasicCellActionHandler(delegate)

    /**
     * filter builds a separate list first, so removing from categories inside forEach does not
     * change the list being iterated; a null label matches every category whose label is null.
     */
    private fun removeNewCategoryByLabel(label: String?) {
        categories
            .filter { it.label == label }
            .forEach { categories.remove(it) }

    }

    override fun buildModels() {
        // A category without a label is skipped, because its label supplies the row id and the
        // title.
        categories.forEach { category ->
            val label = category.label ?: return@forEach
            // The literal "PFBasicHorizontalCellData_label" must match the one in
            // removeOldCategories, or extra cells would be treated as regular categories.
            when(category.contentType) {
                "PFBasicHorizontalCellData_label" -> {
                    (category as PFBasicHorizontalCellData).let {
                        PFHorizontalItemModel(it, viewContext, pfBasicCellViewListener).addTo(this)
                    }
                }
                EntityType.USER.entityTypeName -> {
                    (category.data as List<UserEntity>).let {
                        // Using label.hashCode() as the id keeps the same id for a category across
                        // builds, so Epoxy can diff the row in place instead of recreating it.
                        UserSuggestionModel(it, label.hashCode().toLong(), viewContext, delegate, label, getMoreDefinition(
                            category
                        ), false, true).addTo(this)
                    }
                }
                EntityType.GOLFCLUB.entityTypeName -> {
                    (category.data as List<GolfClubEntity>).let {
                        GolfClubSuggestionItem(it, label.hashCode().toLong(), viewContext, delegate, label, getMoreDefinition(
                            category
                        ), false, false).addTo(this)
                    }
                }
                EntityType.AWGC.entityTypeName -> {
                    // The tournament list comes from AwgcWidgetData.getEmpty(), not from category.data.
                    // The model is added only when ensureTournaments returns true and the list is
                    // non-empty.
                    AwgcWidgetData.getEmpty().let {
                        val tournaments = it.tournaments
                        // tournaments is read before ensureTournaments runs, so the emptiness
                        // check sees the list as it was before that call.
                        if (it.ensureTournaments(context, viewContext).not() || tournaments == null || tournaments.isEmpty()) {
                            return@let
                        }

                        TournamentItem(label.hashCode().toLong(), tournaments, context, viewContext).addTo(this)
                    }
                }
                EntityType.MEDIA.entityTypeName -> {
                    (category.data as List<MediaEntity>).let {
                        ImageGalleryItem(it, label.hashCode().toLong(), viewContext, delegate, label, getMoreDefinition(
                            category
                        ), null).addTo(this)
                    }
                }
                EntityType.TAG.entityTypeName -> {
                    (category.data as List<TagEntity>).let {
                        TagSuggestionItem(it, label.hashCode().toLong(), viewContext, delegate, label, getMoreDefinition(
                            category
                        )).addTo(this)
                    }
                }
                else -> Timber.i("unknown category content type: ${category.contentType}")
            }
        }
    }

    /**
     * Any category with the same label is replaced, and the new one is appended at the end, so a
     * reloaded cell moves below all existing rows.
     */
    fun didLoadExtraItem(it: PFBasicHorizontalCellData) {
        removeNewCategoryByLabel(it.label)
        categories.add(it)

        requestModelBuild()
    }

    /**
     * Passes straight through to the review session.
     */
    fun getLocation(): GeoLocation? {
        return viewContext.getLocation()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    /**
     * Example: a PagedData with next set and a url gives FromUri; with next set but no url it
     * gives null; with next null it gives FromEntities over the loaded data unless the list is
     * empty or its first item is a tag. A non-paged category gives FromUri only when it has a url.
     */
    private fun getMoreDefinition(category: IterableData<Entity>): EntityListArgs? {
        var more: EntityListArgs? = null
        if (category is PagedData) {
            if (category.next != null) {
                category.url?.let {
                    more = EntityListArgs.FromUri(it, category.label, category.data)
                }
            } else {
                val first = category.data.firstOrNull()
                if (first != null && first.id.entityType != EntityType.TAG) {
                    more = EntityListArgs.FromEntities(category.data, category.label)
                }
            }
        } else {
            category.url?.let {
                more = EntityListArgs.FromUri(it, category.label, category.data)
            }
        }

        return more
    }

    /**
     * rebuild the models if the followable is shown in a user or golf club category
     */
    fun onFollowStateChanged(entity: Followable) {
        val followableId = entity.id
        // The loop breaks on the first match, so one call requests at most one build even if the
        // entity appears in several categories.
        for (category in categories) {
            when (category.contentType) {
                EntityType.USER.entityTypeName -> {
                    if ((category.data as List<UserEntity>).any { it.id == followableId }) {
                        requestModelBuild()

                        break
                    }
                }
                EntityType.GOLFCLUB.entityTypeName -> {
                    if ((category.data as List<GolfClubEntity>).any { it.id == followableId }) {
                        requestModelBuild()

                        break
                    }
                }
            }
        }
    }

    /**
     * rebuild the models if the updated golf club is shown
     */
    fun onGolfClubUpdated(golfClubChange: GolfClubChange) {
        // A change without an entity does nothing; only golf club categories are searched.
        golfClubChange.entity?.let {
            val golfClubId = it.id
            for (category in categories) {
                when (category.contentType) {
                    EntityType.GOLFCLUB.entityTypeName -> {
                        if ((category.data as List<GolfClubEntity>).any { it.id == golfClubId }) {
                            requestModelBuild()

                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * rebuild the models if the updated user is shown
     */
    fun onUserUpdated(loadResult: UserLoadResult) {
        // A result without a user does nothing; only user categories are searched.
        loadResult.user?.let {
            val userId = it.id
            for (category in categories) {
                when (category.contentType) {
                    EntityType.USER.entityTypeName -> {
                        if ((category.data as List<UserEntity>).any { it.id == userId }) {
                            requestModelBuild()

                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not request a build, so the rows on screen stay as they were until the next build.
     */
    fun removeOldCategories() {
        categories
            .filter { it.contentType != "PFBasicHorizontalCellData_label" }
            .forEach { categories.remove(it) }
    }

    fun scrollToTop() {

        // LinearSmoothScroller reads this as milliseconds per pixel: 0.1 / 480 dpi is about 0.0002
        // ms, so even long lists reach the top almost at once.
        var smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                val MILLISECONDS_PER_INCH = 0.1f
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }

        // Position 0 is the first model, whichever category it belongs to.
        smoothScroller.targetPosition = 0
        recyclerView
            ?.layoutManager
            ?.startSmoothScroll(smoothScroller)
    }

    fun setCategories(categories: List<IterableData<Entity>>) {
        // Extra cells survive here and stay ahead of the new categories, which are appended after
        // them.
        removeOldCategories()

        val localCategories: MutableList<IterableData<Entity>> = mutableListOf()
        localCategories.addAll(categories)
        if (AwgcWidgetData.getEmpty().ensureTournaments(context, viewContext)) {
            AwgcWidgetData.getEmpty().toListData()?.let {
                // Example: with five categories the tournament row goes to index 3, the fourth
                // row; with two it goes to index 2, at the end.
                localCategories.add(minOf(localCategories.size, 3), it)
            }
        }

        // No build is requested here, so the new rows appear only once something calls
        // requestModelBuild.
        this.categories.addAll(localCategories)
    }
}
