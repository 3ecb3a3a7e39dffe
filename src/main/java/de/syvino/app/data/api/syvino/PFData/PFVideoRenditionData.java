/*
 * Holds up to three video renditions and reduces them to one URL string by picking the first
 * rendition present, in the order hd, fullhd, master.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.entity.PFEntity.HelperClasses.Linkable;
import de.syvino.app.data.entity.PFEntity.PFUrlStringEntity;

public final class PFVideoRenditionData implements PFUrlStringEntity {
    private Linkable fullhd;
    private Linkable hd;
    private Linkable master;

    public PFVideoRenditionData(Linkable fullhd, Linkable hd, Linkable master) {
        this.fullhd = fullhd;
        this.hd = hd;
        this.master = master;
    }

    public Linkable getFullhd() {
        return this.fullhd;
    }

    public Linkable getHd() {
        return this.hd;
    }

    public Linkable getMaster() {
        return this.master;
    }

    @Override
    public String getUrlString() {
        // The preference order matters. With hd null and fullhd set, fullhd's URL is returned even
        // if master is also set; with all three null, the result is null.
        Linkable linkable = getHd();
        if (linkable == null) {
            linkable = getFullhd();
        }
        if (linkable == null) {
            linkable = getMaster();
        }
        if (linkable != null) {
            return linkable.getUrl();
        }
        return null;
    }

    public void setFullhd(Linkable fullhd) {
        this.fullhd = fullhd;
    }

    public void setHd(Linkable hd) {
        this.hd = hd;
    }

    public void setMaster(Linkable master) {
        this.master = master;
    }
}
