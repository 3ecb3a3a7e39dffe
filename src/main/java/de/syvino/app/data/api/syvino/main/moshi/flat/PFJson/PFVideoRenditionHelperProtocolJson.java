/*
 * Holds a video rendition's URL and optional width and height as read from JSON. populate turns
 * them into a Linkable.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson;

import de.syvino.app.data.api.syvino.PFData.HelperClasses.PFVideoRenditionHelperProtocolData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.Linkable;

public final class PFVideoRenditionHelperProtocolJson {
    private Double height;
    private String url;
    private Double width;

    public final Double getHeight() {
        return height;
    }

    public final String getUrl() {
        return url;
    }

    public final Double getWidth() {
        return width;
    }

    public final Linkable populate() {
        String url = this.url;
        // Only the URL is required. Width and height are passed through even when null, and a
        // missing URL makes populate return null.
        if (url != null) {
            return new PFVideoRenditionHelperProtocolData(url, width, height);
        } else {
            return null;
        }
    }

    public final void setHeight(Double height) {
        this.height = height;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setWidth(Double width) {
        this.width = width;
    }
}
