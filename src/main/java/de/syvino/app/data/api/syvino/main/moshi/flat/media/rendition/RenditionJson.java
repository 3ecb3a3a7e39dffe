package de.syvino.app.data.api.syvino.main.moshi.flat.media.rendition;

/**
 * Base for rendition JSON holding a URL and MIME type with plain accessors. The nested Type enum
 * gives each media kind a lowercase string.
 */
public abstract class RenditionJson {
    protected String url;
    protected String mimeType;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * The kind string is fixed per constant, for example "video" for VIDEO.
     */
    public enum Type {
        IMAGE("image"),
        VIDEO("video");

        private final String kind;

        Type(String kind) {
            this.kind = kind;
        }

        public final String getKind() {
            return kind;
        }
    }
}
