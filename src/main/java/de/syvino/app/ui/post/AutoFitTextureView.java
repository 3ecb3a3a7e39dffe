package de.syvino.app.ui.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A [TextureView][android.view.TextureView] that can be adjusted to a specified aspect ratio.
 */
public final class AutoFitTextureView extends TextureView {

    /**
     * A ratio part of 0 turns aspect fitting off, and onMeasure then takes the full size it is
     * offered. Both fields start at 0.
     */
    private int ratioWidth;
	private int ratioHeight;

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public final void setAspectRatio(int width, int height) {
        boolean valid;
        // Zero is accepted and switches fitting off again. Only a negative part throws.
        if (width >= 0 && height >= 0) {
            valid = true;
        } else {
            valid = false;
        }

        if (valid) {
            ratioWidth = width;
            ratioHeight = height;
            // The new ratio only takes effect in onMeasure, so a new layout pass is requested.
            this.requestLayout();
        } else {
            String message = "Size cannot be negative.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            this.setMeasuredDimension(width, height);
        } else if (width < height * ratioWidth / ratioHeight) {
            this.setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            this.setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }

	// Default-argument constructor: bit 2 of mask defaults attrs, bit 4 defaults defStyleAttr.
	public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
		// Mask bit 2 replaces attrs with null, and bit 4 replaces defStyleAttr with 0.
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	public AutoFitTextureView(Context context, AttributeSet attrs) {
		// Mask 4 keeps attrs and makes defStyleAttr 0.
		this(context, attrs, 0, 4, null);
	}

}
