package de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition;

/**
 * Declares read and write access to a media bitrate as a double.
 */
public interface StreamingMediaJson {
    double getBitrate();

    void setBitrate(double bitrate);
}
