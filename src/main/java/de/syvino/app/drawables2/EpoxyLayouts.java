/*
 * Copies the model_review layout id, which FeedLayouts also holds.
 */
package de.syvino.app.drawables2;

import de.syvino.app.R;

public final class EpoxyLayouts {
    public static final int model_review = R.layout.model_review;
}
