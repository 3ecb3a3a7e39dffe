package de.syvino.app.data.entity.PFEntity.HelperClasses;

/**
 * Lists three media kinds, IMAGE, VIDEO and YOUTUBE, with no extra data.
 */
public enum MediaType2 {
    IMAGE,
    VIDEO,
    YOUTUBE;

    MediaType2() {
    }
}
