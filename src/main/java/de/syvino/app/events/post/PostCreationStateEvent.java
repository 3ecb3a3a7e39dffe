/*
 * Event carrying an upload state; the error argument is accepted but only the state is kept.
 */
package de.syvino.app.events.post;

import de.syvino.app.media.upload.UploadController;

public final class PostCreationStateEvent {
    private final UploadController.State state;

    public PostCreationStateEvent(UploadController.State state, Throwable error) {
        super();
        this.state = state;
    }


    public final UploadController.State getState() {
        return this.state;
    }

}
