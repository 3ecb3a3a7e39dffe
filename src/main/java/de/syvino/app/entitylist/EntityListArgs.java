/*
 * Describes which entities a list screen should show, in one of three forms: a list type, a URI
 * with an optional name, or a set of entities with a name. Each subclass goes through the mask
 * constructor, which nulls the fields its form does not use. The subclass then fills the ids list
 * with the id of each given entity, in input order. Callers read the four fields through the
 * getters, and getIds returns the same list object the subclass filled.
 */
package de.syvino.app.entitylist;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class EntityListArgs {
    private final String name;
    private final Uri uri;
    private final ListType<?> listType;
    /**
     * Null when a subclass got a null entity list; otherwise an ArrayList that is filled after the
     * super call.
     */
    private final List<EntityId> ids;

    private EntityListArgs(String str, Uri uri2, ListType<?> listType2, List<EntityId> list) {
        this.name = str;
        this.uri = uri2;
        this.listType = listType2;
        this.ids = list;
    }

    // Each set bit of the mask leaves the matching argument at its default, null.
    EntityListArgs(String str, Uri uri2, ListType listType2, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is name, 2 is uri, 4 is listType and 8 is ids. For example, mask 6 is 2|4, so uri
        // and listType become null while name and ids are kept.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : uri2, (i & 4) != 0 ? null : listType2, (i & 8) != 0 ? null : list);
    }

    public final ListType<?> getListType() {
        return this.listType;
    }

    public final String getName() {
        return this.name;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final List<EntityId> getIds() {
        return this.ids;
    }

    public static final class FromListType extends EntityListArgs {
        public FromListType(ListType<?> listType, List<? extends Entity> list) {
            // Mask 3 nulls name and uri. The new list is sized to the input, so 3 entities give
            // capacity 3. It is filled in the loop below because super must run before this can be
            // used.
            super(null, null, listType, list != null ? new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10)) : null, 3, null);
            if (list != null) {
                Iterator<? extends Entity> it = list.iterator();
                while (it.hasNext()) {
                    this.getIds().add(it.next().getId());
                }
            }
        }

        public FromListType(ListType listType, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 2 of the mask drops the entity list, which leaves ids null.
            this(listType, (i & 2) != 0 ? null : list);
        }
    }

    public static final class FromUri extends EntityListArgs {
        public FromUri(Uri uri, String str, List<? extends Entity> list) {
            // Mask 4 nulls only listType. A null entity list leaves ids null and skips the loop.
            super(str, uri, null, list != null ? new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10)) : null, 4, null);
            if (list != null) {
                Iterator<? extends Entity> it = list.iterator();
                while (it.hasNext()) {
                    this.getIds().add(it.next().getId());
                }
            }
        }
    }

    public static final class FromEntities extends EntityListArgs {
        public FromEntities(List<? extends Entity> list, String str) {
            // Mask 6 keeps only name and ids. Unlike the other two forms this has no null check,
            // so list must not be null.
            super(str, null, null, new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10)), 6, null);
            Iterator<? extends Entity> it = list.iterator();
            while (it.hasNext()) {
                this.getIds().add(it.next().getId());
            }
        }
    }
}
