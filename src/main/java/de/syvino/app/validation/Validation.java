package de.syvino.app.validation;

import j.f0.i_2;

public final class Validation {
    private static final i_2 emailPattern = new i_2("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final i_2 firstNamePattern;
    private static final i_2 lastNamePattern;
    private static final i_2 passwordPattern;

    /**
     * Each getter returns the one shared instance, which is built once when the class loads.
     */
    public static final i_2 emailPattern() {
        return emailPattern;
    }

    public static final i_2 firstNamePattern() {
        return firstNamePattern;
    }

    public static final i_2 lastNamePattern() {
        return lastNamePattern;
    }

    public static final i_2 passwordPattern() {
        return passwordPattern;
    }

    static {
        // Built but never stored
        new i_2("^\\p{L}+([ \\-]\\p{L}+)*$");
        // First and last name are set from the same string, so changing the rule for one field
        // means editing only that field's line.
        firstNamePattern = new i_2("^\\p{L}+([ \\-]\\p{L}+)*$");
        lastNamePattern = new i_2("^\\p{L}+([ \\-]\\p{L}+)*$");
        passwordPattern = new i_2("^[a-zA-Z0-9_$!#\"]{8,30}$");
    }
}
