/*
 * Map step that writes each pending descriptor's upload url and id into the descriptor at the same
 * position, then returns the same list it was built with. The job id is passed back unchanged.
 */
package de.syvino.app.media.upload;

import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor;

import rx.functions.Func1;

import java.util.Iterator;
import java.util.List;

final class UploadUrlAssigner implements Func1<List<PendingMediaDescriptor>, List<MediaUploader2.MediaDescriptor>> {
    final List descriptors;

    UploadUrlAssigner(List<MediaUploader2.MediaDescriptor> descriptors) {
        this.descriptors = descriptors;
    }

    public final List<MediaUploader2.MediaDescriptor> call(final List<PendingMediaDescriptor> pendingMediaDescriptors) {
        int idx = 0;
        // idx advances together with the iterator, so the k-th descriptor takes the k-th pending
        // entry; the pending list must be at least as long.
        for (Iterator iterator = this.descriptors.iterator(); iterator.hasNext(); ++idx) {
            Object next = iterator.next();

            MediaUploader2.MediaDescriptor descriptor = (MediaUploader2.MediaDescriptor) next;
            // descriptors and pending descriptors are matched by position; the second target argument keeps its default
            descriptor.updateTargetJob(pendingMediaDescriptors.get(idx).getUploadUrl(), descriptor.getJobId(), pendingMediaDescriptors.get(idx).getId());
        }

        return this.descriptors;
    }
}
