/*
 * Holds a post feed entry as the post's id and its creation time; getPost looks the post up in the
 * PostEntityRepository on each call, passing false as the second argument, so changes to the
 * stored post show up without merging the entry again.
 */
package de.syvino.app.data.entity.proxy.feed;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.post.PostEntityRepository;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;

import org.threeten.bp.Instant;

public final class PostFeedEntryEntityProxyImpl extends AbstractEntityProxy<PostFeedEntryEntity> implements PostFeedEntryEntityProxy {

    private Instant createdAt;
    private EntityId post;
    private final PostEntityRepository postEntityRepository;

    @Override
    public Instant getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public PostEntity getPost() {
        return this.postEntityRepository.getOrThrow(this.post, false);
    }

    @Override
    public void merge(PostFeedEntryEntity other) {
        // The base merge runs first, then the post id and creation time are replaced.
        super.merge(other);
        this.post = other.getPost().getId();
        this.createdAt = other.getCreatedAt();
    }

    public PostFeedEntryEntityProxyImpl(PostFeedEntryEntity origin, PostEntityRepository postEntityRepository) {
        super(origin);
        this.postEntityRepository = postEntityRepository;
        this.createdAt = origin.getCreatedAt();
        this.post = origin.getPost().getId();
    }
}
