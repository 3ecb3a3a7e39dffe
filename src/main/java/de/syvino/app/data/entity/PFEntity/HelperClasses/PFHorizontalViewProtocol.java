package de.syvino.app.data.entity.PFEntity.HelperClasses;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

/**
 * An entity that a horizontal list item can show: title, left subtitle, image URI and click
 * action. It also re-declares the id and last-updated time it gets from Entity.
 */
public interface PFHorizontalViewProtocol extends Entity {
    public String getHorizontalTextView_title();
    public String getHorizontalTextView_leftSubtitle();
    public Uri getHorizontalMediaView_imageURL();
    public PFAction getHorizontalActionvView_click();

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();
}
