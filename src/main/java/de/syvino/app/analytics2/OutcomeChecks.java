/*
 * Tells whether an outcome carries an error, meaning getError returns non-null.
 */
package de.syvino.app.analytics2;

public final class OutcomeChecks {
	public static final boolean hasError(Outcome<?> outcome) {
		return outcome.getError() != null;
	}
}
