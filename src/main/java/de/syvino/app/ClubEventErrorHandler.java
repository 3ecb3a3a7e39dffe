/*
 * Error callback for the golf-club update subscription; it drops every Throwable without any
 * action.
 */
package de.syvino.app;

final class ClubEventErrorHandler<T> implements rx.functions.Action1<Throwable>
{

	public static final ClubEventErrorHandler INSTANCE = new ClubEventErrorHandler();

	@Override
	public final void call( Throwable it )
	{ // empty
	}
}
