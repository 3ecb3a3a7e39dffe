/*
 * Holds four Kotlin Regex patterns for email, first name, last name and password checks. They are
 * built once when the class loads and returned by static getters, and both name patterns use the
 * same expression.
 */
package de.syvino.app.validation;

import kotlin.text.Regex;

public final class Validation {
    private static final Regex emailPattern = new Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Regex firstNamePattern;
    private static final Regex lastNamePattern;
    private static final Regex passwordPattern;

    public static final Regex emailPattern() {
        return emailPattern;
    }

    public static final Regex firstNamePattern() {
        return firstNamePattern;
    }

    public static final Regex lastNamePattern() {
        return lastNamePattern;
    }

    public static final Regex passwordPattern() {
        return passwordPattern;
    }

    static {
        // Built but never stored
        new Regex("^\\p{L}+([ \\-]\\p{L}+)*$");
        firstNamePattern = new Regex("^\\p{L}+([ \\-]\\p{L}+)*$");
        lastNamePattern = new Regex("^\\p{L}+([ \\-]\\p{L}+)*$");
        // Accepts 8 to 30 characters drawn from letters, digits and _ $ ! # ", so "abc12345"
        // passes and "abc 1234" fails on the space.
        passwordPattern = new Regex("^[a-zA-Z0-9_$!#\"]{8,30}$");
    }
}
