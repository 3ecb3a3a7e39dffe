/*
 * Returns the sign of the area difference, so 1920x1080 against 1280x720 gives 1. A null on either
 * side counts as equal.
 */
package de.syvino.app.ui.post;

import android.util.Size;

import java.util.Comparator;

import kotlin.math.MathKt;

// Orders sizes by their pixel area.
public final class SizeAreaComparator implements Comparator<Size> {
	
	@Override
	public int compare(Size first, Size second) {
        return first != null && second != null ? MathKt.getSign(first.getWidth() * first.getHeight() - second.getWidth() * second.getHeight()) : 0;
    }

}
