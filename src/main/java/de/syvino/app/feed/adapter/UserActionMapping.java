package de.syvino.app.feed.adapter;

import de.syvino.app.data.user.UserAction;

// Ordinal lookup table for switches over UserAction.Type.
public final class UserActionMapping {
    /**
     * Unlisted types keep the array default of 0; switch cases start at 1.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[UserAction.Type.values().length];

    static {
        // The indexes come from ordinal(), so reordering UserAction.Type constants needs no change
        // here.
        $EnumSwitchMapping$0[UserAction.Type.BLOCK_USER.ordinal()] = 1;
        $EnumSwitchMapping$0[UserAction.Type.MY_GOLF_CLUB.ordinal()] = 2;
    }
}
