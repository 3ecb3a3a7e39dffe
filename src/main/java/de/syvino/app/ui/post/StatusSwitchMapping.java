package de.syvino.app.ui.post;

import de.syvino.app.common.media.upload.status.UploadStatus;

// Maps upload status values to switch case indices.
public final class StatusSwitchMapping {
    /**
     * The array is sized by the enum, so any status not listed keeps 0, which matches no case. The
     * listed statuses map to case labels 1 to 4.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[UploadStatus.values().length];

    static {
        $EnumSwitchMapping$0[UploadStatus.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[UploadStatus.FAILED.ordinal()] = 2;
        $EnumSwitchMapping$0[UploadStatus.INITIALIZING.ordinal()] = 3;
        $EnumSwitchMapping$0[UploadStatus.IDLE.ordinal()] = 4;
    }
}
