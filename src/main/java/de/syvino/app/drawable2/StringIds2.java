/*
 * Copies R.string ids under their resource names; each int equals its R field, so callers may use
 * either.
 */
package de.syvino.app.drawable2;

import de.syvino.app.R;

public final class StringIds2 {
    public static final int action_edit = R.string.action_edit;
    /**
     * Equal to drawable3.StringIds.followers; members likewise.
     */
    public static final int followers = R.string.followers;
    public static final int members = R.string.members;
    public static final int reviews = R.string.reviews;
    public static final int ttl_club_description = R.string.ttl_club_description;
    public static final int ttl_contact_directions = R.string.ttl_contact_directions;
    public static final int ttl_course = R.string.ttl_course;
    public static final int ttl_interview = R.string.ttl_interview;
}
