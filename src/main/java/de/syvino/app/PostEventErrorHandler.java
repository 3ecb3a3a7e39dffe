/*
 * Error callback for the post-created subscription; every Throwable is ignored without further
 * handling.
 */
package de.syvino.app;

final class PostEventErrorHandler<T> implements rx.functions.Action1<Throwable>
{
	public static final PostEventErrorHandler INSTANCE = new PostEventErrorHandler();

	@Override
	public final void call( Throwable it )
	{

	}
}
