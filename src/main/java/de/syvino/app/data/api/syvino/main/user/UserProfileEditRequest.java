/*
 * Carries the values of one profile edit as seven final strings, each set once in a constructor
 * and read back through getters; any of them may be null, as nothing checks them.
 */
package de.syvino.app.data.api.syvino.main.user;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserProfileEditRequest {
    private final String avatar;
    private final String coverPhoto;
    private final String displayName;
    private final String firstname;
    private final String handicap;
    private final String lastname;
    private final String motto;

    /**
     * Parameter order differs from field order: firstname, lastname, displayName, handicap, motto,
     * avatar, coverPhoto, and the arguments are assigned in exactly that sequence.
     */
    public UserProfileEditRequest(String firstname, String lastname, String displayName, String handicap, String motto, String avatar, String coverPhoto) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.displayName = displayName;
        this.handicap = handicap;
        this.motto = motto;
        this.avatar = avatar;
        this.coverPhoto = coverPhoto;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getCoverPhoto() {
        return this.coverPhoto;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getFirstname() {
        return this.firstname;
    }

    public final String getHandicap() {
        return this.handicap;
    }

    public final String getLastname() {
        return this.lastname;
    }

    public final String getMotto() {
        return this.motto;
    }

    // Default-argument constructor: set bits in the mask replace lastname, handicap and motto with null.
    public UserProfileEditRequest(String firstname, String lastname, String displayName, String handicap, String motto, String avatar, String coverPhoto, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 maps to lastname, 8 to handicap and 16 to motto. For example, a mask of 10 (2 plus
        // 8) nulls lastname and handicap and keeps motto. The marker argument is never read.
        this(firstname, (defaultsMask & 2) != 0 ? null : lastname, displayName, (defaultsMask & 8) != 0 ? null : handicap, (defaultsMask & 16) != 0 ? null : motto, avatar, coverPhoto);
    }
}
