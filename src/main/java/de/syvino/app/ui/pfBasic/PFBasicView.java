/*
 * Combines the feed dependency, item provider, entity action and interaction listener contracts
 * into one type that PFBasicActivity receives by injection.
 */
package de.syvino.app.ui.pfBasic;

import de.syvino.app.cat.base.ui.widget.ItemProvider;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.feed.personalized.FeedDependencies;

public interface PFBasicView extends FeedDependencies, ItemProvider, EntityActions, InteractionListener {
}
