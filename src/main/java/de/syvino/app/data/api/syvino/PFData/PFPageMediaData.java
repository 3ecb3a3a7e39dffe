/*
 * Holds one feed entry made of an entity id, passed to AbstractFeedEntry, plus mutable text,
 * author and image references that the constructor sets and the PFPageMediaEntity setters can
 * replace.
 */
package de.syvino.app.data.api.syvino.PFData;

import de.syvino.app.data.api.syvino.main.feed.AbstractFeedEntry;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFMediaSourceEntity;
import de.syvino.app.data.entity.PFEntity.PFPageMediaEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;

public final class PFPageMediaData extends AbstractFeedEntry implements PFPageMediaEntity {
    private String text;
    private PFUserEntity author;
    private PFMediaSourceEntity image;

    @Override
    public PFUserEntity getAuthor() {
        return this.author;
    }

    @Override
    public PFMediaSourceEntity getImage() {
        return this.image;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public void setAuthor(PFUserEntity author) {
        this.author = author;
    }

    @Override
    public void setImage(PFMediaSourceEntity image) {
        this.image = image;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Stores the references exactly as given, with no null checks.
     */
    public PFPageMediaData(EntityId id, String text, PFUserEntity author, PFMediaSourceEntity image) {
        super(id);
        this.text = text;
        this.author = author;
        this.image = image;
    }

}
