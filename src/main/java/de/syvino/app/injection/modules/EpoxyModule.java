/*
 * Builds feed UI collaborators. createAdapter wraps an EntityActions and an InteractionListener in
 * a new FeedCallbacksDelegate. createEpoxyController combines a ReviewSession and a FeedCallbacks
 * with the application context into a new FeedEpoxyControllerFactory.
 */
package de.syvino.app.injection.modules;

import android.content.Context;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyControllerFactory;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.adapter.callback.FeedCallbacksDelegate;

public final class EpoxyModule {

	private final Context context;

	public EpoxyModule(Context context) {
		this.context = context;
	}

	public final FeedCallbacks createAdapter(EntityActions widget, InteractionListener state) {
		return new FeedCallbacksDelegate(widget, state);
	}

	public final FeedEpoxyControllerFactory createEpoxyController(ReviewSession host, FeedCallbacks adapter) {
		// The factory receives the application context, not the stored one, so it never holds the
		// Activity or other context that was passed to the constructor.
		Context applicationContext = this.context.getApplicationContext();
		return new FeedEpoxyControllerFactory(applicationContext, host, adapter);
	}
}
