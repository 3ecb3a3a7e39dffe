/*
 * Link type that carries its own matching text, unlike the shared Url and Hashtag singletons.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews;

public final class CustomLinkType extends LinkType {
    private final String text;

    public CustomLinkType(String text) {
        // All custom types share the value "Custom", so LinkType.equals treats any two of them as
        // equal whatever their text.
        super("Custom", null);
        this.text = text;
    }

    public final String getCustomText() {
        return this.text;
    }
}
