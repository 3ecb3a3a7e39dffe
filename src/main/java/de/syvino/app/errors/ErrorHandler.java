/*
 * Declares handleError, which takes a throwable and a callback type that has no members.
 */
package de.syvino.app.errors;

public interface ErrorHandler {

    public void handleError(Throwable throwable, ErrorHandlerCallback callback);

    public interface ErrorHandlerCallback {
    }
}
