/*
 * Fixed action state for post items in the profile feed, shared by every post model the controller
 * builds: comment, menu and comments sections show, follow stays hidden and the text is null, as
 * no field changes after construction.
 */
package de.syvino.app.user.ui.epoxy;

import de.syvino.app.cat.base.ui.widget.PostView;

public final class PostViewConfig implements PostView.PostActionState {
    private final boolean showLikes = true;
    private final boolean showShare = true;
    private final boolean showMore = true;
    private boolean commentsExpanded = false;
    private String extraAction;

    PostViewConfig() {
    }

    @Override
    public Boolean isCommentVisible() {
        return this.showLikes;
    }

    @Override
    public Boolean isFollowVisible() {
        return this.commentsExpanded;
    }

    @Override
    public String getText() {
        return this.extraAction;
    }

    @Override
    public Boolean isMenuVisible() {
        return this.showShare;
    }

    @Override
    public boolean isCommentsVisible() {
        return this.showMore;
    }
}
