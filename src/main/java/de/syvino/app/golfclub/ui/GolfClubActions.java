package de.syvino.app.golfclub.ui;

import android.content.Context;
import android.net.Uri;

import de.syvino.app.common.GeoLocation;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;

/**
 * These actions open email, a location, the dialer, an address on a map or a link from a golf club
 * screen.
 * The interface also carries feed callbacks and entity actions.
 */
public interface GolfClubActions extends ActionTarget, FeedCallbacks, EntityActions {
    void openEmail(Context context, String email);
    void openContact(Context context, GeoLocation loc);
    void dialPhone(Context context, String phone);
    void openAddress(Context context, String address);
    void openLink(Context context, Uri uri);
}
