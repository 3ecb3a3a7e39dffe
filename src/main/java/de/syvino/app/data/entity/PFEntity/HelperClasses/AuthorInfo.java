/*
 * Declares the author details a view reads: name, golf club name and its tap action, image Uri,
 * activity and the author's tap action.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import android.net.Uri;

import de.syvino.app.data.entity.PFEntity.PFActivityEntity;

public interface AuthorInfo {
    String getAuthor_name();

    String getAuthor_golfClubName();

    PFAction getAuthor_golfClubTapAcion();

    Uri getAuthor_imageURL();

    PFActivityEntity getAuthor_activity();

    PFAction getAuthor_tapAction();
}
