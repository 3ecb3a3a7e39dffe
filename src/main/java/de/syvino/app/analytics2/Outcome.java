/*
 * A result that may carry an error, which is read through getError.
 */
package de.syvino.app.analytics2;

public interface Outcome<T> {
	public Throwable getError();
}
