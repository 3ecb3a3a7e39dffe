/*
 * Common handle for stopping work; CallbackCancellable treats a true result from cancel as a
 * successful cancellation.
 */
package de.syvino.app.common;

public interface Cancellable {
    boolean cancel();
}
