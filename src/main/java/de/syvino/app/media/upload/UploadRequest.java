/*
 * Pairs request data of type T with its media-upload coordinator.
 */
package de.syvino.app.media.upload;

public interface UploadRequest<T> {
    MediaUploadCoordinator getJob();

    T getData();
}
