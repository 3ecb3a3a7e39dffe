/*
 * Immutable value for one image variant. The MIME type and URL are passed to the shared Rendition
 * base, while width, height and scale stay here and are read back through getters.
 */
package de.syvino.app.data.api.syvino.main.media.rendition;

import android.net.Uri;


public final class ImageRendition extends Rendition implements de.syvino.app.data.entity.media.rendition.ImageRendition {

    private final double width;
    private final double height;
    private final double scale;

    public ImageRendition(String mimeType, Uri url, double width, double height, double scale) {
        super(mimeType, url);

        this.width = width;
        this.height = height;
        this.scale = scale;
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
