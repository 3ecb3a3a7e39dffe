/*
 * Declares getters for a view's click and report actions, its like and comment data, and a sharing
 * Uri.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import android.net.Uri;

public interface ActionView {
    PFAction getActionvView_click();

    PFAction getActionvView_reportAction();

    PFActionViewHelperData getActionvView_like();

    PFActionViewHelperData getActionvView_comment();

    Uri getActionvView_sharingUrl();
}
