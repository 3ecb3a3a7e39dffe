/*
 * Implements TagEntity from API data with chainable setters. label and name must be set before
 * their getters are read or they throw IllegalStateException, while iconUrl may stay null and
 * types starts as an empty list.
 */
package de.syvino.app.data.api.syvino.main.tag;

import android.net.Uri;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.data.entity.tag.TagType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Tag extends AbstractEntity implements TagEntity {
    private Uri iconUrl;
    private String label;
    private String name;
    /**
     * Defaults to an empty list so getTypes returns a list before setTypes is called; the wildcard
     * accepts lists of any TagType subtype.
     */
    private List<? extends TagType> types = CollectionsKt.emptyList();

    public Tag(EntityId id) {
        super(id);
    }

    @Override
    public Uri getIconUrl() {
        return this.iconUrl;
    }

    public final Tag setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    @Override
    public String getLabel() {
        String str = this.label;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("not initialized: label");
    }

    public final Tag setLabel(String label) {
        this.label = label;
        return this;
    }

    @Override
    public String getName() {
        String str = this.name;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("not initialized: name");
    }

    public final Tag setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<TagType> getTypes() {
        // The unchecked cast changes only the static type; the stored list is returned, not
        // copied.
        return (List<TagType>) this.types;
    }

    public final Tag setTypes(List<? extends TagType> types) {
        this.types = types;
        return this;
    }
}
