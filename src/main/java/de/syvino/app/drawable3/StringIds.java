/*
 * Copies R.string ids under their resource names. A caller turns one into text with
 * Context.getString, which also takes any format arguments the string declares. As with other R
 * ids, the ints are not stable across builds.
 */
package de.syvino.app.drawable3;

import de.syvino.app.R;

public final class StringIds {
    public static final int activities = R.string.activities;
    public static final int awgcTournaments = R.string.awgcTournaments;
    public static final int basedOnInterests = R.string.basedOnInterests;
    public static final int displayedDistance = R.string.displayedDistance;
    public static final int displayedFollow = R.string.displayedFollow;
    public static final int followees = R.string.followees;
    /**
     * followers and members repeat drawable2.StringIds2's constants and hold the same ids.
     */
    public static final int followers = R.string.followers;
    public static final int label_blocked_users = R.string.label_blocked_users;
    public static final int label_followed_golfclubs = R.string.label_followed_golfclubs;
    public static final int label_followed_users = R.string.label_followed_users;
    public static final int label_followee_checkins = R.string.label_followee_checkins;
    public static final int label_golfclubs_nearby = R.string.label_golfclubs_nearby;
    public static final int label_golfclubs_played = R.string.label_golfclubs_played;
    public static final int label_impressions = R.string.label_impressions;
    public static final int label_most_recent_photos = R.string.label_most_recent_photos;
    public static final int members = R.string.members;
    /**
     * Which arguments this string takes is set in the string resource, not here; a getString call
     * that misses one fails only at run time.
     */
    public static final int n_of_m = R.string.n_of_m;
    public static final int state_liked = R.string.state_liked;
    public static final int txt_club_tag = R.string.txt_club_tag;
    public static final int txt_slogan_end_quotation = R.string.txt_slogan_end_quotation;
    public static final int txt_slogan_start_quotation = R.string.txt_slogan_start_quotation;
    public static final int txt_tag_course = R.string.txt_tag_course;
    public static final int txt_tag_nineteenshole = R.string.txt_tag_nineteenshole;
    public static final int unset = R.string.unset;
}
