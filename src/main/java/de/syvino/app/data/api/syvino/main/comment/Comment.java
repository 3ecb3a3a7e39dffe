/*
 * Holds a comment's author, creation time and text, each set through chained setters. Each getter
 * throws IllegalStateException naming its field until that value is set. A comment of this class
 * is never reported as pending.
 */
package de.syvino.app.data.api.syvino.main.comment;

import de.syvino.app.data.api.syvino.main.AbstractApiEntity;
import de.syvino.app.data.api.syvino.main.user.User;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.CommentEntity;

import org.threeten.bp.Instant;

public final class Comment extends AbstractApiEntity<CommentEntity> implements CommentEntity {

    /**
     * Typed as AuthenticatedActorEntity, but setAuthor accepts only a User, so any value assigned
     * through it is a User.
     */
    private AuthenticatedActorEntity author;
    private Instant createdAt;
    private String text;

    public Comment(EntityId id) {
        super(id);
    }

    @Override
    public AuthenticatedActorEntity getAuthor() {
        AuthenticatedActorEntity authenticatedActorEntity = this.author;
        if (authenticatedActorEntity != null) {
            return authenticatedActorEntity;
        }
        throw new IllegalStateException("not initialized: " + "author");
    }

    @Override
    public Instant getCreatedAt() {
        Instant createdAt = this.createdAt;
        if (createdAt != null) {
            return createdAt;
        }
        throw new IllegalStateException("not initialized: " + "createdAt");
    }

    /**
     * Always false for this class, whatever fields are set.
     */
    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public String getText() {
        String str = this.text;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("not initialized: " + "text");
    }

    public final Comment setAuthor(User user) {
        this.author = user;
        return this;
    }

    /**
     * Instant here is the ThreeTenBP type, so callers must pass org.threeten.bp.Instant rather
     * than java.time.Instant.
     */
    public final Comment setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public final Comment setText(String str) {
        this.text = str;
        return this;
    }
}
