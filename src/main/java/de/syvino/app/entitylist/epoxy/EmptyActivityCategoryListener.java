/*
 * Click listener for activity category header rows whose handler does nothing, so tapping a header
 * has no effect.
 */
package de.syvino.app.entitylist.epoxy;

import android.view.View;

import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.entitylist.view.ActivityCategoryItemView;

public final class EmptyActivityCategoryListener implements ActivityCategoryItemView.ClickListener {

    EmptyActivityCategoryListener() {
    }

    @Override
    public void onItemClick(View view, ActivityCategoryEntity activityCategory) {
    }
}
