/*
 * Copies two R.string ids under their resource names.
 */
package de.syvino.app.feature.feed;

import de.syvino.app.R;

public final class StringIds {
    public static final int action_all_reviews = R.string.action_all_reviews;
    public static final int action_follow = R.string.action_follow;
}
