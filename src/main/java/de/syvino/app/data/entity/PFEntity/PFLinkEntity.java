/*
 * A MediaItem that carries a Uri, so it can sit in getMediaView_data lists.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;

public interface PFLinkEntity extends MediaItem{
    Uri getUrl();
}
