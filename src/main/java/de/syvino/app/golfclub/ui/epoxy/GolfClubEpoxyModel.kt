/*
 * Wraps one golf club entity as a list item that inflates the club detail layout. Equality and
 * hash add the club and its update timestamp on top of the base item's result, so models for a
 * changed club compare as different.
 */
package de.syvino.app.golfclub.ui.epoxy

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.item.EntityItem
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.drawable2.R

/**
 * Epoxy model for a single golf club.
 */
class GolfClubEpoxyModel<S> (
    private val golfClub: GolfClubEntity,
    reviewSession: ReviewSession,
    actor: S
) :
    EntityItem<GolfClubEntity, S>(golfClub, reviewSession, actor) {

    private val lastUpdated: Long = golfClub.lastUpdated

    override fun getDefaultLayout(): Int = R.layout.model_golf_club_detail

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as GolfClubEpoxyModel<*>

        if (lastUpdated != other.lastUpdated) return false
        if (golfClub != other.golfClub) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // toInt keeps only the low 32 bits of the timestamp; equal models still hash alike because
        // equals compares the full value.
        result = 31 * result + lastUpdated.toInt()
        result = 31 * result + golfClub.hashCode()
        return result
    }
}
