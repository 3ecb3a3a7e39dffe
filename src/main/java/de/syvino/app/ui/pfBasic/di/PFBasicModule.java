/*
 * Supplies the PFBasicView for PFBasicActivity. The module keeps the activity it was built for,
 * and newPresenter wraps the injected collaborators, together with that activity, in a new
 * PFBasicViewDelegate.
 */
package de.syvino.app.ui.pfBasic.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyControllerFactory;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.user.UserService;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.personalized.FeedStore;
import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.ui.pfBasic.PFBasicActivity;
import de.syvino.app.ui.pfBasic.PFBasicView;
import de.syvino.app.ui.pfBasic.PFBasicViewDelegate;

public final class PFBasicModule extends ActivityModule<PFBasicActivity> {

    public PFBasicModule(PFBasicActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The activity is also passed to the ActivityModule superclass; it is kept here so that
     * newPresenter can hand it to the delegate.
     */
    private final PFBasicActivity activity;

    /**
     * Each call returns a new delegate with no caching. All the parameter types differ, so passing
     * them in the wrong order fails to compile rather than silently swapping collaborators.
     */
    public final PFBasicView newPresenter(
            CurrentUser navigator,
            FeedStore dataSource,
            UserService userSession,
            FeedCallbacks settings,
            PFFeedEpoxyControllerFactory controller,
            EntityActions viewActions,
            ReviewSession resources,
            InteractionListener shareActions,
            AnyEntityCollection data
    ) {
        return new PFBasicViewDelegate(
                activity,
                navigator,
                dataSource,
                userSession,
                settings,
                controller,
                viewActions,
                resources,
                shareActions,
                data
        );
    }
}
