/*
 * Error callback for the user-update subscription; every Throwable passed in is ignored.
 */
package de.syvino.app;

final class UserErrorHandler<T> implements rx.functions.Action1<Throwable>
{

	public static final UserErrorHandler INSTANCE = new UserErrorHandler();

	@Override
	public final void call( Throwable it )
	{ // empty
	}
}
