package de.syvino.app.ui.search;

// Maps each Side constant to its switch case index.
public final class SideSwitchMapper {
    /**
     * Indexed by Side ordinal, and the case values start at 1. A Side constant added later stays 0
     * and matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[SearchControlView.Side.values().length];

    static {
        $EnumSwitchMapping$0[SearchControlView.Side.LEFT.ordinal()] = 1;
        $EnumSwitchMapping$0[SearchControlView.Side.RIGHT.ordinal()] = 2;
    }
}
