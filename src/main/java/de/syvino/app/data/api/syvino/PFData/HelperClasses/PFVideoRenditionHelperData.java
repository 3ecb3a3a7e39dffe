/*
 * Carries one video rendition as a URL with optional width and height, and exposes the URL through
 * Linkable so the object can stand wherever a Linkable is accepted.
 */
package de.syvino.app.data.api.syvino.PFData.HelperClasses;

import de.syvino.app.data.entity.PFEntity.HelperClasses.Linkable;

public final class PFVideoRenditionHelperData implements Linkable {
    private String url;
    /**
     * Width and height are boxed Doubles, so either may be null and must be checked before
     * unboxing.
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
    public PFVideoRenditionHelperData(String url,Double width,Double height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
