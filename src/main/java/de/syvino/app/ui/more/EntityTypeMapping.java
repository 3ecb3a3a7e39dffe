package de.syvino.app.ui.more;

import de.syvino.app.data.entity.EntityType;

// Switch mapping from entity types to branch numbers
public final class EntityTypeMapping {
    /**
     * Entity types not assigned below keep 0, so a switch over this table takes its default branch
     * for them.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[EntityType.values().length];

    static {
        $EnumSwitchMapping$0[EntityType.USER.ordinal()] = 1;
        $EnumSwitchMapping$0[EntityType.GOLFCLUB.ordinal()] = 2;
    }
}
