/*
 * Renders one user's profile header with the model_user_detail layout. On bind it wraps the user
 * and the showActions flag in a header Model, and passes that Model to the view in a
 * SimpleBindingSource along with the image loader and the listener. The constructor passes groupId
 * and the hash of the user's id to id(...). Equality adds the captured update time and showActions
 * on top of the base comparison.
 */
package de.syvino.app.user.ui.epoxy;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel;
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.resources.LayoutResources;
import de.syvino.app.user.ui.UserProfileHeaderView;

public final class UserProfileHeaderModel extends BaseEpoxyModel<UserProfileHeaderView> {
    private final UserEntity user;
    private final boolean showActions;
    private final ReviewSession imageLoader;
    private final UserProfileHeaderView.Listener user_detail_listener;
    /**
     * Captured once at construction, so a rebuilt header after an update (e.g. a follow) differs
     * from the bound one and is rebound.
     */
    private final long lastUpdated;


    public UserProfileHeaderModel(
        final UserEntity user,
        final ReviewSession imageLoader,
        final long groupId,
        boolean showActions,
        final UserProfileHeaderView.Listener user_detail_listener) {
        this.user = user;
        this.imageLoader = imageLoader;
        this.showActions = showActions;
        this.user_detail_listener = user_detail_listener;
        this.lastUpdated = user.getLastUpdated();
        // getId() must return non-null here, or hashCode() throws. Two users in one group whose
        // ids hash alike pass the same arguments.
        id(groupId, user.getId().hashCode());
    }

    @Override
    public int getDefaultLayout() {
        return LayoutResources.model_user_detail;
    }

    @Override
    public void bind(UserProfileHeaderView view) {
        super.bind(view);
        final UserProfileHeaderView.Model user = new UserProfileHeaderView.Model(this.user, showActions);
        // With a null view, no binding source is built and the Model created above is dropped.
        if (view != null) {
            view.bind(new SimpleBindingSource<>(imageLoader, user, user_detail_listener));
        }
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && other instanceof UserProfileHeaderModel
                && lastUpdated == ((UserProfileHeaderModel) other).lastUpdated && showActions == ((UserProfileHeaderModel) other).showActions;
    }

    @Override
    public int hashCode() {
        // Folds the low 32 bits of lastUpdated and the showActions flag into the base hash,
        // matching what equals compares. For example, a base of 7, lastUpdated 10 and showActions
        // true give 31*(31*7+10)+1 = 7038.
        return 31 * (31 * super.hashCode() + (int) lastUpdated) + (showActions ? 1 : 0);
    }
}
