/*
 * Error callback for the sign-up subscription; every Throwable it receives is ignored.
 */
package de.syvino.app;

final class SignUpErrorHandler<T> implements rx.functions.Action1<Throwable>
{

	public static final SignUpErrorHandler INSTANCE = new SignUpErrorHandler();

	@Override
	public final void call( Throwable it )
	{

	}
}
