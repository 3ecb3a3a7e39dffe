/*
 * Shows a whole post by handing its parts to child views: header, media list, action bar, message
 * text, comments and likes. Each child is bound with a holder pairing the outer binding context
 * with the data it needs. applyActionState shows or hides the comments and passes the state to the
 * action bar, separately from bind. clear resets each child and hides both dividers. Action bar
 * events go through a PostViewActionListener created on each bind.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.syvino.app.android.TextViewExtensionKt;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.resources.R;

import java.util.HashMap;

import kotlin.text.StringsKt;

/**
 * The view for a post
 */
public final class PostView extends LinearLayout implements Bindable<PostEntity, PostView.PostListener> {

    /**
     * Action bar state that also decides whether the comment group is shown.
     */
    public interface PostActionState extends ActionBarItemView.ActionBarItemOptions {

        boolean isCommentsVisible();
    }

    /**
     * Combines every child's listener, so one callbacks object from the binding context serves
     * header, media, comments, likes and action bar.
     */
    public interface PostListener extends PostHeaderView.PostHeaderListener,
            MediaListView.OnMediaActionListener,
            CommentGroupView.CommentGroupListener,
            LikesView.OnLikeClickListener,
            ActionBarItemView.ActionBarListener {

        /**
         * Called after a follow click, with the post's author as the followable.
         */
        void onAuthorFollowClick(View originalView,
                                 Followable followable);
    }

    public PostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.view_post, this);

        // Kept in a field so getCommentView returns it without a lookup; this first call also
        // creates the view cache.
        commentView = (CommentGroupView) findViewCached(R.id.comments);
    }

    public PostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void applyActionState(PostActionState state) {
        commentView.setVisibility(state.isCommentsVisible() ? VISIBLE : GONE);
        ((ActionBarItemView) findViewCached(R.id.actions)).setState(state);
    }

    @Override
    public void bind(Bindable.BindingContext<? extends PostEntity, ? extends PostListener> bindingContext) {
        PostEntity post = bindingContext.getData();

        ((PostHeaderView) findViewCached(R.id.header))
                .bind(new DataBoundHolder<>(bindingContext,
                        post));

        ((MediaListView) findViewCached(R.id.media_list))
                .bind(new DataBoundHolder<>(bindingContext,
                        post.getMedia()));

        ((ActionBarItemView) findViewCached(R.id.actions))
                .bind(new ValueBoundHolder<>(bindingContext,
                        new PostViewActionListener(bindingContext, post)));

        String text = post.getText();
        // Null or whitespace-only text hides the message. Otherwise the text is set, links are
        // added and the view is shown again, since an earlier bind may have hidden it.
        if (text == null || StringsKt.isBlank(text)) {
            ((TextView) findViewCached(R.id.message)).setVisibility(GONE);
        } else {
            ((TextView) findViewCached(R.id.message)).setText(post.getText());
            TextViewExtensionKt.addLinks(((TextView) findViewCached(R.id.message)));
            ((TextView) findViewCached(R.id.message)).setVisibility(VISIBLE);
        }

        ((CommentGroupView) findViewCached(R.id.comments))
                .bind(new DataBoundHolder<>(bindingContext,
                        post));

        ((LikesView) findViewCached(R.id.likes))
                .bind(new DataBoundHolder<>(bindingContext,
                        post));

        // The header divider is visible only when the post has no media.
        findViewCached(R.id.header_divider).setVisibility(post.getMedia().isEmpty() ? VISIBLE : GONE);

        // Example: blank text with 0 comments hides the divider; blank text with 3 comments, or
        // any non-blank text, shows it.
        boolean textDividerHidden = (text == null || StringsKt.isBlank(text)) && post.getCommentsCount() <= 0;
        findViewCached(R.id.text_divider).setVisibility(textDividerHidden ? GONE : VISIBLE);
    }

    @Override
    public void clear() {
        ((PostHeaderView) findViewCached(R.id.header)).clear();
        ((MediaListView) findViewCached(R.id.media_list)).clear();
        ((TextView) findViewCached(R.id.message)).setText(null);
        ((ActionBarItemView) findViewCached(R.id.actions)).clear();
        ((CommentGroupView) findViewCached(R.id.comments)).clear();

        findViewCached(R.id.header_divider).setVisibility(GONE);
        findViewCached(R.id.text_divider).setVisibility(GONE);

        ((LikesView) findViewCached(R.id.likes)).clear();
    }



    private HashMap viewCache;


    /**
     * Returns the child with the given id, searching only when the cache holds no view for it.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        Object resultView = viewCache.get(id);
        if (resultView == null) {
            resultView = findViewById(id);
            viewCache.put(id, resultView);
        }
        return (View) resultView;
    }


    private final CommentGroupView commentView;


    public CommentGroupView getCommentView() {
        return commentView;
    }

}
