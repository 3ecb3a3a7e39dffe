/*
 * Declares the user to follow plus two flags: whether the button shows, and whether that user is
 * already followed.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import de.syvino.app.data.entity.PFEntity.PFUserEntity;

public interface FollowButtonData {
    PFUserEntity getFollowAuthor();

    boolean getFollowButton_shouldShow();

    boolean getFollowButton_followed();
}
