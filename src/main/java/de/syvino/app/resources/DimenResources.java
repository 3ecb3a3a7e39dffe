/*
 * Holds the same progress bar dimension id as DimenIds in newsmodule.
 */
package de.syvino.app.resources;

import de.syvino.app.R;

public final class DimenResources {
    public static final int progressbar_medium = R.dimen.progressbar_medium;
}
