/*
 * Extends ReviewContract with getters for an ExploreRepository and an ExplorationEpoxyController
 * that implementers supply.
 */
package de.syvino.app.explore.ui;

import de.syvino.app.cat.base.ui.ReviewContract;
import de.syvino.app.explore.repo.ExploreRepository;
import de.syvino.app.explore.ui.epoxy.ExplorationEpoxyController;

public interface ExploreView extends ReviewContract {

    ExploreRepository getTagRepository();
    ExplorationEpoxyController getEpoxyController();
}
