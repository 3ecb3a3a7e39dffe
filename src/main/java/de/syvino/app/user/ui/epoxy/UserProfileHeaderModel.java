package de.syvino.app.user.ui.epoxy;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel;
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.resources.LayoutResources;
import de.syvino.app.user.ui.UserProfileHeaderView;

/**
 * Holds the inputs for one profile header row and turns them into a view model only when a view is
 * bound.
 */
public final class UserProfileHeaderModel extends BaseEpoxyModel<UserProfileHeaderView> {
    private final UserEntity user;
    private final boolean showActions;
    private final ReviewSession imageLoader;
    private final UserProfileHeaderView.Listener user_detail_listener;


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
        // The id pair uses the group and the hash of the user's id, so a null user or a null id
        // throws here, before the model exists.
        id(groupId, user.getId().hashCode());
    }

    @Override
    public int getDefaultLayout() {
        return LayoutResources.model_user_detail;
    }

    @Override
    public void bind(UserProfileHeaderView view) {
        // The base bind runs first so its work is done even when no view is passed.
        super.bind(view);
        // The local name shadows the field, so the entity must be read through this.user.
        final UserProfileHeaderView.Model user = new UserProfileHeaderView.Model(this.user, showActions);
        if (view != null) {
            view.bind(new SimpleBindingSource<>(imageLoader, user, user_detail_listener));
        }
    }
}
