/*
 * Groups up to three video renditions as Linkable values and, as a PFUrlStringEntity, turns them
 * into one URL through getUrlString. The setters can change which rendition wins after
 * construction.
 */
package de.syvino.app.data.api.syvino.PFData.HelperClasses;

import de.syvino.app.data.entity.PFEntity.HelperClasses.Linkable;
import de.syvino.app.data.entity.PFEntity.PFUrlStringEntity;

public final class PFVideoRenditionProtocolData implements PFUrlStringEntity {
    private Linkable fullhd;
    private Linkable hd;
    private Linkable master;


    /**
     * The order is hd, fullhd, then master, and only the first non-null entry is asked for its
     * URL. An hd entry whose getUrl returns null therefore yields null. When all three are null,
     * the result is null.
     */
    @Override
    public String getUrlString() {
        Linkable l = getHd();
        if (l == null) {
            l = getFullhd();
        }
        if (l == null) {
            l = getMaster();
        }
        return l != null ? l.getUrl() : null;
    }

    public PFVideoRenditionProtocolData(Linkable fullhd, Linkable hd, Linkable master) {
        this.fullhd = fullhd;
        this.hd = hd;
        this.master = master;
    }

    public Linkable getFullhd() {
        return fullhd;
    }

    public void setFullhd(Linkable fullhd) {
        this.fullhd = fullhd;
    }

    public Linkable getHd() {
        return hd;
    }

    public void setHd(Linkable hd) {
        this.hd = hd;
    }

    public Linkable getMaster() {
        return master;
    }

    public void setMaster(Linkable master) {
        this.master = master;
    }
}
