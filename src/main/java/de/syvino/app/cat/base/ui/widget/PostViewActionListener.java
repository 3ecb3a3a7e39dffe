/*
 * Adapts the action bar's callbacks to a post's PostListener, which is taken from the binding
 * context and cast when constructed. Most events pass through unchanged. A follow click is
 * reported twice: first as a generic follow of the clicked entity, then as a follow of the post's
 * author.
 */
package de.syvino.app.cat.base.ui.widget;

import android.view.View;

import de.syvino.app.data.entity.Commentable;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.Shareable;
import de.syvino.app.data.entity.post.PostEntity;

/**
 * Listener for data actions
 */
public final class PostViewActionListener implements ActionBarItemView.ActionBarListener {

    private final PostView.PostListener listener;

    final PostEntity post;
    final Bindable.BindingContext bindingContext;

    PostViewActionListener(Bindable.BindingContext bindingContext, PostEntity post) {
        this.bindingContext = bindingContext;
        this.post = post;
        // The cast throws ClassCastException here if the context's callbacks are not a
        // PostListener.
        this.listener = (PostView.PostListener) bindingContext.getCallbacks();
    }

    @Override
    public void onFollowClick(View originalView, Entity data) {
        ((PostView.PostListener) bindingContext.getCallbacks()).onFollowClick(originalView, data);
        ((PostView.PostListener) bindingContext.getCallbacks()).onAuthorFollowClick(originalView, this.post.getAuthor());
    }

    @Override
    public void onCommentClick(ActionBarItemView originalView,
                               Commentable data) {
        listener.onCommentClick(originalView, data);
    }

    @Override
    public void onMenuClick(ActionBarItemView originalView, View parentView, Entity data) {
        listener.onMenuClick(originalView, parentView, data);
    }

    @Override
    public void onShareClick(ActionBarItemView originalView,
                             Shareable data) {
        listener.onShareClick(originalView, data);
    }

    @Override
    public void onLikeClick(View originalView, Likeable data) {
        listener.onLikeClick(originalView, data);
    }
}
