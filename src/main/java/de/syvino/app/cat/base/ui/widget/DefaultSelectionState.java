/*
 * A selection state whose expanded flag is never set, so follow badges stay hidden.
 */
package de.syvino.app.cat.base.ui.widget;

public final class DefaultSelectionState implements ClubCarouselView.SelectionState {
    private boolean expanded;

    DefaultSelectionState() {
    }

    @Override
    public boolean isBadgeVisible() {
        return this.expanded;
    }
}
