/*
 * Holds an array of BadField entries as given, and getFields returns that same array reference.
 */
package de.syvino.app.data.api.syvino.error;

public final class ErrorDetails {

    private final BadField[] fields;

    public ErrorDetails(BadField[] fields) {
        this.fields = fields;
    }

    public final BadField[] getFields() {
        return fields;
    }
}
