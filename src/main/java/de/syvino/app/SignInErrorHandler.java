/*
 * Error callback for the sign-in subscription; every Throwable it receives is ignored.
 */
package de.syvino.app;

final class SignInErrorHandler<T> implements rx.functions.Action1<Throwable>
{

	public static final SignInErrorHandler INSTANCE = new SignInErrorHandler();

	@Override
	public final void call( Throwable it )
	{

	}
}
