/*
 * Holds one activity's values in fields that start null and are filled through chained setters
 * that each return this. The getters for activity, label and availability throw
 * IllegalStateException naming the field until it is set, while the icon URL may stay null.
 */
package de.syvino.app.data.api.syvino.main.activity;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.activity.ActivityEntity;

public final class Activity extends AbstractEntity implements ActivityEntity {

    private String activity;
    /**
     * Boxed so that null can mean "not yet set". setAvailable autoboxes its primitive argument, so
     * once called, the field is never null again.
     */
    private Boolean available;
    private Uri iconUrl;
    private String label;

    public Activity(EntityId id) {
        super(id);
    }

    @Override
    public String getActivity() {
        String str = this.activity;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("not initialized: " + "activity");
    }

    @Override
    public Uri getIconUrl() {
        return this.iconUrl;
    }

    @Override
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

    /**
     * Passing null here puts the field back into its unset state, so getActivity throws again.
     */
    public final Activity setActivity(String activity) {
        this.activity = activity;
        return this;
    }

    public final Activity setAvailable(boolean available) {
        this.available = available;
        return this;
    }

    public final Activity setIconUrl(Uri uri) {
        this.iconUrl = uri;
        return this;
    }

    public final Activity setLabel(String str) {
        this.label = str;
        return this;
    }
}
