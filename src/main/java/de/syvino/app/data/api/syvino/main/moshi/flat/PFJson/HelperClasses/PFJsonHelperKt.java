/*
 * Strips HTML markup by parsing the text with Html.fromHtml and keeping only its plain characters.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses;

import android.text.Html;

public final class PFJsonHelperKt {
    public static final String removeHtml(String text) {
        return Html.fromHtml(text).toString();
    }
}
