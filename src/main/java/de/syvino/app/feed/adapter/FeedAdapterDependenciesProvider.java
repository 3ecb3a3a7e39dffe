/*
 * Gives access to a FeedAdapterDependencies bundle through getView.
 */
package de.syvino.app.feed.adapter;

public interface FeedAdapterDependenciesProvider {
    FeedAdapterDependencies getView();
}
