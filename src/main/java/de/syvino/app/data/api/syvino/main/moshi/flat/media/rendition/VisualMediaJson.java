package de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition;

/**
 * Declares read and write access to width, height and scale, each as a double.
 */
public interface VisualMediaJson {

    double getWidth();

    void setWidth(double width);

    double getHeight();

    void setHeight(double height);

    double getScale();

    void setScale(double scale);

}
