/*
 * Two media kinds, each carrying the lowercase name given in its constructor and returned by
 * getTypeName.
 */
package de.syvino.app.data.api.syvino.main.media;

public enum MediaType {
    VIDEO("video"),
    IMAGE("image");

    private final String typeName;

    MediaType(String str) {
        this.typeName = str;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
