package de.syvino.app.data.entity.PFEntity.HelperClasses;

/**
 * Exposes one getter returning the FollowButtonData that an object carries.
 */
public interface FollowButtonHolder {
    FollowButtonData getFollowButton_data();
}
