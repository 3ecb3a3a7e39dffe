/*
 * Holds an activity category's values and its list of Activity objects, filled by setters that
 * return this for chaining. The label and availability getters throw IllegalStateException when
 * unset, and the icon URL may be null. The activity list is always non-null after construction,
 * but setActivities stores whatever list it is given, null included.
 */
package de.syvino.app.data.api.syvino.main.activity;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ActivityCategory extends AbstractEntity implements ActivityCategoryEntity {

    private List<Activity> activities;
    /**
     * Boxed so null means unset; setAvailable takes a primitive, so it can never reset this to
     * null.
     */
    private Boolean available;
    private Uri iconUrl;
    private String label;

    public ActivityCategory(EntityId id) {
        super(id);
        // activities starts from CollectionsKt.emptyList() so getActivities has a value even if setActivities is
        // never called.
        this.activities = CollectionsKt.emptyList();
    }

    /**
     * Hands back the same list reference that setActivities stored; no copy is made here.
     */
    public List getActivities() {
        return this.activities;
    }

    public Uri getIconUrl() {
        return this.iconUrl;
    }

    public String getLabel() {
        String str = this.label;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("not initialized: " + "label");
    }

    public boolean isAvailable() {
        Boolean bool = this.available;
        if (bool != null) {
            return bool.booleanValue();
        }
        throw new IllegalStateException("not initialized: " + "available");
    }

    public final ActivityCategory setActivities(List<Activity> list) {
        this.activities = list;
        return this;
    }

    public final ActivityCategory setAvailable(boolean available) {
        this.available = available;
        return this;
    }

    public final ActivityCategory setIconUrl(Uri uri) {
        this.iconUrl = uri;
        return this;
    }

    public final ActivityCategory setLabel(String str) {
        this.label = str;
        return this;
    }
}
