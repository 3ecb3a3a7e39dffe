/*
 * Immutable value for one video variant. The MIME type and URL go to the Rendition base, and this
 * class keeps width, height, bitrate and scale.
 */
package de.syvino.app.data.api.syvino.main.media.rendition;

import android.net.Uri;


public final class VideoRendition extends Rendition implements de.syvino.app.data.entity.media.rendition.VideoRendition {
    private final double bitrate;
    private final double width;
    private final double height;
    private final double scale;

    /**
     * The parameter order is width, height, bitrate, scale, which differs from the field order, so
     * callers must pass bitrate fourth and scale last.
     */
    public VideoRendition(String mimeType, Uri url, double width, double height, double bitrate, double scale) {
        super(mimeType, url);

        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.scale = scale;
    }

    public double getBitrate() {
        return this.bitrate;
    }

    @Override
    public double getHeight() {
        return this.height;
    }

    public double getScale() {
        return this.scale;
    }

    @Override
    public double getWidth() {
        return this.width;
    }

}
