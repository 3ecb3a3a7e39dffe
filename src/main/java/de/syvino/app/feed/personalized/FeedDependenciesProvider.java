/*
 * Gives access to a FeedDependencies bundle through getDependencies.
 */
package de.syvino.app.feed.personalized;

public interface FeedDependenciesProvider {
    FeedDependencies getDependencies();
}
