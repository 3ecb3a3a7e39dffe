/*
 * ViewGroup that shows every comment of a Commentable as a vertical stack of CommentView children.
 * bind keeps one child per comment, creating or removing children to match the count. It then
 * binds each child to its comment and forwards the child's callbacks to the group's listener.
 * onMeasure gives every child the full width and sums their heights, and onLayout stacks them top
 * to bottom in the same order.
 */
package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.data.entity.Commentable
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.comment.CommentEntity

class CommentGroupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), Bindable<Commentable, CommentGroupView.CommentGroupListener> {

    /**
     * Children in display order; child i is bound to comments[i], and this array must stay in step
     * with the views added to this group.
     */
    private var commentViews: Array<CommentView> = emptyArray()

    interface CommentGroupListener : CommentView.CommentListener {
        fun onCommentClick(view: View, commentable: Commentable, comment: CommentEntity)
    }

    override fun bind(bindingContext: Bindable.BindingContext<out Commentable, out CommentGroupListener>) {

        val commentable = bindingContext.data
        val comments = commentable.comments

        // Children are reused across binds, and only the shortfall is created and appended.
        // Example: 2 views and 5 comments creates 3 more.
        if (commentViews.size < comments.size) {
            val missingViews = comments.size - commentViews.size
            (1..missingViews).forEach {
                CommentView(context, null, 0).apply {

                    this@CommentGroupView.addView(this)
                    commentViews += this
                }
            }
        } else if (commentViews.size > comments.size) {
            // Surplus children are detached from the end and dropped. Example: 5 views and 3
            // comments removes indices 3 and 4 and keeps the first 3.
            commentViews.sliceArray(comments.size..commentViews.size - 1).forEach { removeView(it) }
            commentViews = commentViews.take(comments.size).toTypedArray()
        }

        commentViews.forEachIndexed { index, commentView ->

            commentView.bind(object : Bindable.BindingContext<CommentEntity, CommentView.CommentListener> {
                override fun getView(): ReviewSession = bindingContext.view
                // index is captured per child, so each child reads its own comment from this
                // bind's list.
                override fun getData(): CommentEntity = comments[index]
                // Author and avatar clicks go straight to the group's callbacks; a text span click is
                // reported as a click on the comment itself.
                override fun getCallbacks() = object : CommentGroupListener {
                    override fun onCommentClick(clickedView: View, commentable: Commentable, comment: CommentEntity) =
                            bindingContext.callbacks.onCommentClick(clickedView, commentable, comment)

                    override fun onTextSpanClick(span: ClickableSpan, view: View, entity: CommentEntity) {
                        bindingContext.callbacks.onCommentClick(view, commentable, entity)
                    }

                    override fun onAuthorSpanClick(span: ClickableSpan, clickedView: View, entity: AuthenticatedActorEntity) {
                        bindingContext.callbacks.onAuthorSpanClick(span, clickedView, entity)
                    }

                    override fun onAuthorClick(clickedView: View, entity: AuthenticatedActorEntity) {
                        bindingContext.callbacks.onAuthorClick(clickedView, entity)
                    }
                }
            })

            // A tap on the whole child also reports onCommentClick, with the comment at the same
            // index from this bind.
            commentView.setOnClickListener {
                bindingContext.callbacks.onCommentClick(commentView, commentable, comments[index])
            }
        }
    }

    /**
     * Removes every child, so the next bind starts again from zero views.
     */
    override fun clear() {
        commentViews.forEach { removeView(it) }
        commentViews = emptyArray()
    }

    /**
     * Children sit at x = 0 in array order, each starting where the previous child's measured
     * height ended.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var counterY = 0

        commentViews.forEach {
            it.layout(
                    0, counterY,
                    0 + it.measuredWidth, counterY + it.measuredHeight
            )

            counterY += it.measuredHeight
        }
    }

    /**
     * Each child is measured at the exact parent width with unspecified height. The group's height
     * is the sum of the child heights, and the height spec is ignored. Example: children of 120,
     * 90 and 200 px give 410.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var totalHeight = 0

        commentViews.forEach {
            it.measure(
                    View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, 0))
            totalHeight += it.measuredHeight
        }

        setMeasuredDimension(
                View.MeasureSpec.getSize(widthMeasureSpec),
                totalHeight
        )
    }
}
