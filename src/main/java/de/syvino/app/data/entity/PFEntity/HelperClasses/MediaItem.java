package de.syvino.app.data.entity.PFEntity.HelperClasses;

/**
 * Declares one getter that reports which MediaType2 kind a media item is.
 */
public interface MediaItem {
    MediaType2 getType();
}
