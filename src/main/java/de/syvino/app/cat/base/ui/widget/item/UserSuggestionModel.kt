/*
 * An Epoxy model for a block of suggested users: a header with a title, followed by the list of
 * users. It is bound through a single BindingContext whose callbacks are a UserSuggestionListener
 * that forwards clicks to the host. Equality looks at the user list and at a key made from every
 * user's lastUpdated, so a change in any user's timestamp makes Epoxy treat the model as changed.
 */
package de.syvino.app.cat.base.ui.widget.item

import de.syvino.app.analytics2.AnalyticsEvent
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.DataBoundHolder
import de.syvino.app.cat.base.ui.widget.HeaderView
import de.syvino.app.cat.base.ui.widget.UserSuggestionItemView
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.entitylist.EntityListArgs
import de.syvino.app.res.R

open class UserSuggestionModel<T>(
    private val users: List<UserEntity>,
    id: Long,
    val session: ReviewSession,
    val host: T,
    val title: String,
    val selectedList: EntityListArgs?,
    unused: Boolean,
    val interactive: Boolean = false,
    val mode: AnalyticsEvent.EventSource = AnalyticsEvent.EventSource.NONE,
) : BaseEpoxyModel<UserSuggestionItemView>() where T : InteractionListener,
                                                   T : ActionTarget,
                                                   T : EntityActions {

    // Update timestamps of all users, compared in equals/hashCode
    private val cacheKey = users.joinToString(",") { it.lastUpdated.toString() }
    /**
     * Computed once, in init, from the session's actor. A null actor or a non-user actor gives
     * false, which turns following off in canFollow.
     */
    private val currentUser: Boolean
    init {
        val actor = session.actor
        currentUser = actor?.actorType == AuthenticatedActorEntity.ActorType.USER
        // Sets the Epoxy id from the constructor argument, so stable identity does not depend on
        // the list contents.
        id(id)
    }

    /**
     * Passes this while the object is still being built. UserSuggestionListener only stores it and
     * reads the model's fields when a click happens.
     */
    val listener = UserSuggestionListener(this)

    override fun getDefaultLayout(): Int = R.layout.model_user_suggestion

    override fun bind(view: UserSuggestionItemView) {
        super.bind(view)

        // One context is shared by the whole view, the header and the user list: the data is Unit,
        // the view is the session and the callbacks are the listener.
        val data = object : Bindable.BindingContext<Unit, UserSuggestionItemView.UserSuggestionItemListener> {
            override fun getView(): ReviewSession = session
            override fun getData() = Unit
            override fun getCallbacks(): UserSuggestionItemView.UserSuggestionItemListener = listener
        }

        val bodyListener = object : UserSuggestionItemView.UserSuggestionBodyListener {
            // Following is offered only when the model was built as interactive and the signed-in
            // actor is a user.
            override fun canFollow(): Boolean = interactive && currentUser
        }
        view.setBodyData(bodyListener)

        // The header fills the first slot and the user list the second.
        view.bind(
            DataBoundHolder(
                data,
                Pair(
                    first = DataBoundHolder(
                        data,
                        object : HeaderView.HeaderData {
                            override val iconUri = null
                            override val isJoined = false
                            // The header can be joined exactly when a list exists to open, the
                            // same condition that onActionClick checks.
                            override val isJoinable = selectedList != null
                            override val title = this@UserSuggestionModel.title
                        },
                    ),
                    second = DataBoundHolder(
                        data,
                        users,
                    ),
                ),
            )
        )
    }

    /**
     * Requires the exact runtime class, super equality, and an equal cacheKey and user list. For
     * example, users whose timestamps are 5 and 7 give the key "5,7", and any change to a
     * timestamp breaks equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UserSuggestionModel<*>

        if (cacheKey != other.cacheKey) return false
        if (users != other.users) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, on top of the base hash, which keeps equal
     * models on equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + users.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }


}
