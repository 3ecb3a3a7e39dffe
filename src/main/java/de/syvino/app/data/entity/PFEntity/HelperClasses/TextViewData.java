package de.syvino.app.data.entity.PFEntity.HelperClasses;

/**
 * Declares text, a header string and a PFAction for a text view.
 */
public interface TextViewData {
    String getTextView_text();

    PFAction getTextView_action();

    String getTextView_header();
}
