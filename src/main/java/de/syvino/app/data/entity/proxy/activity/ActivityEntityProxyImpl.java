/*
 * Keeps a snapshot of an activity's label, activity string, icon URI and availability, taken first
 * from the origin and then from each merge; it needs no repository because it holds no references
 * to other entities.
 */
package de.syvino.app.data.entity.proxy.activity;

import android.net.Uri;

import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;

public final class ActivityEntityProxyImpl extends AbstractEntityProxy<ActivityEntity> implements ActivityEntityProxy {

    private String label;

    @Override
    public String getActivity() {
        return this._activity;
    }

    /**
     * Backs getActivity, which is declared above it; both the constructor and merge assign it.
     */
    private String _activity;
    private Uri iconUrl;
    private boolean available;

    @Override
    public Uri getIconUrl() {
        return this.iconUrl;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isAvailable() {
        return this.available;
    }

    @Override
    public void merge(ActivityEntity other) {
        // The base merge runs first, then all four fields are overwritten with the other entity's
        // values, including nulls if it returns them.
        super.merge(other);
        this.label = other.getLabel();
        this._activity = other.getActivity();
        this.iconUrl = other.getIconUrl();
        this.available = other.isAvailable();
    }

    public ActivityEntityProxyImpl(ActivityEntity origin) {
        super(origin);
        this.label = origin.getLabel();
        this._activity = origin.getActivity();
        this.iconUrl = origin.getIconUrl();
        this.available = origin.isAvailable();
    }
}
