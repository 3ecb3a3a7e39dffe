/*
 * Event that wraps a single received post, stored and returned unchanged.
 */
package de.syvino.app.events.post;

import de.syvino.app.data.entity.post.PostEntity;

public final class PostReceivedEvent {
    private final PostEntity post;

    public PostReceivedEvent(PostEntity post) {
        super();
        this.post = post;
    }


    public final PostEntity getPost() {
        return this.post;
    }
}
