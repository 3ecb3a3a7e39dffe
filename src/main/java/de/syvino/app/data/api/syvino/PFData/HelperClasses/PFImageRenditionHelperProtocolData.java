package de.syvino.app.data.api.syvino.PFData.HelperClasses;

import de.syvino.app.data.entity.PFEntity.HelperClasses.PFUrlProvider;

/**
 * One image rendition: only its URL, which is never checked.
 */
public final class PFImageRenditionHelperProtocolData implements PFUrlProvider {
    private final String url;

    public PFImageRenditionHelperProtocolData(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
