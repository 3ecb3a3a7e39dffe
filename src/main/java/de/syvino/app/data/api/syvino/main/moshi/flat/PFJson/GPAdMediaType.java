/*
 * Lists the two ad media kinds, each with its string value, and maps a string back to a kind
 * through Companion.from. Unknown strings fall back to image.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson;

public enum GPAdMediaType {
    image("image"),
    video("video");

    public static final Companion Companion = new Companion();
    private String value;

    GPAdMediaType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {}

        /** Unknown values fall back to {@link GPAdMediaType#image}. */
        public final GPAdMediaType from(String value) {
            // The value must be non-null, because a Java switch on a String dereferences it and
            // throws NullPointerException. Any other unmatched string, such as "audio", takes the
            // default branch and returns image.
            switch (value) {
                case "image":
                    return GPAdMediaType.image;
                case "video":
                    return GPAdMediaType.video;
                default:
                    return GPAdMediaType.image;
            }
        }
    }
}
