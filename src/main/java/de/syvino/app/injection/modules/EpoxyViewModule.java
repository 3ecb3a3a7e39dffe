/*
 * Builds the UI pieces for the PF feed variant. createAdapter wraps an EntityActions and an
 * InteractionListener in a new FeedCallbacksDelegate. createViewController pairs a ReviewSession
 * and a FeedCallbacks with the application context in a new PFFeedEpoxyControllerFactory.
 */
package de.syvino.app.injection.modules;

import android.content.Context;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyControllerFactory;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.adapter.callback.FeedCallbacksDelegate;

public final class EpoxyViewModule {

	private final Context context;

	public EpoxyViewModule(Context context) {
		this.context = context;
	}

	public final FeedCallbacks createAdapter(EntityActions widget, InteractionListener state) {
		return new FeedCallbacksDelegate(widget, state);
	}

	public final PFFeedEpoxyControllerFactory createViewController(ReviewSession host, FeedCallbacks adapter) {
		// Only the application context reaches the PFFeedEpoxyControllerFactory, so a short-lived
		// context given to the constructor is not retained by it.
		Context applicationContext = this.context.getApplicationContext();
		return new PFFeedEpoxyControllerFactory(applicationContext, host, adapter);
	}
}
