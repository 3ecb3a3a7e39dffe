/*
 * Holds up to six image rendition URL providers and, as a PFMediaSourceEntity, reduces them to one
 * URL string through getUrlString. Only hd, fullhd and master take part in that choice. Thumb,
 * avatar and avatar_s are kept for callers that read them directly.
 */
package de.syvino.app.data.api.syvino.PFData.HelperClasses;

import de.syvino.app.data.entity.PFEntity.HelperClasses.PFUrlProvider;
import de.syvino.app.data.entity.PFEntity.PFMediaSourceEntity;

public final class PFImageRenditionProtocolData implements PFMediaSourceEntity {
    private PFUrlProvider fullhd;
    private PFUrlProvider hd;
    private PFUrlProvider thumb;
    private PFUrlProvider master;
    private PFUrlProvider avatar;
    private PFUrlProvider avatar_s;
    /**
     * Takes hd first, then fullhd, then master, and asks only the first non-null provider for its
     * URL. If hd is set but its getUrl gives null, the result is null and fullhd is not tried.
     * When all three are null, the result is null.
     */
    @Override
    public String getUrlString() {
        PFUrlProvider o = getHd();
        if (o == null) {
            o = getFullhd();
        }
        if (o == null) {
            o = getMaster();
        }
        return o != null ? o.getUrl() : null;
    }
    /**
     * Any argument may be null, and each is stored as given; a null here simply drops that
     * rendition from the getUrlString fallback.
     */
    public PFImageRenditionProtocolData(PFUrlProvider fullhd, PFUrlProvider hd, PFUrlProvider thumb, PFUrlProvider master, PFUrlProvider avatar, PFUrlProvider avatar_s) {
        this.fullhd = fullhd;
        this.hd = hd;
        this.thumb = thumb;
        this.master = master;
        this.avatar = avatar;
        this.avatar_s = avatar_s;
    }
    public PFUrlProvider getFullhd() {
        return fullhd;
    }
    public void setFullhd(PFUrlProvider fullhd) {
        this.fullhd = fullhd;
    }
    @Override
    public PFUrlProvider getHd() {
        return hd;
    }
    public void setHd(PFUrlProvider hd) {
        this.hd = hd;
    }
    public PFUrlProvider getThumb() {
        return thumb;
    }
    public void setThumb(PFUrlProvider thumb) {
        this.thumb = thumb;
    }
    public PFUrlProvider getMaster() {
        return master;
    }
    public void setMaster(PFUrlProvider master) {
        this.master = master;
    }
    public PFUrlProvider getAvatar() {
        return avatar;
    }
    public void setAvatar(PFUrlProvider avatar) {
        this.avatar = avatar;
    }
    public PFUrlProvider getAvatar_s() {
        return avatar_s;
    }
    public void setAvatar_s(PFUrlProvider avatar_s) {
        this.avatar_s = avatar_s;
    }
}
