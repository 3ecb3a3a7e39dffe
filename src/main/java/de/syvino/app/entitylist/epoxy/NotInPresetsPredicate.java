/*
 * Predicate over entities that is true when an entity's id is absent from the given preset id
 * list; setPresets passes it to retainAll to keep only non-preset entities.
 */
package de.syvino.app.entitylist.epoxy;

import de.syvino.app.data.entity.Entity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class NotInPresetsPredicate extends Lambda<Boolean> implements Function1<Entity, Boolean> {
    final List presetIds;

    NotInPresetsPredicate(List list) {
        super(1);
        this.presetIds = list;
    }

    @Override
    public Boolean invoke(Entity entity) {
        return isNotPreset(entity);
    }

    public final boolean isNotPreset(Entity entity) {
        return !this.presetIds.contains(entity.getId());
    }
}
