/*
 * Read-only view of an account: the username, the first and last names, and whether the account is
 * anonymous.
 */
package de.syvino.app.auth.session.result;

public interface AccountInfo {
    String getUsername();

    boolean isAnonymous();

    String getFirstname();

    String getLastname();
}
