/*
 * Holds one activity entry's icon URI, label, activity text and availability flag as a mutable
 * feed entry. It passes its EntityId to AbstractFeedEntry and exposes every field through
 * PFActivityEntity getters and setters that read and write it directly.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;

public final class PFActivityData extends AbstractFeedEntry implements PFActivityEntity {
    
    public PFActivityData(EntityId entityId, Uri iconURL, String label, String activity, Boolean available) {
        super(entityId);
        
        this.iconURL = iconURL;
        this.label = label;
        this.activity = activity;
        this.available = available;
    }
    
    private Uri iconURL;
    private String label;
    private String activity;
    /**
     * A boxed Boolean, so availability can be null as well as true or false.
     */
    private Boolean available;
    
    @Override public Uri getIconURL() {return iconURL;}
    @Override public String getLabel() {return label;}
    @Override public String getActivity() {return activity;}
    @Override public Boolean getAvailable() {return available;}
    
    @Override public void setIconURL(Uri v) {iconURL = v;}
    @Override public void setLabel(String v) {label = v;}
    @Override public void setActivity(String v) {activity = v;}
    @Override public void setAvailable(Boolean v) {available = v;}
}
