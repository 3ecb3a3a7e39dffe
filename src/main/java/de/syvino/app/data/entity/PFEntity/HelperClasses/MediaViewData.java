package de.syvino.app.data.entity.PFEntity.HelperClasses;

import java.util.List;

/**
 * Declares a PFAction and a list of MediaItem entries for a media view.
 */
public interface MediaViewData {

    PFAction getMediaView_action();
    List<MediaItem> getMediaView_data();

}
