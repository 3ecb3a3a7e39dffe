/*
 * An Epoxy model for a post that sets the post's action state on the view before the usual entity
 * binding. Its equality also depends on the post's lastUpdated timestamp, so Epoxy can tell two
 * otherwise identical posts apart.
 */
package de.syvino.app.cat.base.ui.widget.item

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.PostView
import de.syvino.app.data.entity.post.PostEntity
import de.syvino.app.res.R

class PostEpoxyModel<S>(
    private val post: PostEntity,
    session: ReviewSession,
    private val actionState: PostView.PostActionState,
    callbacks: S,
) : EntityItem<PostEntity, S>(post, session, callbacks) {

    /**
     * The timestamp is captured once, when the model is built, and compared in equals and
     * hashCode.
     */
    private val lastUpdated: Long = post.lastUpdated

    /**
     * The action state is applied only when the view is a PostView, and before super.bind binds
     * the post itself.
     */
    override fun bind(view: Bindable<PostEntity, S>) {
        (view as? PostView)?.applyActionState(actionState)
        super.bind(view)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance is never equal to a PostEpoxyModel.
        if (other?.javaClass != PostEpoxyModel::class.java) return false
        if (!super.equals(other)) return false

        other as PostEpoxyModel<*>

        if (lastUpdated != other.lastUpdated) return false

        return post == other.post
    }

    override fun getDefaultLayout(): Int = R.layout.model_post

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + lastUpdated.toInt()
        result = 31 * result + post.hashCode()
        return result
    }
}
