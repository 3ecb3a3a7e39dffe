package de.syvino.app.data.entity.PFEntity.HelperClasses;

import android.os.Parcelable;

/**
 * A Parcelable feed description: type string, value and an optional title string resource.
 */
public interface PFFeedabel extends Parcelable {
    String getType();
    String getValue();
    Integer getTitleRes();
}
