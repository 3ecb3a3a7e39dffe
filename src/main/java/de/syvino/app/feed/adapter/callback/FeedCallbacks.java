/*
 * Joins InteractionListener, ActionTarget and EntityActions into one callback type, adding no
 * methods of its own.
 */
package de.syvino.app.feed.adapter.callback;

import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;

public interface FeedCallbacks extends InteractionListener, ActionTarget, EntityActions {

}
