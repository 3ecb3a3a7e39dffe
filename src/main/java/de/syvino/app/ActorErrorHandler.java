/*
 * Error callback for the me-change subscription in the tracker; any Throwable is ignored.
 */
package de.syvino.app;

final class ActorErrorHandler<T> implements rx.functions.Action1<Throwable>
{

	public static final ActorErrorHandler INSTANCE = new ActorErrorHandler();

	@Override
	public final void call( Throwable t )
	{

	}
}
