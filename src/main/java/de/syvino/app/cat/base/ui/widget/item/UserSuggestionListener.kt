/*
 * Routes the clicks from a user suggestion item to the host of the owning UserSuggestionModel,
 * tagging the analytics calls with the model's mode.
 */
package de.syvino.app.cat.base.ui.widget.item

import de.syvino.app.cat.base.ui.widget.FollowButton
import de.syvino.app.cat.base.ui.widget.HeaderView
import de.syvino.app.cat.base.ui.widget.SuggestionsView
import de.syvino.app.cat.base.ui.widget.UserCardView
import de.syvino.app.cat.base.ui.widget.UserSuggestionItemView
import de.syvino.app.data.entity.Followable
import de.syvino.app.data.entity.user.UserEntity

class UserSuggestionListener(private val model: UserSuggestionModel<*>) : UserSuggestionItemView.UserSuggestionItemListener {

    override fun onRowClick(view: HeaderView) {
        model.host.refresh()
    }

    /**
     * The tracking call always runs, but a list is opened only when selectedList is set, which
     * matches the header being joinable only in that case.
     */
    override fun onActionClick(view: HeaderView) {
        model.host.trackScreen(model.mode)
        model.selectedList?.also { model.host.openList(view.context, it) }
    }

    /**
     * The parameter named model, a UserEntity, shadows the field, so the field is reached through
     * this.model.
     */
    override fun onSuggestionClick(viewGroup: SuggestionsView, userCard: UserCardView, model: UserEntity) {
        this.model.host.trackEntityType(model.id, this.model.mode)
        this.model.host.openUser(viewGroup.context, model)
    }

    override fun onFollowClick(view: FollowButton, followee: Followable) {
        // Tracking and following are both inside the block handed to runWithLogin, so they run
        // only as that method chooses to run the block.
        model.host.runWithLogin(view.context) {
            model.host.trackFollow(followee, model.mode)
            followee.follow()
        }
    }

}
