/*
 * Holds a tag's name, label, icon address and types, copied from a source entity so that callers
 * read this proxy's fields rather than the source. The constructor takes the first snapshot. merge
 * first passes the new source to the base proxy's merge and then overwrites all four fields with
 * the new source's values, so after a merge every getter reflects the latest source.
 */
package de.syvino.app.data.entity.proxy.tag;

import android.net.Uri;

import de.syvino.app.data.entity.proxy.AbstractEntityProxy;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.data.entity.tag.TagType;

import java.util.List;

public final class TagEntityProxyImpl extends AbstractEntityProxy<TagEntity> implements TagEntityProxy {

    private Uri iconUrl;
    private String label;
    private String name;
    private List<? extends TagType> types;

    public TagEntityProxyImpl(TagEntity source) {
        super(source);

        this.name = source.getName();
        this.label = source.getLabel();
        this.iconUrl = source.getIconUrl();
        this.types = source.getTypes();
    }

    @Override
    public Uri getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<TagType> getTypes() {
        // Returns the stored list itself, narrowing the wider element type held in the field
        // through the cast.
        return (List<TagType>) types;
    }

    @Override
    public void merge(TagEntity source) {
        super.merge(source);

        this.name = source.getName();
        this.label = source.getLabel();
        this.iconUrl = source.getIconUrl();
        this.types = source.getTypes();
    }
}
