/*
 * Combines the interaction, action-target, feed-callback and entity-action contracts into one view
 * type, and adds a call to show a video from a URI.
 */
package de.syvino.app.user.ui;

import android.content.Context;
import android.net.Uri;

import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;

public interface UserView extends InteractionListener, ActionTarget, FeedCallbacks, EntityActions {

    void showVideo(Context context, Uri uri, String str);
}
