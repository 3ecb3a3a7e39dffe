package de.syvino.app.data.api.syvino.main.media.rendition;

import android.net.Uri;

import de.syvino.app.data.entity.media.Media2.MediaRendition;

/**
 * Base for image and video variants; MIME type and URL are fixed at construction and not checked
 * for null.
 */
public abstract class Rendition implements MediaRendition {

    private final String mimeType;

    private final Uri url;

    public Rendition(String mimeType, Uri url) {
        this.mimeType = mimeType;
        this.url = url;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public Uri getUrl() {
        return this.url;
    }

}
