/*
 * Error callback for the sign-out subscription; every Throwable it receives is ignored.
 */
package de.syvino.app;

final class SignOutErrorHandler<T> implements rx.functions.Action1<Throwable>
{

	public static final SignOutErrorHandler INSTANCE = new SignOutErrorHandler();

	@Override
	public final void call( Throwable t )
	{

	}
}
