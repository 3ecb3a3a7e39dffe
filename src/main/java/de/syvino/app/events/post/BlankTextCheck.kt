/*
 * Checks whether a post-input upload request carries blank text, building on the shared upload
 * request base.
 */
package de.syvino.app.events.post

import de.syvino.app.media.upload.MediaUploadCoordinator
import de.syvino.app.media.upload.UploadRequestImpl

/**
 * All three arguments go unchanged to the base class; the factory may be null.
 */
internal class BlankTextCheck(
    store: PostStoreImpl,
    data: PostActions.PostInput,
    factory: ((success: () -> Unit, error: (Throwable?) -> Unit) -> MediaUploadCoordinator)?
) : UploadRequestImpl<PostActions.PostInput>(store, data, factory) {

  /**
   * A null text yields false.
   */
  fun isEmpty(): Boolean = (data.text?.trim()?.isBlank() ?: false && data.postId == null && data.authorId == null && job == null)
}
