/*
 * Holds one video rendition's URL and size, and exposes the URL through Linkable so it can be
 * passed wherever a Linkable is accepted.
 */
package de.syvino.app.data.api.syvino.PFData.HelperClasses;

import de.syvino.app.data.entity.PFEntity.HelperClasses.Linkable;

public final class PFVideoRenditionHelperProtocolData implements Linkable {
    private String url;
    /**
     * Width and height are boxed Doubles, so null is a possible value and callers must check
     * before unboxing.
     */
    private Double width;
    private Double height;
    public Double getHeight() {
        return height;
    }
    public void setHeight(Double height) {
        this.height = height;
    }
    @Override
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public Double getWidth() {
        return width;
    }
    public void setWidth(Double width) {
        this.width = width;
    }
    public PFVideoRenditionHelperProtocolData(String url,Double width,Double height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
