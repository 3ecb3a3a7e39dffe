/*
 * Gives a list screen access to a background view and a foreground view.
 */
package de.syvino.app.entitylist;

import android.view.View;

public interface EntityListDecorations {
    View getBackgroundView();

    View getForegroundView();
}
