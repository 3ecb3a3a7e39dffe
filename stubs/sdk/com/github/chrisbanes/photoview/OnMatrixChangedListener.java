// Stand-in for PhotoView's OnMatrixChangedListener (PhotoView is on no Maven registry here): told the
// displayed image's rectangle, as ui.image.ZoomableImageView's lambda expects.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
