/*
 * Gives code in this package one drawable id, the back arrow drawable named
 * abc_ic_ab_back_material.
 */
package de.syvino.app.resources;

import de.syvino.app.R;

public final class DrawableIds {
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
}
