/*
 * Gives switch code a case number per EntityType ordinal: MEDIA 1, IMAGE 2, VIDEO 3 and TAG 4.
 * Every other type keeps 0, Java's default int value.
 */
package de.syvino.app.entitylist;

import de.syvino.app.data.entity.EntityType;

// Case indices used when switching over entity types.
public final class EntityTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[EntityType.values().length];

    static {
        $EnumSwitchMapping$0[EntityType.MEDIA.ordinal()] = 1;
        $EnumSwitchMapping$0[EntityType.IMAGE.ordinal()] = 2;
        $EnumSwitchMapping$0[EntityType.VIDEO.ordinal()] = 3;
        $EnumSwitchMapping$0[EntityType.TAG.ordinal()] = 4;
    }
}
