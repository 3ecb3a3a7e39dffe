/*
 * Singleton link type tagging URL links; equality uses its "Url" value.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

public final class UrlLinkType extends LinkType {
    public static final UrlLinkType INSTANCE = new UrlLinkType();

    private UrlLinkType() {
        super("Url", null);
    }
}
