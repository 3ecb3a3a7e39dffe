package de.syvino.app.feed.adapter;

import de.syvino.app.data.user.UserActionState.UserAction;

// Ordinal lookup table for switches over UserAction.
public final class UserActionMapping {
    /**
     * Unlisted types keep the array default of 0; switch cases start at 1.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[UserAction.values().length];

    static {
        // The indexes come from ordinal(), so reordering UserAction constants needs no change
        // here.
        $EnumSwitchMapping$0[UserAction.BLOCK_USER.ordinal()] = 1;
        $EnumSwitchMapping$0[UserAction.MY_GOLF_CLUB.ordinal()] = 2;
    }
}
