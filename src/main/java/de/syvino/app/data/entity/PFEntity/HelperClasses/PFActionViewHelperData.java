/*
 * Holds the display state of one action control: the PFAction it triggers, an active flag, a
 * counter and a voting-image flag. equals, hashCode and toString take all four fields into
 * account. The action is fixed at construction, while active and count change in place through
 * setters, so the hash of an instance changes when they do. Don't mutate an instance while it sits
 * in a hash set or serves as a map key.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import kotlin.jvm.internal.Intrinsics;

public final class PFActionViewHelperData {
    private final de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction action;
    private boolean active;
    private int count;
    /**
     * Has no getter or setter; it is set only by the constructor and read only by equals, hashCode
     * and toString.
     */
    private boolean forVotingImage;

    public PFActionViewHelperData(de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction action, boolean isActive, boolean isForVotingImage, int count) {
        this.action = action;
        this.active = isActive;
        this.forVotingImage = isForVotingImage;
        this.count = count;
    }

    public final de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction getAction() {
        return this.action;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData) {
                de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData other2 = (de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData) other;
                // Neither PFAction nor its subtypes override equals, so this compares actions by
                // reference, and two separately built actions with the same payload are unequal.
                if (Intrinsics.areEqual(this.action, other2.action)) {
                    if (this.active == other2.active) {
                        if (this.forVotingImage == other2.forVotingImage) {
                            if (this.count == other2.count) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction currentAction = this.action;
        // A null action hashes as 0 instead of throwing.
        int result = currentAction != null ? currentAction.hashCode() : 0;
        int withAction = result * 31;
        boolean activeFlag = this.active;
        int withActive = (withAction + (activeFlag ? 1 : 0)) * 31;
        boolean votingFlag = this.forVotingImage;
        // With an action hash h, active true, forVotingImage false and count 3, this gives
        // ((31h+1)*31+0)*31+3 = 29791h+964.
        return ((withActive + (votingFlag ? 1 : 0)) * 31) + this.count;
    }

    public String toString() {
        return "PFActionViewHelperData(action=" + this.action + ", isActive=" + this.active + ", isForVotingImage=" + this.forVotingImage + ", count=" + this.count + ")";
    }
}
