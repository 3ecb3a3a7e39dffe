/*
 * Filter for post-created events. It passes only events that have no error and carry a post, so
 * the tracker can build a PostCreation.
 */
package de.syvino.app;

import de.syvino.app.events.post.PostCreatedEvent;

final class PostEventFilter<T, R> implements rx.functions.Func1
{

	public static final PostEventFilter INSTANCE = new PostEventFilter<>();

	public final boolean isEligible( PostCreatedEvent result )
	{
		return ( result.hasError() == false ) && result.getPost() != null;
	}


	@Override
	public Object call( Object t )
	{
		// The raw Func1 entry point casts to PostCreatedEvent; the tracker calls isEligible
		// directly.
		return ( this.isEligible( ( PostCreatedEvent ) t ) );
	}
}
