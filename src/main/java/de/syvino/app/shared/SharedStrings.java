/*
 * Gives code in this package the awgcTournaments string resource id.
 */
package de.syvino.app.shared;

import de.syvino.app.R;

public final class SharedStrings {
    public static final int awgcTournaments = R.string.awgcTournaments;
}
