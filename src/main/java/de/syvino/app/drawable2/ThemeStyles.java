/*
 * Copies the R.style id of FollowButton.
 */
package de.syvino.app.drawable2;

import de.syvino.app.R;

public final class ThemeStyles {
    public static final int FollowButton = R.style.FollowButton;
}
