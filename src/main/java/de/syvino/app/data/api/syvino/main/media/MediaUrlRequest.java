/*
 * Wraps a list of pending media descriptor requests under the name types; the list is kept as
 * given and returned unchanged.
 */
package de.syvino.app.data.api.syvino.main.media;

import java.util.List;

public final class MediaUrlRequest {

    private final List<PendingMediaDescriptorRequest> types;

    public MediaUrlRequest(List<PendingMediaDescriptorRequest> list) {
        this.types = list;
    }

    public final List<PendingMediaDescriptorRequest> getTypes() {
        return this.types;
    }
}
