/*
 * Produces the PFBasicView for the injection graph. The factory keeps the module and one Provider
 * per collaborator; get pulls a value from each provider and passes them to providePresenter,
 * which calls the module's newPresenter and rejects a null result. create is a static shortcut for
 * the constructor, and providePresenter can also be called on its own with values that are already
 * resolved.
 */
package de.syvino.app.ui.pfBasic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyControllerFactory;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.user.UserService;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.personalized.FeedStore;
import de.syvino.app.ui.pfBasic.PFBasicView;

import javax.inject.Provider;

public final class PFBasicPresenterFactory implements Factory<PFBasicView> {
    /**
     * Only stores its arguments. No provider is queried until get, so constructing the factory
     * cannot fail because of a provider.
     */
    public PFBasicPresenterFactory(
            PFBasicModule module,
            Provider<CurrentUser> navigatorProvider,
            Provider<FeedStore> dataSourceProvider,
            Provider<UserService> userSessionProvider,
            Provider<FeedCallbacks> settingsProvider,
            Provider<PFFeedEpoxyControllerFactory> controllerProvider,
            Provider<EntityActions> viewActionsProvider,
            Provider<ReviewSession> resourcesProvider,
            Provider<InteractionListener> shareActionsProvider,
            Provider<AnyEntityCollection> dataProvider
    ) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.userSessionProvider = userSessionProvider;
        this.settingsProvider = settingsProvider;
        this.controllerProvider = controllerProvider;
        this.viewActionsProvider = viewActionsProvider;
        this.resourcesProvider = resourcesProvider;
        this.shareActionsProvider = shareActionsProvider;
        this.dataProvider = dataProvider;
    }


    /**
     * The module's newPresenter decides the concrete presenter type; this factory never builds a
     * delegate itself.
     */
    private final PFBasicModule module;

    /**
     * The providers are queried on every get, so whether a collaborator is shared between
     * presenters or created anew each time depends on that provider's binding, not on this
     * factory.
     */
    private final Provider<CurrentUser> navigatorProvider;

    private final Provider<FeedStore> dataSourceProvider;

    private final Provider<UserService> userSessionProvider;

    private final Provider<FeedCallbacks> settingsProvider;

    private final Provider<PFFeedEpoxyControllerFactory> controllerProvider;

    private final Provider<EntityActions> viewActionsProvider;

    private final Provider<ReviewSession> resourcesProvider;

    private final Provider<InteractionListener> shareActionsProvider;

    private final Provider<AnyEntityCollection> dataProvider;

    /**
     * Queries the providers in parameter order. If one throws, the later ones are not queried and
     * newPresenter never runs. Each successful call yields a new presenter, because newPresenter
     * creates one every time.
     */
    @Override
    public PFBasicView get() {
        return providePresenter(
                module,
                navigatorProvider.get(),
                dataSourceProvider.get(),
                userSessionProvider.get(),
                settingsProvider.get(),
                controllerProvider.get(),
                viewActionsProvider.get(),
                resourcesProvider.get(),
                shareActionsProvider.get(),
                dataProvider.get()
        );
    }

    /**
     * Has the same effect as the constructor and takes the arguments in the same order.
     */
    public static PFBasicPresenterFactory create(
            PFBasicModule module,
            Provider<CurrentUser> navigatorProvider,
            Provider<FeedStore> dataSourceProvider,
            Provider<UserService> userSessionProvider,
            Provider<FeedCallbacks> settingsProvider,
            Provider<PFFeedEpoxyControllerFactory> controllerProvider,
            Provider<EntityActions> viewActionsProvider,
            Provider<ReviewSession> resourcesProvider,
            Provider<InteractionListener> shareActionsProvider,
            Provider<AnyEntityCollection> dataProvider
    ) {
        return new PFBasicPresenterFactory(
                module,
                navigatorProvider,
                dataSourceProvider,
                userSessionProvider,
                settingsProvider,
                controllerProvider,
                viewActionsProvider,
                resourcesProvider,
                shareActionsProvider,
                dataProvider
        );
    }

    /**
     * Static, so it needs only a module and resolved values, with no providers. Despite their
     * names, these parameters are the values themselves, already taken from the providers.
     */
    public static PFBasicView providePresenter(
            PFBasicModule instance,
            CurrentUser navigatorProvider,
            FeedStore dataSourceProvider,
            UserService userSessionProvider,
            FeedCallbacks settingsProvider,
            PFFeedEpoxyControllerFactory controllerProvider,
            EntityActions viewActionsProvider,
            ReviewSession resourcesProvider,
            InteractionListener shareActionsProvider,
            AnyEntityCollection dataProvider
    ) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if
        // newPresenter returns null; otherwise it returns the value unchanged. The cast to
        // PFBasicView matches newPresenter's declared return type.
        return (PFBasicView) Preconditions.checkNotNull(instance.newPresenter(
                navigatorProvider,
                dataSourceProvider,
                userSessionProvider,
                settingsProvider,
                controllerProvider,
                viewActionsProvider,
                resourcesProvider,
                shareActionsProvider,
                dataProvider
        ), "Cannot return null from a non-@Nullable @Provides method");
    }


}
