/*
 * Stream filter that passes a user load result only when it carries a non-null user.
 */
package de.syvino.app;

import de.syvino.app.data.user.UserLoadResult;

final class UserFilter<T, R> implements rx.functions.Func1
{

	public static final UserFilter INSTANCE = new UserFilter<>();

	public final boolean hasUser( UserLoadResult result )
	{
		return result.getUser() != null;
	}

	@Override
	public Object call( Object t )
	{
		// The raw Func1 signature forces a cast; the boolean result is boxed.
		return ( this.hasUser( ( UserLoadResult ) t ) );
	}
}
