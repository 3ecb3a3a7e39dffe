/*
 * Error callback for the system-preparation subscription that drives the installation check;
 * errors are ignored.
 */
package de.syvino.app;

final class InstallErrorHandler<T> implements rx.functions.Action1<Throwable>
{

	public static final InstallErrorHandler INSTANCE = new InstallErrorHandler();

	@Override
	public final void call( Throwable it )
	{
		/* no-op */
	}
}
