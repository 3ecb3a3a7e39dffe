/*
 * Stream filter that lets a golf-club change through only when it carries a non-null entity.
 */
package de.syvino.app;

import de.syvino.app.golfclubfollow.GolfClubChange;

final class ClubFilter<T, R> implements rx.functions.Func1
{

	public static final ClubFilter INSTANCE = new ClubFilter<>();

	public final boolean hasGolfClub( GolfClubChange result )
	{
		return result.getEntity() != null;
	}

	@Override
	public Object call( Object t )
	{
		// The raw Func1 signature forces a cast; the boolean result is boxed for the filter.
		return ( this.hasGolfClub( ( GolfClubChange ) t ) );
	}
}
