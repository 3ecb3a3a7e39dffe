/*
 * Mutable holder for one content category: its image URL, name, teaser, description and article
 * count, with the identity handed to AbstractFeedEntry. Getters return exactly what the
 * constructor or the last setter stored, with no validation and no derived values.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFCmsCategoryEntity;

public final class PFCmsCategoryData extends AbstractFeedEntry implements PFCmsCategoryEntity {
    private int articlesCount;
    private String description;
    private Uri imageUrl;
    private String name;
    private String teaser;

    /**
     * Arguments arrive in a different order from the field declarations: image URL, name, teaser,
     * description, then count. The count is stored as given, so zero or negative values pass
     * through unchanged.
     */
    public PFCmsCategoryData(EntityId entityId, Uri imageUrl, String name, String teaser, String description, int articlesCount) {
        super(entityId);
        this.imageUrl = imageUrl;
        this.name = name;
        this.teaser = teaser;
        this.description = description;
        this.articlesCount = articlesCount;
    }

    @Override
    public int getArticlesCount() {
        return this.articlesCount;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public Uri getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getTeaser() {
        return this.teaser;
    }

    @Override
    public void setArticlesCount(int articlesCount) {
        this.articlesCount = articlesCount;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setImageUrl(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }
}
