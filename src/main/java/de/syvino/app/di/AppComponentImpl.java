/*
 * Wires the application's dependency graph on top of a parent AppComponent2 and gives each
 * activity a subcomponent that fills its fields. A caller goes through builder(),
 * serviceComponent(...) and build(). The constructor then runs initialize, which creates every
 * app-wide provider in dependency order and closes the loop around entityCache with a
 * DelegateFactory before any instance is built. inject(SyviNoApplication) gives the application a
 * map from activity class to a provider of fresh subcomponent builders, plus its EventTracker and
 * PushService. Each subcomponent takes its module or modules, then reads the outer singletons and
 * the parent's getters every time it injects an activity.
 */
package de.syvino.app.di;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import de.syvino.app.ApplicationMembersInjector;
import de.syvino.app.EditProfileActivity;
import de.syvino.app.EditProfileActivityMembersInjector;
import de.syvino.app.EditProfileActivityModule;
import de.syvino.app.EditProfileActivityComponent;
import de.syvino.app.EventTracker;
import de.syvino.app.SyviNoApplication;
import de.syvino.app.PushService;
import de.syvino.app.auth.ui.account.AccountActivity;
import de.syvino.app.auth.ui.account.AccountActivityMembersInjector;
import de.syvino.app.auth.ui.account.AccountNavigator;
import de.syvino.app.auth.ui.account.di.AccountModule;
import de.syvino.app.auth.ui.account.di.AccountModule_ProvideAccountNavigatorFactory;
import de.syvino.app.auth.ui.account.di.AccountComponent;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.ReviewWebViewFragmentActivity;
import de.syvino.app.cat.base.ui.ReviewWebViewInjector;
import de.syvino.app.cat.base.ui.ReviewWebViewModule;
import de.syvino.app.cat.base.ui.ReviewWebViewComponent;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.feed.ui.epoxy.FeedEpoxyControllerFactory;
import de.syvino.app.cat.feed.ui.epoxy.PFFeedEpoxyControllerFactory;
import de.syvino.app.golfclub.di.GolfClubModule;
import de.syvino.app.golfclub.di.NavigatorFactory;
import de.syvino.app.golfclub.di.EpoxyControllerFactory;
import de.syvino.app.golfclub.di.GolfClubComponent;
import de.syvino.app.common.AppPreferences;
import de.syvino.app.common.UserSession;
import de.syvino.app.di.provider.ApiComponent;
import de.syvino.app.media.upload.MediaUploader2;
import de.syvino.app.analytics2.EventBus;
import de.syvino.app.feed.FeedController;
import de.syvino.app.golfclubfollow.GolfClubFollowing;
import de.syvino.app.location.LocationProvider;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.events.review.ReviewActions;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.activity.ActivityEntityList;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.post.PostEntityRepository;
import de.syvino.app.data.entity.proxy.EntityBundleProvider;
import de.syvino.app.data.entity.proxy.ProxySource;
import de.syvino.app.data.entity.proxy.activity.ActivityCategoryProxyRepository;
import de.syvino.app.data.entity.proxy.activity.ActivityProxyRepository;
import de.syvino.app.data.entity.proxy.comment.CommentProxyRepository;
import de.syvino.app.data.entity.proxy.feed.FeedEntryEntityRepositoryProxy;
import de.syvino.app.data.entity.proxy.golfclub.GolfClubEntityRepositoryProxy;
import de.syvino.app.data.entity.proxy.golfclub.GolfCourseEntityRepositoryProxy;
import de.syvino.app.data.entity.proxy.like.LikeEntityMerger;
import de.syvino.app.data.entity.proxy.media.MediaEntityMerger;
import de.syvino.app.data.entity.proxy.post.PostEntityMerger;
import de.syvino.app.data.entity.proxy.review.ReviewEntityMerger;
import de.syvino.app.data.entity.proxy.tag.TagEntityMerger;
import de.syvino.app.data.entity.proxy.user.UserEntityProxyRepository;
import de.syvino.app.data.entity.review.ReviewEntityType;
import de.syvino.app.data.entity.user.UserEntityType;
import de.syvino.app.data.user.UserService;
import de.syvino.app.entitylist.EntityPickerCallbacks;
import de.syvino.app.entitylist.EntityListActivity;
import de.syvino.app.entitylist.EntityListMembersInjector;
import de.syvino.app.entitylist.di.EntityListModelFactory;
import de.syvino.app.entitylist.di.EntityListModule;
import de.syvino.app.entitylist.di.EntityListArgsFactory;
import de.syvino.app.entitylist.di.EntityListEpoxyControllerFactory;
import de.syvino.app.entitylist.di.EntityListComponent;
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController;
import de.syvino.app.errors.ErrorHandler;
import de.syvino.app.explore.repo.ExploreRepository;
import de.syvino.app.explore.di.ExplorationModule;
import de.syvino.app.explore.di.ExplorationModule_ProvideCallbacksFactory;
import de.syvino.app.explore.di.ExplorationModule_ProvideControllerFactory;
import de.syvino.app.explore.di.ExploreDataModule;
import de.syvino.app.explore.di.ExploreDataModule_ProvideRepositoryFactory;
import de.syvino.app.explore.ui.epoxy.ExplorationEpoxyController;
import de.syvino.app.injection.modules.ApiModule;
import de.syvino.app.injection.modules.ApiModule_ProvideClientFactory;
import de.syvino.app.injection.modules.ApiModule_ProvideCourseServiceFactory;
import de.syvino.app.injection.modules.ApiModule_ProvideRepositoryFactory;
import de.syvino.app.injection.modules.EpoxyModule;
import de.syvino.app.injection.modules.EpoxyModule_ProvideAdapterFactory;
import de.syvino.app.injection.modules.EpoxyModule_ProvideEpoxyControllerFactory;
import de.syvino.app.injection.modules.EpoxyViewModule;
import de.syvino.app.injection.modules.EpoxyViewModule_ProvideAdapterFactory;
import de.syvino.app.injection.modules.EpoxyViewModule_ProvideViewControllerFactory;
import de.syvino.app.feed.type.FeedSource;
import de.syvino.app.feed.personalized.FeedStore;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.golfclub.ui.GolfClubActions;
import de.syvino.app.golfclub.ui.GolfClubActivity;
import de.syvino.app.golfclub.ui.GolfClubActivityInjector;
import de.syvino.app.golfclub.ui.epoxy.GolfClubEpoxyController;
import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.auth.AuthRepository;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.post.ui.PostActivity;
import de.syvino.app.post.ui.PostActivityMembersInjector;
import de.syvino.app.post.ui.PostDelegate;
import de.syvino.app.post.ui.epoxy.PostEpoxyController;
import de.syvino.app.post.di.PostCallbacksFactory;
import de.syvino.app.post.di.PostControllerFactory;
import de.syvino.app.post.di.PostModule;
import de.syvino.app.post.di.PostComponent;
import de.syvino.app.review.ui.ReviewActivity;
import de.syvino.app.review.ui.ReviewActivityMembersInjector;
import de.syvino.app.review.ui.epoxy.ReviewEpoxyController;
import de.syvino.app.review.di.ReviewEpoxyControllerFactory;
import de.syvino.app.review.di.ReviewListenerFactory;
import de.syvino.app.review.di.ReviewModule;
import de.syvino.app.review.di.ReviewActivityInjector;
import de.syvino.app.ui.WebFragmentInjector;
import de.syvino.app.ui.FragmentNavigator;
import de.syvino.app.ui.GenericFragmentActivity;
import de.syvino.app.ui.GenericFragmentActivityInjector;
import de.syvino.app.ui.base.ActivityModule;
import de.syvino.app.ui.base.ActivityNavigatorFactory;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.ui.base.GenericActivityComponent;
import de.syvino.app.ui.base.GenericActivityModule;
import de.syvino.app.ui.home.HomeActivity;
import de.syvino.app.ui.home.HomeActivityInjector;
import de.syvino.app.ui.home.HomeView;
import de.syvino.app.ui.home.di.HomeModule;
import de.syvino.app.ui.home.di.HomeModuleFactory;
import de.syvino.app.ui.home.di.HomeComponent;
import de.syvino.app.ui.image.FullscreenImageViewerActivity;
import de.syvino.app.ui.image.FullscreenImageViewerActivity_MembersInjector;
import de.syvino.app.ui.image.PFImage.PFFullscreenImageViewerActivity;
import de.syvino.app.ui.image.PFImage.PFFullscreenImageViewerActivityMembersInjector;
import de.syvino.app.ui.image.PFImage.di.PFFullscreenImageViewerModule;
import de.syvino.app.ui.image.PFImage.di.PFFullscreenImageViewerComponent;
import de.syvino.app.ui.image.di.FullscreenImageViewerModule;
import de.syvino.app.ui.image.di.FullscreenImageViewerComponent;
import de.syvino.app.ui.linking.DeepLinkingActivity;
import de.syvino.app.ui.linking.DeepLinkingInjector;
import de.syvino.app.ui.linking.DeepLinkingModule;
import de.syvino.app.ui.linking.DeepLinkingComponent;
import de.syvino.app.ui.page.PageActivity;
import de.syvino.app.ui.page.PageActivity_MembersInjector;
import de.syvino.app.ui.page.di.PageModule;
import de.syvino.app.ui.page.di.PageModuleProvideAdapterFactory;
import de.syvino.app.ui.page.di.PageModuleProvideControllerFactory;
import de.syvino.app.ui.page.di.PageComponent;
import de.syvino.app.ui.page.epoxy.PageEpoxyController;
import de.syvino.app.ui.pfBasic.PFBasicActivity;
import de.syvino.app.ui.pfBasic.PFBasicActivityInjector;
import de.syvino.app.ui.pfBasic.PFBasicView;
import de.syvino.app.ui.pfBasic.di.PFBasicModule;
import de.syvino.app.ui.pfBasic.di.PFBasicPresenterFactory;
import de.syvino.app.ui.pfBasic.di.PFBasicComponent;
import de.syvino.app.ui.post.PostCreationActivity;
import de.syvino.app.ui.post.PostCreationActivity_MembersInjector;
import de.syvino.app.ui.post.di.PostCreationModule;
import de.syvino.app.ui.post.di.PostCreationModule_ProvidePresenterFactory;
import de.syvino.app.ui.post.di.PostCreationSubcomponent;
import de.syvino.app.ui.search.SearchActivity;
import de.syvino.app.ui.search.SearchActivity_MembersInjector;
import de.syvino.app.ui.search.SearchStateProvider;
import de.syvino.app.ui.search.presenter.SearchActivityModule;
import de.syvino.app.ui.search.presenter.SearchPresenter_Factory;
import de.syvino.app.ui.search.presenter.SearchActivityComponent;
import de.syvino.app.user.ui.UserActivity;
import de.syvino.app.user.ui.UserActivity_MembersInjector;
import de.syvino.app.user.ui.UserView;
import de.syvino.app.user.ui.epoxy.UserEpoxyController;
import de.syvino.app.user.di.UserModule;
import de.syvino.app.user.di.UserModuleControllerFactory;
import de.syvino.app.user.di.UserModuleActionsFactory;
import de.syvino.app.user.di.UserActivityComponent;

import java.util.Map;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  /**
   * The parent component given to the builder. Each subcomponent injector calls its getEventBus,
   * getAppPreferences, getPicasso or getRefWatcher directly and null-checks the result on every
   * injection. It does not go through eventBusProvider, appPreferencesProvider or picassoSource.
   */
  private final AppComponent2 serviceComponent;

  /**
   * SyviNoApi singleton built from serviceModule, the ApiComponent and entityCache. userSession,
   * golfClubCache, postService, reviewService, currentUserProvider, pageStore, feedSourceProvider,
   * exploreRepositoryProvider, feedStoreProvider and the Search state factory all take it as
   * input, and SearchActivity and EntityListActivity receive it directly.
   */
  private Provider<SyviNoApi> syviNoApi;

  /**
   * CurrentUser singleton returned by getSession(). The Post, Review, PostCreation, ReviewWebView,
   * Home, PFBasic, EditProfile and DeepLinking activities receive it. currentUserProvider,
   * reviewSessionProvider, entityActionsProvider, entityStore and the entityCache delegate are
   * built from it, so all of them see one instance.
   */
  private Provider<CurrentUser> userSession;

  /**
   * GolfClubFollowing singleton built by TaskFactory from the EventBus and syviNoApi. It is an
   * input of the entityCache delegate and of entityStore, and GolfClubActivity receives it in its
   * tracker slot.
   */
  private Provider<GolfClubFollowing> golfClubCache;

  /**
   * ErrorHandler singleton that needs only the Application. postService and currentUserProvider
   * take it, so it must be assigned before both.
   */
  private Provider<ErrorHandler> databaseHelper;

  /**
   * PostActions singleton. The entityCache delegate, entityStore and entityActionsProvider are
   * built from it, and PostActivity and PostCreationActivity receive it directly.
   */
  private Provider<PostActions> postService;

  /**
   * ReviewActions singleton built from the EventBus and syviNoApi. It feeds the entityCache
   * delegate and entityStore, and ReviewActivity receives it in its navigator slot.
   */
  private Provider<ReviewActions> reviewService;

  /**
   * Read both by userEntityTypeProvider and by the EntityBundleProvider, so both work from the
   * same UserEntityProxyRepository once it exists.
   */
  private Provider<UserEntityProxyRepository> userProxyProvider;

  private Provider<UserEntityType> userEntityTypeProvider;

  /**
   * UserService singleton. It takes userSession and userEntityTypeProvider, so both must be
   * assigned first. UserActivity and EditProfileActivity receive it, and entityActionsProvider,
   * entityStore and the entityCache delegate are built from it.
   */
  private Provider<UserService> currentUserProvider;

  /**
   * This provider and the ten proxy and merger providers after it depend only on entityModule, so
   * their order among themselves does not matter. All eleven, together with userProxyProvider, are
   * bundled into one EntityBundleProvider. Four of them also feed activityEntityListProvider,
   * golfClubEntityListProvider, postEntityRepoProvider and reviewEntityTypeProvider.
   */
  private Provider<ActivityProxyRepository> activityProxyProvider;

  private Provider<ActivityCategoryProxyRepository> activityCategoryProxyProvider;

  private Provider<CommentProxyRepository> commentProxyProvider;

  private Provider<FeedEntryEntityRepositoryProxy> feedEntryProxyProvider;

  private Provider<GolfClubEntityRepositoryProxy> golfClubProxyProvider;

  private Provider<GolfCourseEntityRepositoryProxy> golfCourseProxyProvider;

  private Provider<LikeEntityMerger> likeMergerProvider;

  private Provider<MediaEntityMerger> mediaMergerProvider;

  private Provider<PostEntityMerger> postMergerProvider;

  private Provider<ReviewEntityMerger> reviewMergerProvider;

  private Provider<TagEntityMerger> tagMergerProvider;

  /**
   * Refers to the same EntityBundleProvider object that is handed to EntityFactory. It is not
   * wrapped in DoubleCheck.
   */
  private Provider<ProxySource> proxySourceProvider;

  /**
   * EventTracker singleton injected into the application. It takes entityCache, and its first
   * get() happens in injectApplication, which can only run on a fully constructed component.
   */
  private Provider<EventTracker> mixpanelProvider;

  /**
   * PushService singleton, injected into the application right after the EventTracker.
   */
  private Provider<PushService> picassoProvider;

  /**
   * AuthRepository taken from the AuthComponent. entityActionsProvider and the Account
   * subcomponent's navigator factory take it.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  /**
   * SessionStore taken from the AuthComponent. Only entityActionsProvider takes it.
   */
  private Provider<SessionStore> sessionStoreProvider;

  /**
   * FeedController singleton from apiModule. entityActionsProvider takes it, and PageActivity
   * receives it as its state holder, so every PageActivity shares one instance.
   */
  private Provider<FeedController> pageStore;

  /**
   * Picasso from the parent, fetched again on every get() and not cached here.
   * reviewSessionProvider and entityActionsProvider take it.
   */
  private Provider<Picasso> picassoSource;

  /**
   * Each builder provider in this group returns a new, unconfigured builder on every get(). Each
   * get() therefore yields a separate builder, and each build() yields a separate subcomponent
   * with its own scoped providers.
   */
  private Provider<GenericActivityComponent.Builder> genericActivityBuilderProvider;

  /**
   * LocationProvider from the parent, fetched on every get(). Only reviewSessionProvider takes it.
   */
  private Provider<LocationProvider> configSource;

  private Provider<ReviewWebViewComponent.Builder> reviewWebViewBuilderProvider;

  /**
   * ReviewSession singleton. Nine subcomponents inject it or pass it to their controller factory,
   * so those screens share one instance. It must be assigned before entityActionsProvider, which
   * takes it.
   */
  private Provider<ReviewSession> reviewSessionProvider;

  private Provider<HomeComponent.HomeComponentBuilder> homeBuilderProvider;

  /**
   * EntityActions singleton built from widgetModule and nine providers. Every subcomponent except
   * GenericFragmentComponent and AccountComponentImpl reaches it, either by injecting it or
   * through a callbacks factory.
   */
  private Provider<EntityActions> entityActionsProvider;

  private Provider<PFBasicComponent.Builder> pfBasicBuilderProvider;

  /**
   * FeedSource singleton from apiModule. The Home view, UserActivity and GolfClubActivity use it.
   */
  private Provider<FeedSource> feedSourceProvider;

  private Provider<PageComponent.Builder> pageBuilderProvider;

  /**
   * InteractionListener singleton that needs only widgetModule and the EventBus. Each subcomponent
   * that builds callbacks passes it alongside entityActionsProvider.
   */
  private Provider<InteractionListener> interactionListenerProvider;

  private Provider<AccountComponent.AccountComponentBuilder> accountBuilderProvider;

  /**
   * ExploreRepository singleton. Only the Home view takes it.
   */
  private Provider<ExploreRepository> exploreRepositoryProvider;

  private Provider<UserActivityComponent.Builder> userBuilderProvider;

  /**
   * FeedStore singleton. Only the PFBasic presenter takes it, where the Home view takes
   * feedSourceProvider instead.
   */
  private Provider<FeedStore> feedStoreProvider;

  private Provider<EditProfileActivityComponent.Builder> editProfileBuilderProvider;

  /**
   * GolfClubEntityList built over golfClubProxyProvider. The PostCreation, User, EditProfile and
   * GolfClub activities all receive this same instance.
   */
  private Provider<GolfClubEntityList> golfClubEntityListProvider;

  private Provider<DeepLinkingComponent.Builder> deepLinkingBuilderProvider;

  /**
   * PostEntityRepository built over postMergerProvider. Only PostActivity receives it.
   */
  private Provider<PostEntityRepository> postEntityRepoProvider;

  private Provider<SearchActivityComponent.SearchActivityComponentBuilder> searchBuilderProvider;

  /**
   * ReviewEntityType built over reviewMergerProvider. Only ReviewActivity receives it.
   */
  private Provider<ReviewEntityType> reviewEntityTypeProvider;

  private Provider<GolfClubComponent.Builder> golfClubBuilderProvider;

  /**
   * ActivityEntityList built over activityProxyProvider. Only PostCreationActivity receives it.
   */
  private Provider<ActivityEntityList> activityEntityListProvider;

  private Provider<FullscreenImageViewerComponent.Builder> fullscreenBuilderProvider;

  /**
   * UserSession singleton built from the same five service singletons that EntityFactory takes.
   * EntityListActivity receives it directly and also through its ListContext.
   */
  private Provider<UserSession> entityStore;

  private Provider<PFFullscreenImageViewerComponent.Builder> pfFullscreenBuilderProvider;

  private Provider<PostComponent.Builder> postBuilderProvider;

  private Provider<ReviewActivityInjector.ReviewActivityInjectorFactory> reviewBuilderProvider;

  private Provider<PostCreationSubcomponent.PostCreationSubcomponentBuilder> postCreationBuilderProvider;

  private Provider<EntityListComponent.EntityListBuilder> entityListBuilderProvider;

  /**
   * The AnyEntityCollection shared across the whole app. Among subcomponents,
   * FullscreenImageViewerActivity and EntityListActivity read it directly, while the Home view,
   * the PFBasic presenter and the EntityList context take the provider itself.
   */
  private Provider<AnyEntityCollection> entityCache;

  /**
   * Fetches the Application from the parent on every get(). appConfigProvider,
   * settingsStoreProvider, databaseHelper, mixpanelProvider and picassoProvider take it.
   */
  private Provider<Application> applicationProvider;

  /**
   * MixpanelAPI singleton built from appModule and the Application. Only mixpanelProvider takes
   * it.
   */
  private Provider<com.mixpanel.android.mpmetrics.MixpanelAPI> appConfigProvider;

  /**
   * Returns the same parent instance on every get(). The ApiComponent, AuthComponent, EventTracker
   * and PushService factories take it.
   */
  private Provider<AppComponent2> appComponent2Provider;

  /**
   * ApiComponent singleton returned by getApiComponent(). It is created on the first get() by
   * whichever consumer asks first: getApiComponent(), syviNoApi, the AuthComponent, postService,
   * currentUserProvider or one of the two media uploaders.
   */
  private Provider<ApiComponent> preferenceStoreProvider;

  /**
   * AuthComponent singleton returned by getAuthComponent(). It is built from the Application, the
   * parent and the ApiComponent, and userSession, authRepositoryProvider and sessionStoreProvider
   * are built from it.
   */
  private Provider<AuthComponent> settingsStoreProvider;

  /**
   * EventBus from the parent, fetched on every get() and not cached. Twelve of the singletons take
   * it.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * AppPreferences from the parent, fetched on every get(). Only userSession takes it.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Private, so the only caller is AppComponentBuilder.build(). That method has already filled
   * every module and checked the parent.
   */
  private AppComponentImpl(
      ComponentModule componentModule,
      AppModule2 appModule,
      WidgetModule widgetModule,
      EntityModule entityModule,
      ServiceModule serviceModule,
      ExploreDataModule exploreDataModule,
      ApiModule apiModule,
      AppComponent2 appComponent2) {
    // Kept so the subcomponents can read EventBus, AppPreferences, Picasso and RefWatcher straight
    // from the parent component at injection time.
    this.serviceComponent = appComponent2;
    // All wiring happens here. Once the constructor returns, the entityCache delegate is set and
    // any provider may be asked for its instance.
    initialize(componentModule, appModule, widgetModule, entityModule, serviceModule, exploreDataModule, apiModule, appComponent2);

  }

  /**
   * Entry point. The caller must pass the parent through serviceComponent(...) before build(); the
   * modules need no setup.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Maps each of the seventeen activity classes to the provider of its subcomponent builder. The
   * raw (Provider) casts let the differently typed builder providers share one value type. A new
   * map is built on every call.
   */
  private Map<Class<? extends AppCompatActivity>, Provider<ComponentBuilder<?, ?>>>
  createActivityInjectors() {
    // The expected size matches the seventeen put calls. Keys are exact Class objects, so a
    // subclass of a listed activity has no entry of its own.
    return MapBuilder.<Class<? extends AppCompatActivity>, Provider<ComponentBuilder<?, ?>>>newMapBuilder(17)
    .put(GenericFragmentActivity.class, (Provider) genericActivityBuilderProvider)
    .put(ReviewWebViewFragmentActivity.class, (Provider) reviewWebViewBuilderProvider)
    .put(HomeActivity.class, (Provider) homeBuilderProvider)
    .put(PFBasicActivity.class, (Provider) pfBasicBuilderProvider)
    .put(PageActivity.class, (Provider) pageBuilderProvider)
    .put(AccountActivity.class, (Provider) accountBuilderProvider)
    .put(UserActivity.class, (Provider) userBuilderProvider)
    .put(EditProfileActivity.class, (Provider) editProfileBuilderProvider)
    .put(DeepLinkingActivity.class, (Provider) deepLinkingBuilderProvider)
    .put(SearchActivity.class, (Provider) searchBuilderProvider)
    .put(GolfClubActivity.class, (Provider) golfClubBuilderProvider)
    .put(FullscreenImageViewerActivity.class, (Provider) fullscreenBuilderProvider)
    .put(PFFullscreenImageViewerActivity.class, (Provider) pfFullscreenBuilderProvider)
    .put(PostActivity.class, (Provider) postBuilderProvider)
    .put(ReviewActivity.class, (Provider) reviewBuilderProvider)
    .put(PostCreationActivity.class, (Provider) postCreationBuilderProvider)
    .put(EntityListActivity.class, (Provider) entityListBuilderProvider)
    .build();
  }

  /**
   * Assigns every field in dependency order. Factory create calls capture the provider objects
   * passed to them, so passing a field that is not yet assigned would hand that factory null. Each
   * line therefore comes after the lines that assign its inputs, and no get() is called anywhere
   * in this method.
   */
  private void initialize(
      final ComponentModule componentModule,
      final AppModule2 appModule,
      final WidgetModule widgetModule,
      final EntityModule entityModule,
      final ServiceModule serviceModule,
      final ExploreDataModule exploreDataModule,
      final ApiModule apiModule,
      final AppComponent2 appComponent2) {
    // The builder providers come first because they capture only this and no other field. The
    // builder classes are inner classes, so when one of them later calls build(), the new
    // subcomponent reads outer fields that initialize has assigned by then.
    this.genericActivityBuilderProvider = new Provider<GenericActivityComponent.Builder>() {@Override
    public GenericActivityComponent.Builder get(){return new GenericFragmentComponentBuilder();}}
    ;
    this.reviewWebViewBuilderProvider = new Provider<ReviewWebViewComponent.Builder>() {@Override
    public ReviewWebViewComponent.Builder get(){return new ReviewWebViewComponentBuilderImpl();}}
    ;
    this.homeBuilderProvider = new Provider<HomeComponent.HomeComponentBuilder>() {@Override
    public HomeComponent.HomeComponentBuilder get(){return new HomeComponentBuilderImpl();}}
    ;
    this.pfBasicBuilderProvider = new Provider<PFBasicComponent.Builder>() {@Override
    public PFBasicComponent.Builder get(){return new PFBasicComponentBuilderImpl();}}
    ;
    this.pageBuilderProvider = new Provider<PageComponent.Builder>() {@Override
    public PageComponent.Builder get(){return new PageComponentBuilderImpl();}}
    ;
    this.accountBuilderProvider = new Provider<AccountComponent.AccountComponentBuilder>() {@Override
    public AccountComponent.AccountComponentBuilder get(){return new AccountComponentBuilderImpl();}}
    ;
    this.userBuilderProvider = new Provider<UserActivityComponent.Builder>() {@Override
    public UserActivityComponent.Builder get(){return new UserComponentBuilderImpl();}}
    ;
    this.editProfileBuilderProvider = new Provider<EditProfileActivityComponent.Builder>() {@Override
    public EditProfileActivityComponent.Builder get(){return new EditProfileSubcomponentBuilderImpl();}}
    ;
    this.deepLinkingBuilderProvider = new Provider<DeepLinkingComponent.Builder>() {@Override
    public DeepLinkingComponent.Builder get(){return new DeepLinkingComponentBuilderImpl();}}
    ;
    this.searchBuilderProvider = new Provider<SearchActivityComponent.SearchActivityComponentBuilder>() {@Override
    public SearchActivityComponent.SearchActivityComponentBuilder get(){return new SearchComponentBuilderImpl();}}
    ;
    this.golfClubBuilderProvider = new Provider<GolfClubComponent.Builder>() {@Override
    public GolfClubComponent.Builder get(){return new GolfClubComponentBuilderImpl();}}
    ;
    this.fullscreenBuilderProvider = new Provider<FullscreenImageViewerComponent.Builder>() {@Override
    public FullscreenImageViewerComponent.Builder get(){return new FullscreenImageComponentBuilderImpl();}}
    ;
    this.pfFullscreenBuilderProvider = new Provider<PFFullscreenImageViewerComponent.Builder>() {@Override
    public PFFullscreenImageViewerComponent.Builder get(){return new PFFullscreenImageComponentBuilderImpl();}}
    ;
    this.postBuilderProvider = new Provider<PostComponent.Builder>() {@Override
    public PostComponent.Builder get(){return new PostComponentBuilderImpl();}}
    ;
    this.reviewBuilderProvider = new Provider<ReviewActivityInjector.ReviewActivityInjectorFactory>() {@Override
    public ReviewActivityInjector.ReviewActivityInjectorFactory get(){return new ReviewComponentBuilderImpl();}}
    ;
    this.postCreationBuilderProvider = new Provider<PostCreationSubcomponent.PostCreationSubcomponentBuilder>() {@Override
    public PostCreationSubcomponent.PostCreationSubcomponentBuilder get(){return new PostCreationComponentBuilderImpl();}}
    ;
    this.entityListBuilderProvider = new Provider<EntityListComponent.EntityListBuilder>() {@Override
    public EntityListComponent.EntityListBuilder get(){return new EntityListBuilder();}}
    ;
    // Not cached: every get() calls getApplication() on the parent, and a null result throws
    // NullPointerException.
    this.applicationProvider = new ApplicationProvider(appComponent2);
    // DoubleCheck keeps the first instance its factory returns and gives that same instance to
    // every later get(). It locks so that concurrent first calls still create only one. The same
    // wrapping makes each DoubleCheck field below a singleton of this component.
    this.appConfigProvider = DoubleCheck.provider(MixpanelFactory.create(appModule, applicationProvider));
    // Wraps the parent object itself. It is non-null here because build() checked it.
    this.appComponent2Provider = InstanceFactory.create(appComponent2);
    // Creating the DoubleCheck builds nothing. The ApiComponent is created on the first get(),
    // which may come from getApiComponent() or from any provider built on it.
    this.preferenceStoreProvider = DoubleCheck.provider(ApiComponentFactory.create(componentModule, appComponent2Provider));
    // Takes the ApiComponent provider as well as the Application and the parent, so it must follow
    // the line above.
    this.settingsStoreProvider = DoubleCheck.provider(AuthComponentFactory.create(componentModule, applicationProvider, appComponent2Provider, preferenceStoreProvider));
    // Plain adapters, not DoubleCheck. If the parent later returns a different EventBus or
    // AppPreferences, later get() calls see it, and a null throws at that get().
    this.eventBusProvider = new PreferenceServiceProvider(appComponent2);
    this.appPreferencesProvider = new ServiceLocatorProvider(appComponent2);
    // Created empty first and completed below, because the entity collection and its services depend on each other
    this.entityCache = new DelegateFactory<>();
    // syviNoApi is handed entityCache before the delegate exists. Nothing may call get() on
    // syviNoApi until the delegate is set below.
    this.syviNoApi = DoubleCheck.provider(SyviNoApiFactory.create(serviceModule, preferenceStoreProvider, entityCache));
    // userSession also receives entityCache both directly and through syviNoApi, so it is bound
    // by the same rule: no get() before the delegate is set.
    this.userSession = DoubleCheck.provider(OrderUseCaseFactory.create(serviceModule, settingsStoreProvider, eventBusProvider, appPreferencesProvider, syviNoApi, entityCache));
    // golfClubCache, postService and reviewService all take syviNoApi, which is assigned above,
    // and are bound by the same rule as userSession.
    this.golfClubCache = DoubleCheck.provider(TaskFactory.create(serviceModule, eventBusProvider, syviNoApi));
    // The ErrorHandler needs only the Application, so it only has to be created somewhere before
    // postService.
    this.databaseHelper = DoubleCheck.provider(AppServiceFactory.create(componentModule, applicationProvider));
    // An instance of the ordering rule: RepositoryFactory takes databaseHelper, so this line must
    // follow the one that assigns it. Moving it above would pass null.
    this.postService = DoubleCheck.provider(RepositoryFactory.create(serviceModule, eventBusProvider, preferenceStoreProvider, syviNoApi, databaseHelper));
    this.reviewService = DoubleCheck.provider(SyncManagerFactory.create(serviceModule, eventBusProvider, syviNoApi));
    // The user proxy comes before userEntityTypeProvider, which wraps it, and both come before
    // currentUserProvider.
    this.userProxyProvider = DoubleCheck.provider(ProxyUserFactory.create(entityModule));
    this.userEntityTypeProvider = DoubleCheck.provider(UserEntityFactory.create(entityModule, userProxyProvider));
    // After this line, all five service singletons that EntityFactory takes are assigned:
    // userSession, golfClubCache, postService, reviewService and currentUserProvider.
    this.currentUserProvider = DoubleCheck.provider(UserSessionFactory.create(serviceModule, eventBusProvider, preferenceStoreProvider, syviNoApi, userSession, userEntityTypeProvider, databaseHelper));
    // The proxy and merger singletons need only entityModule, but they must exist before the
    // EntityBundleProvider is created from them.
    this.activityProxyProvider = DoubleCheck.provider(ActivityProxyItemFactory.create(entityModule));
    this.activityCategoryProxyProvider = DoubleCheck.provider(ActivityProxyFactory.create(entityModule));
    this.commentProxyProvider = DoubleCheck.provider(CommentFactory.create(entityModule));
    this.feedEntryProxyProvider = DoubleCheck.provider(FeedFactory.create(entityModule));
    this.golfClubProxyProvider = DoubleCheck.provider(GolfClubProxyFactory.create(entityModule));
    this.golfCourseProxyProvider = DoubleCheck.provider(GolfClubSummaryFactory.create(entityModule));
    this.likeMergerProvider = DoubleCheck.provider(LikeProxyFactory.create(entityModule));
    this.mediaMergerProvider = DoubleCheck.provider(MediaProxyFactory.create(entityModule));
    this.postMergerProvider = DoubleCheck.provider(ProxyPostFactory.create(entityModule));
    this.reviewMergerProvider = DoubleCheck.provider(ProxyReviewFactory.create(entityModule));
    this.tagMergerProvider = DoubleCheck.provider(ProxyTagFactory.create(entityModule));
    // Bundles the eleven proxy and merger providers plus userProxyProvider into one object for
    // EntityFactory. It is passed as is, not through DoubleCheck.
    EntityBundleProvider entityBundleProvider = EntityBundleProvider.create(activityProxyProvider, activityCategoryProxyProvider, commentProxyProvider, feedEntryProxyProvider, golfClubProxyProvider, golfCourseProxyProvider, likeMergerProvider, mediaMergerProvider, postMergerProvider, reviewMergerProvider, tagMergerProvider, userProxyProvider);
    // Keeps a field reference to the same bundle object.
    this.proxySourceProvider = entityBundleProvider;
    // This completes the placeholder created above. Until it runs, any get() on entityCache throws
    // IllegalStateException. The same holds for get() on any singleton that reaches entityCache,
    // such as syviNoApi or userSession. Setting a delegate twice on the same DelegateFactory
    // also throws. The delegate cannot be built earlier: EntityFactory takes userSession,
    // golfClubCache, postService, reviewService and currentUserProvider, and each of these already
    // holds entityCache, either directly or through syviNoApi.
    DelegateFactory.setDelegate(this.entityCache, DoubleCheck.provider(EntityFactory.create(entityModule, userSession, golfClubCache, postService, reviewService, currentUserProvider, entityBundleProvider)));
    // Takes appConfigProvider, which is assigned above, along with the Application, the parent and
    // entityCache.
    this.mixpanelProvider = DoubleCheck.provider(AppServicesFactory.create(appModule, applicationProvider, appConfigProvider, appComponent2Provider, entityCache));
    this.picassoProvider = DoubleCheck.provider(AppConfigFactory.create(appModule, applicationProvider, appComponent2Provider, entityCache));
    // AuthRepository and SessionStore both come from the AuthComponent. They must be assigned
    // before entityActionsProvider, which takes both.
    this.authRepositoryProvider = DoubleCheck.provider(CatalogItemFactory.create(componentModule, settingsStoreProvider));
    this.sessionStoreProvider = DoubleCheck.provider(CatalogViewFactory.create(componentModule, settingsStoreProvider));
    // The FeedController comes from apiModule with the EventBus and syviNoApi.
    // entityActionsProvider takes it, so it must come first.
    this.pageStore = DoubleCheck.provider(ApiModule_ProvideClientFactory.create(apiModule, eventBusProvider, syviNoApi));
    // The Picasso and LocationProvider adapters must exist before reviewSessionProvider, which
    // takes both.
    this.picassoSource = new PicassoProvider(appComponent2);
    this.configSource = new ConfigProvider(appComponent2);
    // ReviewSession takes configSource, userSession and picassoSource, all assigned above, and
    // must come before entityActionsProvider.
    this.reviewSessionProvider = DoubleCheck.provider(ScreenControllerFactory.create(widgetModule, eventBusProvider, configSource, userSession, picassoSource));
    // EntityActions takes reviewSessionProvider, pageStore, currentUserProvider, postService and
    // both auth-derived providers, so it cannot move above any of them.
    this.entityActionsProvider = DoubleCheck.provider(ListWidgetFactory.create(widgetModule, eventBusProvider, authRepositoryProvider, sessionStoreProvider, userSession, postService, currentUserProvider, pageStore, picassoSource, reviewSessionProvider));
    // feedSourceProvider, exploreRepositoryProvider and feedStoreProvider each take only their
    // module, the EventBus and syviNoApi.
    this.feedSourceProvider = DoubleCheck.provider(ApiModule_ProvideRepositoryFactory.create(apiModule, eventBusProvider, syviNoApi));
    // InteractionListener needs only widgetModule and the EventBus.
    this.interactionListenerProvider = DoubleCheck.provider(HeaderWidgetFactory.create(widgetModule, eventBusProvider));
    this.exploreRepositoryProvider = DoubleCheck.provider(ExploreDataModule_ProvideRepositoryFactory.create(exploreDataModule, eventBusProvider, syviNoApi));
    this.feedStoreProvider = DoubleCheck.provider(ApiModule_ProvideCourseServiceFactory.create(apiModule, eventBusProvider, syviNoApi));
    // These four each wrap one proxy or merger singleton: golfClubProxyProvider,
    // postMergerProvider, reviewMergerProvider and activityProxyProvider, in that order.
    this.golfClubEntityListProvider = DoubleCheck.provider(GolfClubFactory.create(entityModule, golfClubProxyProvider));
    this.postEntityRepoProvider = DoubleCheck.provider(PostEntityFactory.create(entityModule, postMergerProvider));
    this.reviewEntityTypeProvider = DoubleCheck.provider(ReviewEntityFactory.create(entityModule, reviewMergerProvider));
    this.activityEntityListProvider = DoubleCheck.provider(ActivityEntityFactory.create(entityModule, activityProxyProvider));
    // entityStore takes the same five service singletons as EntityFactory but not the entity
    // bundle. No other field of this component takes it, so it can be assigned last.
    this.entityStore = DoubleCheck.provider(SearchRepositoryFactory.create(serviceModule, userSession, currentUserProvider, golfClubCache, postService, reviewService));
  }

  /**
   * Fills the application's three fields: the activity-class map, the EventTracker and the
   * PushService. The two get() calls create those singletons on first use and return the cached
   * ones after that.
   */
  private SyviNoApplication injectApplication(SyviNoApplication instance) {
    // A new map from createActivityInjectors(). Its providers create builders only when asked.
    ApplicationMembersInjector.injectActivityInjectors(instance, createActivityInjectors());
    ApplicationMembersInjector.injectEventTracker(instance, mixpanelProvider.get());
    ApplicationMembersInjector.injectPushService(instance, picassoProvider.get());
    return instance;
  }

  /**
   * Calling inject again on the same application gives it a new map but the same EventTracker and
   * PushService instances.
   */
  @Override
  public void inject(SyviNoApplication SyviNoApplication) {
    injectApplication(SyviNoApplication);
  }

  /**
   * Builds the CurrentUser singleton on the first call; every later call returns that same
   * instance.
   */
  @Override
  public CurrentUser getSession() {
    return userSession.get();
  }

  /**
   * Returns the ApiComponent singleton, creating it if no consumer has asked for it yet.
   */
  @Override
  public ApiComponent getApiComponent() {
    return preferenceStoreProvider.get();
  }

  /**
   * Returns the AuthComponent singleton, creating it on first use.
   */
  @Override
  public AuthComponent getAuthComponent() {
    return settingsStoreProvider.get();
  }

  /**
   * Collects the parent and the modules for build(). The only setter is serviceComponent(...).
   * Every module field starts null, and build() fills it with a default instance.
   */
  public static final class AppComponentBuilder {
    private ComponentModule componentModule;

    private AppModule2 appModule;

    private WidgetModule widgetModule;

    private EntityModule entityModule;

    private ServiceModule serviceModule;

    private ExploreDataModule exploreDataModule;

    private ApiModule apiModule;

    private AppComponent2 appComponent2;

    /**
     * Private: instances come only from AppComponentImpl.builder().
     */
    private AppComponentBuilder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a null parent fails at the call site. Not
     * calling this at all fails later, in build().
     */
    public AppComponentBuilder serviceComponent(AppComponent2 appComponent2) {
      Preconditions.checkNotNull(appComponent2);
      this.appComponent2 = appComponent2;
      return this;
    }

    /**
     * For example, with only the parent set, the first build() creates all seven default modules.
     * A second build() on the same builder finds the fields already filled and reuses those module
     * objects in a new component.
     */
    public AppComponent build() {
      if (componentModule == null) {
        this.componentModule = new ComponentModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule2();
      }
      if (widgetModule == null) {
        this.widgetModule = new WidgetModule();
      }
      if (entityModule == null) {
        this.entityModule = new EntityModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (exploreDataModule == null) {
        this.exploreDataModule = new ExploreDataModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // If serviceComponent(...) was never called, this throws IllegalStateException naming
      // AppComponent2 before any component is constructed.
      Preconditions.checkBuilderRequirement(appComponent2, AppComponent2.class);
      return new AppComponentImpl(componentModule, appModule, widgetModule, entityModule, serviceModule, exploreDataModule, apiModule, appComponent2);
    }
  }

  /**
   * Adapts the parent's getApplication() to a Provider. It holds no copy: each get() asks the
   * parent again and throws NullPointerException if the parent returns null.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent2 component;

    ApplicationProvider(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the parent's EventBus.
   */
  private static class PreferenceServiceProvider implements Provider<EventBus> {
    private final AppComponent2 component;

    PreferenceServiceProvider(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(component.getEventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the parent's AppPreferences.
   */
  private static class ServiceLocatorProvider implements Provider<AppPreferences> {
    private final AppComponent2 component;

    ServiceLocatorProvider(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(component.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the parent's Picasso.
   */
  private static class PicassoProvider implements Provider<Picasso> {
    private final AppComponent2 component;

    PicassoProvider(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(component.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the parent's LocationProvider.
   */
  private static class ConfigProvider implements Provider<LocationProvider> {
    private final AppComponent2 component;

    ConfigProvider(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(component.getLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Every subcomponent builder below follows this pattern. setModule takes this subcomponent's
   * module type. build() throws IllegalStateException if no module was set.
   */
  private final class FullscreenImageComponentBuilderImpl implements FullscreenImageViewerComponent.Builder {
    /**
     * Starts null and stays null until setModule or module is called with a non-null module.
     */
    private FullscreenImageViewerModule module;

    @Override
    public ComponentBuilder setModule(FullscreenImageViewerModule module) {
      module(module);
      return this;
    }

    /**
     * Calling it again replaces the stored module; only the last one reaches build().
     */
    public FullscreenImageComponentBuilderImpl module(FullscreenImageViewerModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public FullscreenImageViewerComponent build() {
      Preconditions.checkBuilderRequirement(module, FullscreenImageViewerModule.class);
      return new FullscreenImageComponent(module);
    }
  }

  /**
   * Holds no providers of its own. Every object it injects comes from an outer singleton or a
   * parent getter, so two instances of this subcomponent inject the same objects.
   */
  private final class FullscreenImageComponent implements FullscreenImageViewerComponent {
    private FullscreenImageComponent(FullscreenImageViewerModule module) {

      initialize(module);
    }

    private void initialize(final FullscreenImageViewerModule module) {

      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    /**
     * Base-activity fields come first through WebFragmentInjector, then the activity's own fields.
     * Each parent value is null-checked before it is stored, so a null from the parent throws and
     * leaves every later field unset.
     */
    private FullscreenImageViewerActivity injectFullscreenImageViewerActivity(FullscreenImageViewerActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      FullscreenImageViewerActivity_MembersInjector.injectWidget(instance, AppComponentImpl.this.entityActionsProvider.get());
      Picasso picasso = AppComponentImpl.this.serviceComponent.getPicasso();
      Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable component method");
      FullscreenImageViewerActivity_MembersInjector.injectPicasso(instance, picasso);
      // entityCache.get() works here because the delegate was set while the outer component was
      // being constructed, before any subcomponent could exist.
      FullscreenImageViewerActivity_MembersInjector.injectEntity(instance, AppComponentImpl.this.entityCache.get());
      return instance;
    }

    @Override
    public void inject(FullscreenImageViewerActivity FullscreenImageViewerActivity) {
      injectFullscreenImageViewerActivity(FullscreenImageViewerActivity);
    }
  }

  private final class PFFullscreenImageComponentBuilderImpl implements PFFullscreenImageViewerComponent.Builder {
    private PFFullscreenImageViewerModule module;

    @Override
    public ComponentBuilder setModule(PFFullscreenImageViewerModule module) {
      module(module);
      return this;
    }

    public PFFullscreenImageComponentBuilderImpl module(PFFullscreenImageViewerModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public PFFullscreenImageViewerComponent build() {
      Preconditions.checkBuilderRequirement(module, PFFullscreenImageViewerModule.class);
      return new PFFullscreenImageComponent(module);
    }
  }

  /**
   * Built like the full-screen image component but injects no entity collection; EntityActions
   * goes into the callback slot instead.
   */
  private final class PFFullscreenImageComponent implements PFFullscreenImageViewerComponent {
    private PFFullscreenImageComponent(PFFullscreenImageViewerModule module) {

      initialize(module);
    }

    private void initialize(final PFFullscreenImageViewerModule module) {

      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    /**
     * Picasso is injected before the EntityActions callback, so a null Picasso from the parent
     * throws before the callback is set.
     */
    private PFFullscreenImageViewerActivity injectPFFullscreenImageViewerActivity(PFFullscreenImageViewerActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      Picasso picasso = AppComponentImpl.this.serviceComponent.getPicasso();
      Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable component method");
      PFFullscreenImageViewerActivityMembersInjector.injectPicasso(instance, picasso);
      PFFullscreenImageViewerActivityMembersInjector.injectCallback(instance, AppComponentImpl.this.entityActionsProvider.get());
      return instance;
    }

    @Override
    public void inject(PFFullscreenImageViewerActivity PFFullscreenImageViewerActivity) {
      injectPFFullscreenImageViewerActivity(PFFullscreenImageViewerActivity);
    }
  }

  private final class PostComponentBuilderImpl implements PostComponent.Builder {
    private PostModule module;

    @Override
    public ComponentBuilder setModule(PostModule module) {
      module(module);
      return this;
    }

    public PostComponentBuilderImpl module(PostModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public PostComponent build() {
      Preconditions.checkBuilderRequirement(module, PostModule.class);
      return new PostComponentImpl(module);
    }
  }

  /**
   * delegateProvider and controllerProvider are scoped to this instance. Each build() of a Post
   * builder creates a fresh PostDelegate and controller, while the outer singletons stay shared
   * with every other screen.
   */
  private final class PostComponentImpl implements PostComponent {
    private Provider<PostDelegate> delegateProvider;

    private Provider<PostEpoxyController<?>> controllerProvider;

    private PostComponentImpl(PostModule module) {

      initialize(module);
    }

    private void initialize(final PostModule module) {

      // The delegate comes first because the controller factory on the next line takes it. Both
      // also take outer singletons that were assigned long before.
      this.delegateProvider = DoubleCheck.provider(PostCallbacksFactory.create(module, entityActionsProvider, interactionListenerProvider));
      this.controllerProvider = DoubleCheck.provider(PostControllerFactory.create(module, reviewSessionProvider, delegateProvider));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    /**
     * Injects the base-activity fields, then five outer singletons, then this subcomponent's
     * controller. Only that last get() can create an object that belongs to this screen alone.
     */
    private PostActivity injectPostActivity(PostActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      PostActivityMembersInjector.injectPostRepository(instance, AppComponentImpl.this.postEntityRepoProvider.get());
      PostActivityMembersInjector.injectViewContext(instance, AppComponentImpl.this.reviewSessionProvider.get());
      // The tracker slot receives the CurrentUser singleton, and the navigator slot below receives
      // the PostActions singleton.
      PostActivityMembersInjector.injectTracker(instance, AppComponentImpl.this.userSession.get());
      PostActivityMembersInjector.injectImageLoader(instance, AppComponentImpl.this.entityActionsProvider.get());
      PostActivityMembersInjector.injectNavigator(instance, AppComponentImpl.this.postService.get());
      PostActivityMembersInjector.injectController(instance, controllerProvider.get());
      return instance;
    }

    @Override
    public void inject(PostActivity PostActivity) {
      injectPostActivity(PostActivity);
    }
  }

  /**
   * Implements the injector-factory interface for ReviewActivity, so build() returns a
   * ReviewActivityInjector rather than a component type.
   */
  private final class ReviewComponentBuilderImpl implements ReviewActivityInjector.ReviewActivityInjectorFactory {
    private ReviewModule module;

    @Override
    public ComponentBuilder setModule(ReviewModule module) {
      module(module);
      return this;
    }

    public ReviewComponentBuilderImpl module(ReviewModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public ReviewActivityInjector build() {
      Preconditions.checkBuilderRequirement(module, ReviewModule.class);
      return new ReviewComponent(module);
    }
  }

  /**
   * Scoped like the Post subcomponent: listenerProvider and controllerProvider are new for each
   * instance, and the listener must exist before the controller that takes it.
   */
  private final class ReviewComponent implements ReviewActivityInjector {
    private Provider<ReviewActivity.ReviewHost> listenerProvider;

    private Provider<ReviewEpoxyController<?>> controllerProvider;

    private ReviewComponent(ReviewModule module) {

      initialize(module);
    }

    private void initialize(final ReviewModule module) {

      this.listenerProvider = DoubleCheck.provider(ReviewListenerFactory.create(module, entityActionsProvider, interactionListenerProvider));
      this.controllerProvider = DoubleCheck.provider(ReviewEpoxyControllerFactory.create(module, reviewSessionProvider, listenerProvider));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    /**
     * The repository, navigator and tracker slots receive the ReviewEntityType, ReviewActions and
     * CurrentUser singletons. The controller comes last and is the only object that belongs to
     * this screen alone.
     */
    private ReviewActivity injectReviewActivity(ReviewActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      ReviewActivityMembersInjector.injectReviewRepository(instance, AppComponentImpl.this.reviewEntityTypeProvider.get());
      ReviewActivityMembersInjector.injectNavigator(instance, AppComponentImpl.this.reviewService.get());
      ReviewActivityMembersInjector.injectTracker(instance, AppComponentImpl.this.userSession.get());
      ReviewActivityMembersInjector.injectImageLoader(instance, AppComponentImpl.this.entityActionsProvider.get());
      ReviewActivityMembersInjector.injectViewContext(instance, AppComponentImpl.this.reviewSessionProvider.get());
      ReviewActivityMembersInjector.injectController(instance, controllerProvider.get());
      return instance;
    }

    @Override
    public void inject(ReviewActivity ReviewActivity) {
      injectReviewActivity(ReviewActivity);
    }
  }

  private final class PostCreationComponentBuilderImpl implements PostCreationSubcomponent.PostCreationSubcomponentBuilder {
    private PostCreationModule module;

    @Override
    public ComponentBuilder setModule(PostCreationModule module) {
      module(module);
      return this;
    }

    public PostCreationComponentBuilderImpl module(PostCreationModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public PostCreationSubcomponent build() {
      Preconditions.checkBuilderRequirement(module, PostCreationModule.class);
      return new PostCreationComponent(module);
    }
  }

  /**
   * uploaderProvider gives each PostCreation subcomponent its own MediaUploader2, built from the
   * ApiComponent. Repeated injects through the same instance reuse that uploader.
   */
  private final class PostCreationComponent implements PostCreationSubcomponent {
    private Provider<MediaUploader2> uploaderProvider;

    private PostCreationComponent(PostCreationModule module) {

      initialize(module);
    }

    private void initialize(final PostCreationModule module) {

      this.uploaderProvider = DoubleCheck.provider(PostCreationModule_ProvidePresenterFactory.create(module, preferenceStoreProvider));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    /**
     * Seven fields follow the base ones, and the media uploader is the only one that belongs to
     * this subcomponent.
     */
    private PostCreationActivity injectPostCreationActivity(PostCreationActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      PostCreationActivity_MembersInjector.injectReviewSession(instance, AppComponentImpl.this.reviewSessionProvider.get());
      PostCreationActivity_MembersInjector.injectPostActions(instance, AppComponentImpl.this.postService.get());
      PostCreationActivity_MembersInjector.injectCurrentUser(instance, AppComponentImpl.this.userSession.get());
      PostCreationActivity_MembersInjector.injectEntityActions(instance, AppComponentImpl.this.entityActionsProvider.get());
      PostCreationActivity_MembersInjector.injectActivityEntityList(instance, AppComponentImpl.this.activityEntityListProvider.get());
      PostCreationActivity_MembersInjector.injectGolfClubs(instance, AppComponentImpl.this.golfClubEntityListProvider.get());
      PostCreationActivity_MembersInjector.injectMediaUploader(instance, uploaderProvider.get());
      return instance;
    }

    @Override
    public void inject(PostCreationActivity PostCreationActivity) {
      injectPostCreationActivity(PostCreationActivity);
    }
  }

  private final class ReviewWebViewComponentBuilderImpl implements ReviewWebViewComponent.Builder {
    private ReviewWebViewModule module;

    @Override
    public ComponentBuilder setModule(ReviewWebViewModule module) {
      module(module);
      return this;
    }

    public ReviewWebViewComponentBuilderImpl module(ReviewWebViewModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public ReviewWebViewComponent build() {
      Preconditions.checkBuilderRequirement(module, ReviewWebViewModule.class);
      return new ReviewWebViewComponentImpl(module);
    }
  }

  /**
   * Keeps only a FragmentNavigator, and injects it through GenericFragmentActivityInjector, the
   * same injector GenericFragmentComponent uses.
   */
  private final class ReviewWebViewComponentImpl implements ReviewWebViewComponent {
    private Provider<FragmentNavigator> navigatorProvider;

    private ReviewWebViewComponentImpl(ReviewWebViewModule module) {

      initialize(module);
    }

    private void initialize(final ReviewWebViewModule module) {

      this.navigatorProvider = DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    /**
     * After the base fields and the navigator, EntityActions goes into the base-delegate slot and
     * CurrentUser into the actor-manager slot.
     */
    private ReviewWebViewFragmentActivity injectReviewWebViewFragmentActivity(ReviewWebViewFragmentActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      GenericFragmentActivityInjector.injectNavigator(instance, navigatorProvider.get());
      ReviewWebViewInjector.injectBaseDelegate(instance, AppComponentImpl.this.entityActionsProvider.get());
      ReviewWebViewInjector.injectActorManager(instance, AppComponentImpl.this.userSession.get());
      return instance;
    }

    @Override
    public void inject(ReviewWebViewFragmentActivity ReviewWebViewFragmentActivity) {
      injectReviewWebViewFragmentActivity(ReviewWebViewFragmentActivity);
    }
  }

  private final class GenericFragmentComponentBuilder implements GenericActivityComponent.Builder {
    private GenericActivityModule module;

    @Override
    public ComponentBuilder setModule(GenericActivityModule module) {
      module(module);
      return this;
    }

    public GenericFragmentComponentBuilder module(GenericActivityModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public GenericActivityComponent build() {
      Preconditions.checkBuilderRequirement(module, GenericActivityModule.class);
      return new GenericFragmentComponent(module);
    }
  }

  /**
   * The only subcomponent whose injection touches no outer singleton. Apart from the parent's
   * EventBus and AppPreferences, it injects just its own FragmentNavigator.
   */
  private final class GenericFragmentComponent implements GenericActivityComponent {
    private Provider<FragmentNavigator> navigatorProvider;

    private GenericFragmentComponent(GenericActivityModule module) {

      initialize(module);
    }

    private void initialize(final GenericActivityModule module) {

      // DoubleCheck keeps one navigator per subcomponent, so injecting twice through the same
      // instance gives the same navigator.
      this.navigatorProvider = DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    private GenericFragmentActivity injectGenericFragmentActivity(GenericFragmentActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      GenericFragmentActivityInjector.injectNavigator(instance, navigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(GenericFragmentActivity GenericFragmentActivity) {
      injectGenericFragmentActivity(GenericFragmentActivity);
    }
  }

  /**
   * Needs three modules: setModule stores the HomeModule, withDependencies the ExplorationModule
   * and withDataDependencies the EpoxyModule. Each call delegates to a null-checking setter, so a
   * null argument throws NullPointerException at once.
   */
  private final class HomeComponentBuilderImpl implements HomeComponent.HomeComponentBuilder {
    private HomeModule module;

    private EpoxyModule epoxyModule;

    private ExplorationModule explorationModule;

    @Override
    public ComponentBuilder setModule(HomeModule module) {
      module(module);
      return this;
    }

    @Override
    public ComponentBuilder withDependencies(ExplorationModule explorationModule) {
      explorationModule(explorationModule);
      return this;
    }

    @Override
    public ComponentBuilder withDataDependencies(EpoxyModule epoxyModule) {
      epoxyModule(epoxyModule);
      return this;
    }

    public HomeComponentBuilderImpl module(HomeModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    /**
     * All three modules are required. Calling setModule alone is not enough: withDependencies
     * and withDataDependencies must also be called, or build() throws IllegalStateException.
     * withDataDependencies takes an EpoxyModule.
     */
    @Override
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(module, HomeModule.class);
      Preconditions.checkBuilderRequirement(epoxyModule, EpoxyModule.class);
      Preconditions.checkBuilderRequirement(explorationModule, ExplorationModule.class);
      return new HomeComponentImpl(module, epoxyModule, explorationModule);
    }

    public HomeComponentBuilderImpl explorationModule(ExplorationModule explorationModule) {
      Preconditions.checkNotNull(explorationModule);
      this.explorationModule = explorationModule;
      return this;
    }

    public HomeComponentBuilderImpl epoxyModule(EpoxyModule epoxyModule) {
      Preconditions.checkNotNull(epoxyModule);
      this.epoxyModule = epoxyModule;
      return this;
    }
  }

  /**
   * Holds two separate FeedCallbacks providers. adapterProvider, built from the EpoxyModule, feeds
   * the feed controller; actionsProvider, built from the ExplorationModule, feeds the exploration
   * controller. All five providers are new for each Home subcomponent.
   */
  private final class HomeComponentImpl implements HomeComponent {
    private Provider<FeedCallbacks> adapterProvider;

    private Provider<FeedEpoxyControllerFactory> feedControllerProvider;

    private Provider<FeedCallbacks> actionsProvider;

    private Provider<ExplorationEpoxyController> controllerProvider;

    private Provider<HomeView> viewProvider;

    private HomeComponentImpl(HomeModule module, EpoxyModule epoxyModule, ExplorationModule explorationModule) {

      initialize(module, epoxyModule, explorationModule);
    }

    /**
     * The order follows the inputs: each callbacks provider comes before its controller, and the
     * view comes last because it takes both controller providers.
     */
    private void initialize(final HomeModule module, final EpoxyModule epoxyModule,
        final ExplorationModule explorationModule) {

      this.adapterProvider = DoubleCheck.provider(EpoxyModule_ProvideAdapterFactory.create(epoxyModule, entityActionsProvider, interactionListenerProvider));
      this.feedControllerProvider = DoubleCheck.provider(EpoxyModule_ProvideEpoxyControllerFactory.create(epoxyModule, reviewSessionProvider, adapterProvider));
      this.actionsProvider = DoubleCheck.provider(ExplorationModule_ProvideCallbacksFactory.create(explorationModule, entityActionsProvider, interactionListenerProvider));
      this.controllerProvider = DoubleCheck.provider(ExplorationModule_ProvideControllerFactory.create(explorationModule, reviewSessionProvider, actionsProvider));
      // The view receives adapterProvider as well as the two controller providers. These are
      // DoubleCheck-scoped, so the view and the feed controller share one FeedCallbacks
      // within a Home subcomponent.
      this.viewProvider = DoubleCheck.provider(HomeModuleFactory.create(module, userSession, feedSourceProvider, currentUserProvider, adapterProvider, feedControllerProvider, exploreRepositoryProvider, controllerProvider, entityActionsProvider, reviewSessionProvider, interactionListenerProvider, entityCache));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    /**
     * The RefWatcher is fetched and checked before the session and view are injected, but it is
     * stored last. A null RefWatcher therefore throws while the session and view are still unset.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      // The RefWatcher comes from the parent component and is null-checked on each injection. It is
      // not cached by this subcomponent.
      RefWatcher tracker = AppComponentImpl.this.serviceComponent.getRefWatcher();
      Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
      HomeActivityInjector.injectSession(instance, AppComponentImpl.this.userSession.get());
      // The first get() builds the HomeView, and later injects through this subcomponent reuse
      // that same view.
      HomeActivityInjector.injectView(instance, viewProvider.get());
      HomeActivityInjector.injectViewModelFactory(instance, tracker);
      return instance;
    }

    @Override
    public void inject(HomeActivity HomeActivity) {
      injectHomeActivity(HomeActivity);
    }
  }

  /**
   * Needs two modules: setModule stores the PFBasicModule and withModule the EpoxyViewModule.
   * build() checks the PFBasicModule first, so if both are missing the IllegalStateException names
   * the PFBasicModule.
   */
  private final class PFBasicComponentBuilderImpl implements PFBasicComponent.Builder {
    private PFBasicModule module;

    private EpoxyViewModule epoxyViewModule;

    @Override
    public ComponentBuilder setModule(PFBasicModule module) {
      module(module);
      return this;
    }

    @Override
    public ComponentBuilder withModule(EpoxyViewModule epoxyViewModule) {
      epoxyViewModule(epoxyViewModule);
      return this;
    }

    public PFBasicComponentBuilderImpl module(PFBasicModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public PFBasicComponent build() {
      Preconditions.checkBuilderRequirement(module, PFBasicModule.class);
      Preconditions.checkBuilderRequirement(epoxyViewModule, EpoxyViewModule.class);
      return new PFBasicComponentImpl(module, epoxyViewModule);
    }

    public PFBasicComponentBuilderImpl epoxyViewModule(EpoxyViewModule epoxyViewModule) {
      Preconditions.checkNotNull(epoxyViewModule);
      this.epoxyViewModule = epoxyViewModule;
      return this;
    }
  }

  /**
   * Follows the Home feed wiring without the exploration part: one FeedCallbacks, one controller
   * factory and one presenter, all new for each subcomponent. The presenter takes
   * feedStoreProvider where the Home view takes feedSourceProvider.
   */
  private final class PFBasicComponentImpl implements PFBasicComponent {
    private Provider<FeedCallbacks> adapterProvider;

    private Provider<PFFeedEpoxyControllerFactory> feedControllerProvider;

    private Provider<PFBasicView> viewProvider;

    private PFBasicComponentImpl(PFBasicModule module, EpoxyViewModule epoxyViewModule) {

      initialize(module, epoxyViewModule);
    }

    private void initialize(final PFBasicModule module, final EpoxyViewModule epoxyViewModule) {

      this.adapterProvider = DoubleCheck.provider(EpoxyViewModule_ProvideAdapterFactory.create(epoxyViewModule, entityActionsProvider, interactionListenerProvider));
      this.feedControllerProvider = DoubleCheck.provider(EpoxyViewModule_ProvideViewControllerFactory.create(epoxyViewModule, reviewSessionProvider, adapterProvider));
      // Built last because it takes adapterProvider and feedControllerProvider. It receives
      // entityCache as a provider, not as an instance.
      this.viewProvider = DoubleCheck.provider(PFBasicPresenterFactory.create(module, userSession, feedStoreProvider, currentUserProvider, adapterProvider, feedControllerProvider, entityActionsProvider, reviewSessionProvider, interactionListenerProvider, entityCache));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    private PFBasicActivity injectPFBasicActivity(PFBasicActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      // The PFBasicView goes into the presenter slot and the CurrentUser singleton into the
      // tracker slot.
      PFBasicActivityInjector.injectPresenter(instance, viewProvider.get());
      PFBasicActivityInjector.injectTracker(instance, AppComponentImpl.this.userSession.get());
      return instance;
    }

    @Override
    public void inject(PFBasicActivity PFBasicActivity) {
      injectPFBasicActivity(PFBasicActivity);
    }
  }

  private final class PageComponentBuilderImpl implements PageComponent.Builder {
    private PageModule module;

    @Override
    public ComponentBuilder setModule(PageModule module) {
      module(module);
      return this;
    }

    public PageComponentBuilderImpl module(PageModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public PageComponent build() {
      Preconditions.checkBuilderRequirement(module, PageModule.class);
      return new PageComponentImpl(module);
    }
  }

  private final class PageComponentImpl implements PageComponent {
    private Provider<FeedCallbacks> adapterProvider;

    private Provider<PageEpoxyController> controllerProvider;

    private PageComponentImpl(PageModule module) {

      initialize(module);
    }

    private void initialize(final PageModule module) {

      // adapterProvider must be assigned before controllerProvider, which takes it; both are new
      // for each Page subcomponent.
      this.adapterProvider = DoubleCheck.provider(PageModuleProvideAdapterFactory.create(module, entityActionsProvider, interactionListenerProvider));
      this.controllerProvider = DoubleCheck.provider(PageModuleProvideControllerFactory.create(module, reviewSessionProvider, adapterProvider));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    private PageActivity injectPageActivity(PageActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      // Apart from the controller, every field comes from an outer singleton, so all PageActivity
      // instances share the EntityActions, FeedController and ReviewSession objects.
      PageActivity_MembersInjector.injectWidgetBinder(instance, AppComponentImpl.this.entityActionsProvider.get());
      PageActivity_MembersInjector.injectController(instance, controllerProvider.get());
      PageActivity_MembersInjector.injectStateHolder(instance, AppComponentImpl.this.pageStore.get());
      PageActivity_MembersInjector.injectViewState(instance, AppComponentImpl.this.reviewSessionProvider.get());
      return instance;
    }

    @Override
    public void inject(PageActivity PageActivity) {
      injectPageActivity(PageActivity);
    }
  }

  private final class AccountComponentBuilderImpl implements AccountComponent.AccountComponentBuilder {
    private AccountModule module;

    @Override
    public ComponentBuilder setModule(AccountModule module) {
      module(module);
      return this;
    }

    public AccountComponentBuilderImpl module(AccountModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public AccountComponent build() {
      Preconditions.checkBuilderRequirement(module, AccountModule.class);
      return new AccountComponentImpl(module);
    }
  }

  /**
   * Keeps the FragmentNavigator provider and combines it with the AuthRepository into an
   * AccountNavigator; only the AccountNavigator is injected.
   */
  private final class AccountComponentImpl implements AccountComponent {
    private Provider<AccountNavigator> navigatorSource;

    private Provider<FragmentNavigator> navigatorProvider;

    private AccountComponentImpl(AccountModule module) {

      initialize(module);
    }

    private void initialize(final AccountModule module) {

      // Must be assigned first, because the AccountNavigator factory on the next line takes it.
      this.navigatorProvider = DoubleCheck.provider(ActivityNavigatorFactory.create(module));
      this.navigatorSource = DoubleCheck.provider(AccountModule_ProvideAccountNavigatorFactory.create(module, authRepositoryProvider, navigatorProvider));
    }

    private AccountActivity injectAccountActivity(AccountActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      AccountActivityMembersInjector.injectNavigator(instance, navigatorSource.get());
      return instance;
    }

    @Override
    public void inject(AccountActivity AccountActivity) {
      injectAccountActivity(AccountActivity);
    }
  }

  private final class UserComponentBuilderImpl implements UserActivityComponent.Builder {
    private UserModule module;

    @Override
    public ComponentBuilder setModule(UserModule module) {
      module(module);
      return this;
    }

    public UserComponentBuilderImpl module(UserModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public UserActivityComponent build() {
      Preconditions.checkBuilderRequirement(module, UserModule.class);
      return new UserComponent(module);
    }
  }

  /**
   * viewProvider holds a UserView built from EntityActions and the InteractionListener. It is the
   * input of the controller factory and is not injected itself.
   */
  private final class UserComponent implements UserActivityComponent {
    private Provider<UserView> viewProvider;

    private Provider<UserEpoxyController<?>> controllerProvider;

    private UserComponent(UserModule module) {

      initialize(module);
    }

    private void initialize(final UserModule module) {

      this.viewProvider = DoubleCheck.provider(UserModuleActionsFactory.create(module, entityActionsProvider, interactionListenerProvider));
      this.controllerProvider = DoubleCheck.provider(UserModuleControllerFactory.create(module, reviewSessionProvider, viewProvider));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    private UserActivity injectUserActivity(UserActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      // Every field except the controller is an outer singleton: UserService, UserEntityType,
      // GolfClubEntityList, FeedSource, EntityActions and ReviewSession.
      UserActivity_MembersInjector.injectUserManager(instance, AppComponentImpl.this.currentUserProvider.get());
      UserActivity_MembersInjector.injectUserEntityRepository(instance, AppComponentImpl.this.userEntityTypeProvider.get());
      UserActivity_MembersInjector.injectGolfClubRepository(instance, AppComponentImpl.this.golfClubEntityListProvider.get());
      UserActivity_MembersInjector.injectFeedManager(instance, AppComponentImpl.this.feedSourceProvider.get());
      UserActivity_MembersInjector.injectBaseDelegate(instance, AppComponentImpl.this.entityActionsProvider.get());
      UserActivity_MembersInjector.injectViewContext(instance, AppComponentImpl.this.reviewSessionProvider.get());
      UserActivity_MembersInjector.injectUserEpoxyController(instance, controllerProvider.get());
      return instance;
    }

    @Override
    public void inject(UserActivity UserActivity) {
      injectUserActivity(UserActivity);
    }
  }

  private final class EditProfileSubcomponentBuilderImpl implements EditProfileActivityComponent.Builder {
    private EditProfileActivityModule module;

    @Override
    public ComponentBuilder setModule(EditProfileActivityModule module) {
      module(module);
      return this;
    }

    public EditProfileSubcomponentBuilderImpl module(EditProfileActivityModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public EditProfileActivityComponent build() {
      Preconditions.checkBuilderRequirement(module, EditProfileActivityModule.class);
      return new EditProfileComponent(module);
    }
  }

  /**
   * The MediaUploader2 is built by an inline provider rather than a factory class, and DoubleCheck
   * keeps one per EditProfile subcomponent.
   */
  private final class EditProfileComponent implements EditProfileActivityComponent {
    private Provider<MediaUploader2> uploaderProvider;

    private EditProfileComponent(EditProfileActivityModule module) {

      initialize(module);
    }

    private void initialize(final EditProfileActivityModule module) {

      // On the first get(), it asks the module for an uploader, passing the ApiComponent
      // singleton. If the module returns null, it throws NullPointerException with this message.
      // The anonymous provider captures the final module parameter.
      this.uploaderProvider = DoubleCheck.provider(new Provider<MediaUploader2>() {@Override
      public MediaUploader2 get(){return Preconditions.checkNotNull(module.provideMediaUploader(preferenceStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");}});
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      // The CurrentUser and UserService singletons go in first, then this subcomponent's uploader.
      // The golf club list is the same instance that the PostCreation, User and GolfClub
      // activities receive.
      EditProfileActivityMembersInjector.injectCurrentUser(instance, AppComponentImpl.this.userSession.get());
      EditProfileActivityMembersInjector.injectUserService(instance, AppComponentImpl.this.currentUserProvider.get());
      EditProfileActivityMembersInjector.injectMediaUploader(instance, uploaderProvider.get());
      EditProfileActivityMembersInjector.injectWidgetAction(instance, AppComponentImpl.this.entityActionsProvider.get());
      EditProfileActivityMembersInjector.injectGolfClubEntityList(instance, AppComponentImpl.this.golfClubEntityListProvider.get());
      return instance;
    }

    @Override
    public void inject(EditProfileActivity EditProfileActivity) {
      injectEditProfileActivity(EditProfileActivity);
    }
  }

  private final class DeepLinkingComponentBuilderImpl implements DeepLinkingComponent.Builder {
    private DeepLinkingModule module;

    @Override
    public ComponentBuilder setModule(DeepLinkingModule module) {
      module(module);
      return this;
    }

    public DeepLinkingComponentBuilderImpl module(DeepLinkingModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public DeepLinkingComponent build() {
      Preconditions.checkBuilderRequirement(module, DeepLinkingModule.class);
      return new DeepLinkingComponentImpl(module);
    }
  }

  /**
   * Has no fields. Its injection uses only the parent's getters and the CurrentUser and
   * EntityActions singletons.
   */
  private final class DeepLinkingComponentImpl implements DeepLinkingComponent {
    private DeepLinkingComponentImpl(DeepLinkingModule module) {

      initialize(module);
    }

    private void initialize(final DeepLinkingModule module) {

      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    private DeepLinkingActivity injectDeepLinkingActivity(DeepLinkingActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      // The tracking slot receives the CurrentUser singleton, and the alerts slot receives
      // EntityActions.
      DeepLinkingInjector.injectTracking(instance, AppComponentImpl.this.userSession.get());
      DeepLinkingInjector.injectAlerts(instance, AppComponentImpl.this.entityActionsProvider.get());
      return instance;
    }

    @Override
    public void inject(DeepLinkingActivity DeepLinkingActivity) {
      injectDeepLinkingActivity(DeepLinkingActivity);
    }
  }

  private final class SearchComponentBuilderImpl implements SearchActivityComponent.SearchActivityComponentBuilder {
    private SearchActivityModule module;

    @Override
    public ComponentBuilder setModule(SearchActivityModule module) {
      module(module);
      return this;
    }

    public SearchComponentBuilderImpl module(SearchActivityModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public SearchActivityComponent build() {
      Preconditions.checkBuilderRequirement(module, SearchActivityModule.class);
      return new SearchComponent(module);
    }
  }

  /**
   * stateProvider is new for each Search subcomponent, so each search screen gets its own
   * SearchStateProvider while sharing EntityActions and the InteractionListener.
   */
  private final class SearchComponent implements SearchActivityComponent {
    private Provider<SearchStateProvider> stateProvider;

    private SearchComponent(SearchActivityModule module) {

      initialize(module);
    }

    private void initialize(final SearchActivityModule module) {

      // Built from the app-wide syviNoApi. The activity also receives that same API singleton
      // directly.
      this.stateProvider = DoubleCheck.provider(SearchPresenter_Factory.create(module, syviNoApi, entityActionsProvider, interactionListenerProvider));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      // The state is injected before the API singleton. Both get() calls run only on a
      // subcomponent created after the outer constructor returned, so syviNoApi.get() never meets
      // an unset entityCache delegate.
      SearchActivity_MembersInjector.injectState(instance, stateProvider.get());
      SearchActivity_MembersInjector.injectApi(instance, AppComponentImpl.this.syviNoApi.get());
      return instance;
    }

    @Override
    public void inject(SearchActivity SearchActivity) {
      injectSearchActivity(SearchActivity);
    }
  }

  private final class GolfClubComponentBuilderImpl implements GolfClubComponent.Builder {
    private GolfClubModule module;

    @Override
    public ComponentBuilder setModule(GolfClubModule module) {
      module(module);
      return this;
    }

    public GolfClubComponentBuilderImpl module(GolfClubModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public GolfClubComponent build() {
      Preconditions.checkBuilderRequirement(module, GolfClubModule.class);
      return new GolfClubComponentImpl(module);
    }
  }

  private final class GolfClubComponentImpl implements GolfClubComponent {
    private Provider<GolfClubActions> actionsProvider;

    private Provider<GolfClubEpoxyController> controllerProvider;

    private GolfClubComponentImpl(GolfClubModule module) {

      initialize(module);
    }

    private void initialize(final GolfClubModule module) {

      // actionsProvider must be assigned before controllerProvider, which takes it; both are new
      // for each GolfClub subcomponent.
      this.actionsProvider = DoubleCheck.provider(NavigatorFactory.create(module, entityActionsProvider, interactionListenerProvider));
      this.controllerProvider = DoubleCheck.provider(EpoxyControllerFactory.create(module, reviewSessionProvider, actionsProvider));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    private GolfClubActivity injectGolfClubActivity(GolfClubActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      // Five outer singletons go in before the controller: EntityActions, GolfClubEntityList,
      // FeedSource, GolfClubFollowing in the tracker slot and ReviewSession in the navigator slot.
      GolfClubActivityInjector.injectWidgetListener(instance, AppComponentImpl.this.entityActionsProvider.get());
      GolfClubActivityInjector.injectRepository(instance, AppComponentImpl.this.golfClubEntityListProvider.get());
      GolfClubActivityInjector.injectPresenter(instance, AppComponentImpl.this.feedSourceProvider.get());
      GolfClubActivityInjector.injectTracker(instance, AppComponentImpl.this.golfClubCache.get());
      GolfClubActivityInjector.injectNavigator(instance, AppComponentImpl.this.reviewSessionProvider.get());
      GolfClubActivityInjector.injectEpoxyController(instance, controllerProvider.get());
      return instance;
    }

    @Override
    public void inject(GolfClubActivity GolfClubActivity) {
      injectGolfClubActivity(GolfClubActivity);
    }
  }

  private final class EntityListBuilder implements EntityListComponent.EntityListBuilder {
    private EntityListModule module;

    @Override
    public ComponentBuilder setModule(EntityListModule module) {
      module(module);
      return this;
    }

    public EntityListBuilder module(EntityListModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    @Override
    public EntityListComponent build() {
      Preconditions.checkBuilderRequirement(module, EntityListModule.class);
      return new EntityListComponentImpl(module);
    }
  }

  /**
   * Three per-instance providers: the picker callbacks, the controller built on them, and a
   * ListContext built from the entityStore and entityCache singletons.
   */
  private final class EntityListComponentImpl implements EntityListComponent {
    private Provider<EntityPickerCallbacks> listProvider;

    private Provider<EntityListEpoxyController> controllerProvider;

    private Provider<EntityListActivity.ListContext> contextProvider;

    private EntityListComponentImpl(EntityListModule module) {

      initialize(module);
    }

    private void initialize(final EntityListModule module) {

      this.listProvider = DoubleCheck.provider(EntityListModelFactory.create(module, entityActionsProvider, interactionListenerProvider));
      this.controllerProvider = DoubleCheck.provider(EntityListEpoxyControllerFactory.create(module, reviewSessionProvider, listProvider));
      // Takes the outer entityStore and entityCache providers, so the ListContext is built from
      // the same two singletons that the activity's repository and image-loader slots receive.
      this.contextProvider = DoubleCheck.provider(EntityListArgsFactory.create(module, entityStore, entityCache));
      DoubleCheck.provider(ActivityNavigatorFactory.create(module));
    }

    /**
     * After the base fields, the RefWatcher goes into the router slot, followed by the API, the
     * ReviewSession, EntityActions, the controller, the entity collection, the UserSession in the
     * image-loader slot, and finally the ListContext in the analytics slot.
     */
    private EntityListActivity injectEntityListActivity(EntityListActivity instance) {
      EventBus eventBus = AppComponentImpl.this.serviceComponent.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectTracker(instance, eventBus);
      AppPreferences appPreferences = AppComponentImpl.this.serviceComponent.getAppPreferences();
      Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
      WebFragmentInjector.injectPreferences(instance, appPreferences);
      RefWatcher tracker = AppComponentImpl.this.serviceComponent.getRefWatcher();
      Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
      EntityListMembersInjector.injectRouter(instance, tracker);
      EntityListMembersInjector.injectApi(instance, AppComponentImpl.this.syviNoApi.get());
      EntityListMembersInjector.injectSession(instance, AppComponentImpl.this.reviewSessionProvider.get());
      EntityListMembersInjector.injectCallbacks(instance, AppComponentImpl.this.entityActionsProvider.get());
      EntityListMembersInjector.injectEpoxyController(instance, controllerProvider.get());
      // This direct entityCache.get() runs on a subcomponent built only after the outer
      // constructor finished, so the delegate is already in place.
      EntityListMembersInjector.injectRepository(instance, AppComponentImpl.this.entityCache.get());
      EntityListMembersInjector.injectImageLoader(instance, AppComponentImpl.this.entityStore.get());
      EntityListMembersInjector.injectAnalytics(instance, contextProvider.get());
      return instance;
    }

    @Override
    public void inject(EntityListActivity EntityListActivity) {
      injectEntityListActivity(EntityListActivity);
    }
  }
}
