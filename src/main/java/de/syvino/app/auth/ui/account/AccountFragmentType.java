/*
 * Enumerates the three account screens, each holding a fixed string tag that getTag returns, such
 * as "SignInFragment" for SIGNIN.
 */
package de.syvino.app.auth.ui.account;

public enum AccountFragmentType {
    SIGNIN("SignInFragment"),
    SIGNUP("SignUpFragment"),
    PASSWORD_RECOVERY("PasswordRecoveryFragment");
    
    private final String tag;

    private AccountFragmentType(String str) {
        this.tag = str;
    }

    public final String getTag() {
        return this.tag;
    }
}
