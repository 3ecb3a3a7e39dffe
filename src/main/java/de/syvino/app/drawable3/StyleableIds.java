/*
 * LabeledTextView and MediaTileView are attribute arrays for obtainStyledAttributes; each _text or
 * _aspect_ratio constant is that attribute's index in the resulting TypedArray.
 */
package de.syvino.app.drawable3;

import de.syvino.app.R;

public final class StyleableIds {
    public static final int[] LabeledTextView = R.styleable.LabeledTextView;
    public static final int LabeledTextView_text = R.styleable.LabeledTextView_text;
    public static final int[] MediaTileView = R.styleable.MediaTileView;
    public static final int MediaTileView_aspect_ratio = R.styleable.MediaTileView_aspect_ratio;
}
