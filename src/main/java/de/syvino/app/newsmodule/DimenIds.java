/*
 * Gives code in this package the progress bar's medium dimension resource id.
 */
package de.syvino.app.newsmodule;

import de.syvino.app.R;

public final class DimenIds {
    public static final int progressbar_medium = R.dimen.progressbar_medium;
}
