/*
 * Feed source contract: a loading flag and two observations that each return a Cancellable handle.
 */
package de.syvino.app.feed.personalized;

import de.syvino.app.common.Cancellable;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel;

public interface FeedStore {
    boolean isLoading();

    Cancellable observeState();

    Cancellable observeFeed(String key, PFFeedLabel actionType);
}
