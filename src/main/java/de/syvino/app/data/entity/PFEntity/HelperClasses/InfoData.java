/*
 * Declares info getters for a date, category, interest location, author name and action, and a
 * followed flag. The flag is a boxed Boolean, so its type allows null.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import org.threeten.bp.Instant;

public interface InfoData {
    Instant getInfo_date();

    PFCategory getInfo_category();

    PFGeoLocation getInfo_interestsOptionLocation();

    String getInfo_interestsAuthorName();

    PFAction getInfo_interestsAuthorAction();

    Boolean getInfo_authorFollowed();
}
