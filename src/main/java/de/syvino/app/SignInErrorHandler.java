package de.syvino.app;

/**
 * Ignores every error from the sign-in subscription; nothing is logged.
 */
final class SignInErrorHandler<T> implements p.o.b<Throwable>
{

	public static final SignInErrorHandler INSTANCE = new SignInErrorHandler();

	@Override
	public final void call( Throwable it )
	{

	}
}
