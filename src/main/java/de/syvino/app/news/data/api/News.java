/*
 * Immutable value object for one news item, filled entirely through the constructor and read
 * through getters. Nothing is validated or converted: reference fields may hold null, and the
 * publish date stays the string it was given.
 */
package de.syvino.app.news.data.api;

public final class News {
    /**
     * Primitive long, so unlike every other field it can never be null; zero is accepted like any
     * other value.
     */
    private final long id;
    private final String title;
    private final String subtitle;
    private final String category;
    private final String teaser;
    /**
     * Stored as a raw string with no parsing, so any format checks or date arithmetic must happen
     * in the caller.
     */
    private final String datePublished;
    /**
     * Holds a single NewsImage despite the plural field name.
     */
    private final NewsImage images;
    private final String url;
    private final String sharingUrl;

    /**
     * Assigns each argument unchanged with no null or format checks; argument order must match the
     * field order shown, since several adjacent parameters are all String and a swap would still
     * compile.
     */
    public News(long id, String title, String subtitle, String category, String teaser, String datePublished, NewsImage images, String url, String sharingUrl) {

        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
        this.teaser = teaser;
        this.datePublished = datePublished;
        this.images = images;
        this.url = url;
        this.sharingUrl = sharingUrl;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getDatePublished() {
        return this.datePublished;
    }

    public final long getId() {
        return this.id;
    }

    public final NewsImage getImages() {
        return this.images;
    }

    public final String getSharingUrl() {
        return this.sharingUrl;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTeaser() {
        return this.teaser;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }
}
