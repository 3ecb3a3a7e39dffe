/*
 * Holds 1 to 4 for SUCCESS, FAILED, INITIALIZING and IDLE at each state's ordinal; any other state
 * keeps the default 0.
 */
package de.syvino.app.ui.post;

import de.syvino.app.media.upload.UploadController;

// Maps upload status values to switch case indices.
public final class StatusSwitchMapping {
    /**
     * The array is sized by values().length, so every ordinal is a valid index.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[UploadController.State.values().length];

    static {
        $EnumSwitchMapping$0[UploadController.State.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[UploadController.State.FAILED.ordinal()] = 2;
        $EnumSwitchMapping$0[UploadController.State.INITIALIZING.ordinal()] = 3;
        $EnumSwitchMapping$0[UploadController.State.IDLE.ordinal()] = 4;
    }
}
