/*
 * Fixed post display state shared by every post row the controller builds: both comment getters
 * return true, getText returns null, and follow and menu visibility return false, because no
 * member of this class assigns text, shareEnabled or likesEnabled after construction.
 */
package de.syvino.app.golfclub.ui.epoxy;

import de.syvino.app.cat.base.ui.widget.PostView;

/**
 * Конфигурация для отображения PostView
 */
public final class PostViewConfig implements PostView.PostActionState {

    private String text;

    private final boolean showComments = true;
    private final boolean showLikes = true;

    private boolean shareEnabled;
    private boolean likesEnabled;

    PostViewConfig() {
    }

    @Override
    public boolean isCommentsVisible() {
        return showComments;
    }

    @Override
    public Boolean isCommentVisible() {
        return showLikes;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Boolean isFollowVisible() {
        return likesEnabled;
    }

    @Override
    public Boolean isMenuVisible() {
        return shareEnabled;
    }
}
