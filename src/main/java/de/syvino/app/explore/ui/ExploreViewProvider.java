/*
 * A single-method interface through which an ExploreView instance is obtained.
 */
package de.syvino.app.explore.ui;

public interface ExploreViewProvider {

    ExploreView getView();
}
