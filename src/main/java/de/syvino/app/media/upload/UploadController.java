/*
 * Contract for an upload's lifecycle: callers move it between State values with setState, start
 * it, check canStart, list its media and reset it.
 */
package de.syvino.app.media.upload;

import java.util.List;

public interface UploadController<T> {
    void setState(UploadController.State state, Throwable error);

    void start();

    boolean canStart();

    List<MediaUploader2.MediaDescriptor> getMediaItems();

    void reset();

    public static enum State {
        IDLE,
        INITIALIZING,
        PREPARING_MEDIA,
        UPLOADING_MEDIA,
        FINISHING_REQUEST,
        SUCCESS,
        FAILED;

        private State() {
        }
    }
}
