/*
 * Singleton link type tagging hashtag links; equality uses its "Hashtag" value.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

public final class HashtagLinkType extends LinkType {
    public static final HashtagLinkType INSTANCE = new HashtagLinkType();

    private HashtagLinkType() {
        super("Hashtag", null);
    }
}
