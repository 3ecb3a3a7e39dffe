/*
 * Exposes the R colour id primary80alpha as a plain constant.
 */
package de.syvino.app.core;

import de.syvino.app.R;

public final class ColorIds {
    public static final int primary80alpha = R.color.primary80alpha;
}
