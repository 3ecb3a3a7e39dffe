/*
 * Provides the entity layer: plain constructors for each per-type proxy repository and merger,
 * bind methods that return their argument typed as a narrower entity interface, and
 * provideEntityRegistry, which builds the shared hub and wires a single dispatcher into every
 * proxy listed by the ProxySource. The provide methods keep no state, so each call returns a new
 * object; whether one instance ends up shared depends on how callers reuse the result. The bind
 * methods only change the static type of an object already built, so an ActivityProxyRepository
 * becomes the ActivityEntityList, a PostEntityMerger the PostEntityRepository, and so on.
 */
package de.syvino.app.di;

import dagger.Lazy;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.activity.ActivityEntityList;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.post.PostEntityRepository;
import de.syvino.app.data.entity.review.ReviewEntityType;
import de.syvino.app.data.entity.user.UserEntityType;
import de.syvino.app.data.entity.proxy.BaseEntityRepository;
import de.syvino.app.data.entity.proxy.DefaultEntityRepositoryHub;
import de.syvino.app.data.entity.proxy.ProxyDispatcher;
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
import de.syvino.app.events.post.PostActions;
import de.syvino.app.events.review.ReviewActions;
import de.syvino.app.golfclubfollow.GolfClubFollowing;
import de.syvino.app.data.user.UserService;
import java.util.Map;

public final class EntityModule {
  public ActivityCategoryProxyRepository provideActivityProxy() {
    return new ActivityCategoryProxyRepository();
  }

  public ActivityProxyRepository provideActivityProxyItem() {
    return new ActivityProxyRepository();
  }

  /**
   * PostActions, ReviewActions and UserService are built from SyviNoApi, which itself needs this
   * registry, so these parameters must stay Lazy; eager parameters would form a dependency cycle.
   * Lazy defers creation until its get() is called.
   */
  public AnyEntityCollection provideEntityRegistry(Lazy<CurrentUser> currentUser,
      Lazy<GolfClubFollowing> golfClubFollowing, Lazy<PostActions> postActions,
      Lazy<ReviewActions> reviewActions, Lazy<UserService> userService,
      ProxySource proxySource) {
    // The hub is created first because the dispatcher takes it as a constructor argument; both are
    // built from the same ProxySource.
    DefaultEntityRepositoryHub result = new DefaultEntityRepositoryHub(proxySource);
    // The Lazy wrappers are handed over as they are rather than resolved here, so this method
    // itself builds none of the five services.
    ProxyDispatcher dispatcher = new ProxyDispatcher(proxySource, result, currentUser, golfClubFollowing, postActions, reviewActions, userService);
    // Every registered repository gets the shared dispatcher.
    for (Map.Entry entry : proxySource.proxiesByType().entrySet()) {
      ((BaseEntityRepository) entry.getValue()).setEntityProxyFactory(dispatcher);
    }
    // The loop above throws ClassCastException if any value in proxiesByType() is not a
    // BaseEntityRepository. With an empty map nothing is attached and the hub is still returned.
    return result;
  }

  public CommentProxyRepository provideCommentProxy() {
    return new CommentProxyRepository();
  }

  public FeedEntryEntityRepositoryProxy provideFeedProxy() {
    return new FeedEntryEntityRepositoryProxy();
  }

  public GolfClubEntityRepositoryProxy provideGolfClubProxy() {
    return new GolfClubEntityRepositoryProxy();
  }

  public GolfCourseEntityRepositoryProxy provideGolfClubProxyBuilder() {
    return new GolfCourseEntityRepositoryProxy();
  }

  /**
   * The like, media, post, review and tag providers construct merger types; PostEntityMerger and
   * ReviewEntityMerger are exposed further down as PostEntityRepository and ReviewEntityType.
   */
  public LikeEntityMerger provideLikeProxy() {
    return new LikeEntityMerger();
  }

  public MediaEntityMerger provideMediaProxy() {
    return new MediaEntityMerger();
  }

  public PostEntityMerger providePostProxy() {
    return new PostEntityMerger();
  }

  public ReviewEntityMerger provideReviewProxy() {
    return new ReviewEntityMerger();
  }

  public TagEntityMerger provideTagProxy() {
    return new TagEntityMerger();
  }

  public UserEntityProxyRepository provideUserProxy() {
    return new UserEntityProxyRepository();
  }

  /**
   * Returns the argument itself with no wrapping, so the ActivityEntityList and the
   * ActivityProxyRepository it came from are one and the same object.
   */
  public ActivityEntityList bindActivityEntity(ActivityProxyRepository activityProxy) {
    return activityProxy;
  }

  /**
   * Same pattern: the golf club proxy doubles as the GolfClubEntityList.
   */
  public GolfClubEntityList bindGolfClubEntity(
      GolfClubEntityRepositoryProxy golfClubProxy) {
    return golfClubProxy;
  }

  public PostEntityRepository bindPostEntity(PostEntityMerger postProxy) {
    return postProxy;
  }

  public ReviewEntityType bindReviewEntity(ReviewEntityMerger reviewProxy) {
    return reviewProxy;
  }

  /**
   * Exposes the user proxy repository under UserEntityType, the type UserSessionFactory requests.
   */
  public UserEntityType bindUserEntity(UserEntityProxyRepository userProxy) {
    return userProxy;
  }
}
