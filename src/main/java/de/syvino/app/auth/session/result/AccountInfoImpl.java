/*
 * Immutable value holder for account details, with equality, hashing and toString all based on the
 * four fields.
 */
package de.syvino.app.auth.session.result;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoImpl implements AccountInfo {
    public AccountInfoImpl(boolean anonymous, String username, String firstname, String lastname) {
        this.anonymous = anonymous;
        this.username = username;
        this.firstname = firstname;
        this.lastname = lastname;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String getFirstname() {
        return firstname;
    }

    @Override
    public String getLastname() {
        return lastname;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be an
        // AccountInfoImpl whose flag and three strings all match, and areEqual treats two nulls as
        // equal.
        if (this != other) {
            if (other instanceof AccountInfoImpl) {
                AccountInfoImpl that = (AccountInfoImpl) other;
                if ((this.isAnonymous() == that.isAnonymous()) &&
                        Intrinsics.areEqual(this.getUsername(), that.getUsername()) &&
                        Intrinsics.areEqual(this.getFirstname(), that.getFirstname()) &&
                        Intrinsics.areEqual(this.getLastname(), that.getLastname())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int anonymousHash = this.isAnonymous() ? 1 : 0;
        // The ternary leaves anonymousHash as 1 or 0, which seeds the usual multiply-by-31 chain;
        // a null string contributes 0.
        int result = (anonymousHash != 0 ? 1 : anonymousHash) * 31 + (this.getUsername() != null ? this.getUsername().hashCode() : 0);
        result = result * 31 + (this.getFirstname() != null ? this.getFirstname().hashCode() : 0);
        // For example, anonymous true with every string null gives 31, then 961, then 29791, while
        // anonymous false with every string null gives 0.
        result = result * 31 + (this.getLastname() != null ? this.getLastname().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as the text null.
        return "AccountInfoImpl(anonymous=" + this.isAnonymous() + ", username=" + this.getUsername() + ", firstname=" + this.getFirstname() + ", lastname=" + this.getLastname() + ")";
    }

    private final boolean anonymous;
    private final String username;
    private final String firstname;
    private final String lastname;
}
