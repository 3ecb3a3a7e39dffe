/*
 * Holds a feed entry pointing at one post, set through the chained setPost. getPost throws
 * IllegalStateException until a non-null post is stored, and the creation time comes from
 * AbstractFeedEntry.
 */
package de.syvino.app.data.api.syvino.main.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.data.entity.post.PostEntity;

public final class PostFeedEntry extends AbstractFeedEntry implements PostFeedEntryEntity {

    private PostEntity post;

    public PostFeedEntry(EntityId id) {
        super(id);
    }

    public PostEntity getPost() {
        PostEntity postEntity = this.post;
        if (postEntity != null) {
            return postEntity;
        }
        throw new IllegalStateException("not initialized: " + "post");
    }

    public final PostFeedEntry setPost(PostEntity postEntity) {
        this.post = postEntity;
        return this;
    }
}
