/*
 * Holds a rendition URL read from JSON. populate turns it into a PFUrlProvider and returns null
 * when no URL was set.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson;

import de.syvino.app.data.api.syvino.PFData.HelperClasses.PFImageRenditionHelperProtocolData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFUrlProvider;

public final class PFImageRenditionHelperProtocolJson {
    private String url;

    public final String getUrl() {
        return url;
    }

    public final PFUrlProvider populate() {
        String url = this.url;
        if (url != null) {
            return new PFImageRenditionHelperProtocolData(url);
        } else {
            return null;
        }
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
