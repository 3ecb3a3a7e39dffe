/*
 * Event that carries a post id, a list of comments, a hasMore flag and a list of Cancellable
 * items, fixed at construction and read back through one getter each.
 */
package de.syvino.app.events.post;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.common.Cancellable;

import java.util.List;

public final class PostCommentsReceivedEvent {
    private final List<CommentEntity> comments;
    private final boolean hasMore;
    private final EntityId postId;
    private final List<Cancellable> items;


    public PostCommentsReceivedEvent(EntityId postId, List<? extends CommentEntity> comments, boolean hasMore, List<? extends Cancellable> items) {
        super();
        this.postId = postId;
        // The unchecked cast keeps the caller's list object itself, so later changes to that list
        // show through getComments.
        this.comments = (List<CommentEntity>) comments;
        this.hasMore = hasMore;
        // Same as for comments: the passed list is stored as is, with no null check.
        this.items = (List<Cancellable>) items;
    }


    public final List<CommentEntity> getComments() {
        return this.comments;
    }


    public final boolean isHasMore() {
        return this.hasMore;
    }


    public final EntityId getPostId() {
        return this.postId;
    }


    public final List<Cancellable> getItems() {
        return this.items;
    }
}
