/*
 * Immutable value holder that implements PostActions.PostInput, storing the post id, media type,
 * author id and text and returning each unchanged from its getter.
 */
package de.syvino.app.events.post;

import de.syvino.app.data.api.syvino.main.media.MediaType;
import de.syvino.app.data.entity.EntityId;

public final class PostInputData implements PostActions.PostInput {
    private final EntityId postId;
    private final MediaType mediaType;
    private final EntityId authorId;
    private final String text;


    /**
     * Text comes first here, unlike the field order, so callers must pass text, post id, author
     * id, media type in that order; none is checked for null.
     */
    public PostInputData(String text, EntityId postId, EntityId authorId, MediaType mediaType) {
        super();

        this.text = text;
        this.postId = postId;
        this.authorId = authorId;
        this.mediaType = mediaType;
    }


    @Override
    public EntityId getPostId() {
        return this.postId;
    }


    @Override
    public MediaType getMediaType() {
        return this.mediaType;
    }


    @Override
    public EntityId getAuthorId() {
        return this.authorId;
    }


    @Override
    public String getText() {
        return this.text;
    }
}
