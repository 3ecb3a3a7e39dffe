/*
 * Abstract base for media renditions. It stores the MIME type and URL once in the constructor and
 * never changes them, so subclasses only add their own dimensions.
 */
package de.syvino.app.data.api.syvino.main.media.rendition;

import android.net.Uri;


public abstract class Rendition implements de.syvino.app.data.entity.media.rendition.Rendition {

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
