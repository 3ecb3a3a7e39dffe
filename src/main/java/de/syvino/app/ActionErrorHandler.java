/*
 * Error callback for the tracked analytics-event subscription; every Throwable is ignored.
 */
package de.syvino.app;

final class ActionErrorHandler<T> implements rx.functions.Action1<Throwable>
{

	public static final ActionErrorHandler INSTANCE = new ActionErrorHandler();

	@Override
	public final void call( Throwable it )
	{ // empty
	}
}
