/*
 * Copies R.layout ids under their resource names; model_awgc_exploration and model_review hold the
 * same ids as in LayoutIds and EpoxyLayouts.
 */
package de.syvino.app.ids;

import de.syvino.app.R;

public final class FeedLayouts {
    public static final int fragment_feed = R.layout.fragment_feed;
    public static final int model_awgc_exploration = R.layout.model_awgc_exploration;
    public static final int model_feed_golfclub_suggestion = R.layout.model_feed_golfclub_suggestion;
    public static final int model_feed_user_suggestion = R.layout.model_feed_user_suggestion;
    public static final int model_review = R.layout.model_review;
}
