/*
 * A content category modelled as a plain Entity with a name, teaser, image link, description and
 * article count, and none of the feed view interfaces.
 */
package de.syvino.app.data.entity.PFEntity;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

public interface PFCmsCategoryEntity extends Entity{

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    String getName();
    void setName(String name);

    String getTeaser();
    void setTeaser(String teaser);

    Uri getImageUrl();
    void setImageUrl(Uri imageUrl);

    String getDescription();
    void setDescription(String description);

    int getArticlesCount();
    void setArticlesCount(int articlescount);
}
