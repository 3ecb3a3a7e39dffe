/*
 * Builds every kind of entity proxy by wrapping the given entity in its implementation class
 * together with the collaborators that class needs. The collections are read from ProxySource
 * once, in the constructor, and the same instances are then handed to every proxy this dispatcher
 * creates. Each call constructs a new proxy; nothing is cached or looked up here, so two calls
 * with the same entity yield two distinct objects. Services reach the proxies as dagger.Lazy
 * handles, and only the generic feed entry receives the untyped entity store.
 */
package de.syvino.app.data.entity.proxy;

import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.activity.ActivityEntityList;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.CommentEntityList;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.feed.FeedEntryEntity;
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.golfclub.GolfCourseEntity;
import de.syvino.app.data.entity.golfclub.GolfCourseEntityList;
import de.syvino.app.data.entity.like.LikeEntityRepository;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntityRepository;
import de.syvino.app.data.entity.media.VideoEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.post.PostEntityRepository;
import de.syvino.app.data.entity.proxy.activity.ActivityCategoryEntityProxy;
import de.syvino.app.data.entity.proxy.activity.ActivityCategoryEntityProxyImpl;
import de.syvino.app.data.entity.proxy.activity.ActivityEntityProxy;
import de.syvino.app.data.entity.proxy.activity.ActivityEntityProxyImpl;
import de.syvino.app.data.entity.proxy.comment.CommentEntityProxy;
import de.syvino.app.data.entity.proxy.comment.CommentEntityProxyImpl;
import de.syvino.app.data.entity.proxy.feed.FeedEntryEntityProxy;
import de.syvino.app.data.entity.proxy.feed.FeedEntryEntityProxyImpl;
import de.syvino.app.data.entity.proxy.feed.FollowerFeedEntryEntityProxy;
import de.syvino.app.data.entity.proxy.feed.FollowerFeedEntryEntityProxyImpl;
import de.syvino.app.data.entity.proxy.feed.PostFeedEntryEntityProxy;
import de.syvino.app.data.entity.proxy.feed.PostFeedEntryEntityProxyImpl;
import de.syvino.app.data.entity.proxy.golfclub.GolfClubEntityProxy;
import de.syvino.app.data.entity.proxy.golfclub.GolfClubEntityProxyImpl;
import de.syvino.app.data.entity.proxy.golfclub.GolfCourseEntityProxy;
import de.syvino.app.data.entity.proxy.golfclub.GolfCourseEntityProxyImpl;
import de.syvino.app.data.entity.proxy.like.LikeEntityProxy;
import de.syvino.app.data.entity.proxy.like.LikeEntityProxyImpl;
import de.syvino.app.data.entity.proxy.media.ImageEntityProxy;
import de.syvino.app.data.entity.proxy.media.ImageEntityProxyImpl;
import de.syvino.app.data.entity.proxy.media.VideoEntityProxy;
import de.syvino.app.data.entity.proxy.media.VideoEntityProxyImpl;
import de.syvino.app.data.entity.proxy.post.PostEntityProxy;
import de.syvino.app.data.entity.proxy.post.PostEntityProxyImpl;
import de.syvino.app.data.entity.proxy.review.ReviewEntityProxy;
import de.syvino.app.data.entity.proxy.review.ReviewEntityProxyImpl;
import de.syvino.app.data.entity.proxy.tag.TagEntityMerger;
import de.syvino.app.data.entity.proxy.tag.TagEntityProxy;
import de.syvino.app.data.entity.proxy.tag.TagEntityProxyImpl;
import de.syvino.app.data.entity.proxy.user.UserEntityProxy;
import de.syvino.app.data.entity.proxy.user.UserEntityProxyImpl;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.entity.user.UserEntityType;
import de.syvino.app.data.user.UserService;
import de.syvino.app.events.post.PostActions;
import de.syvino.app.events.review.ReviewActions;
import de.syvino.app.golfclubfollow.GolfClubFollowing;

/**
 * Typically restricted to well known subtypes
 */
public final class ProxyDispatcher implements EntityProxyFactory {

	/**
	 * The dagger.Lazy dependencies are stored as given and handed unchanged to the proxies; none of them
	 * is resolved here.
	 */
	public ProxyDispatcher(ProxySource proxySource, AnyEntityCollection entityStore, dagger.Lazy<CurrentUser> profileProvider, dagger.Lazy<GolfClubFollowing> golfClubProvider, dagger.Lazy<PostActions> dataSource, dagger.Lazy<ReviewActions> reviewProvider, dagger.Lazy<UserService> userRegistry) {
		// The entity store is used only by proxyFeedEntry.
		this.entityStore = entityStore;

		// Each lazy handle goes to particular proxies: the current user to golf club and user
		// proxies, golf club following to golf club proxies, post actions to post proxies, review
		// actions to review proxies, and the user service to user proxies.
		this.profileProvider = profileProvider;
		this.golfClubProvider = golfClubProvider;
		this.dataSource = dataSource;
		this.reviewProvider = reviewProvider;
		this.userRegistry = userRegistry;

		// Each collection is read here once and kept in a final field, so every proxy built later
		// gets these same instances.
		activityCollection = proxySource.getActivityProxies();
		proxySource.getActivityCategoryProxies();
		commentCollection = proxySource.getCommentProxies();
		golfClubCollection = proxySource.getGolfClubProxies();
		golfCourseCollection = proxySource.getGolfCourseProxies();
		likeCollection = proxySource.getLikeProxies();
		mediaCollection = proxySource.getMediaProxies();
		postCollection = proxySource.getPostProxies();
		proxySource.getReviewProxies();
		tagCollection = proxySource.getTagProxies();
		// The user and golf club collections go to nine proxy kinds each: video, follower feed
		// entry, golf club, image, post, review, comment, like and user.
		userCollection = proxySource.getUserProxies();
	}

	@Override
	public GolfCourseEntityProxy proxyGolfCourse(GolfCourseEntity golfCourse) {
		// Built from the course alone, with no collections or services.
		return new GolfCourseEntityProxyImpl(golfCourse);
	}

	@Override
	public PostFeedEntryEntityProxy proxyPostFeedEntry(PostFeedEntryEntity postFeedEntryEntity) {
		// Besides the entry, a post feed entry gets only the post collection.
		return new PostFeedEntryEntityProxyImpl(postFeedEntryEntity, postCollection);
	}

	@Override
	public VideoEntityProxy proxyVideo(VideoEntity video) {
		return new VideoEntityProxyImpl(video, golfClubCollection, userCollection);
	}

	@Override
	public FollowerFeedEntryEntityProxy proxyFollowerFeedEntry(FollowerFeedEntryEntity followerFeedEntryEntity) {
		// Users come before golf clubs here and in proxyComment, while the video, image and like
		// proxies take golf clubs first; keep each call in the order its constructor declares.
		return new FollowerFeedEntryEntityProxyImpl(followerFeedEntryEntity, userCollection, golfClubCollection);
	}

	@Override
	public ActivityEntityProxy proxyActivity(ActivityEntity activity) {
		return new ActivityEntityProxyImpl(activity);
	}

	@Override
	public ActivityCategoryEntityProxy proxyActivityCategory(ActivityCategoryEntity activityCategory) {
		// Receives the same activity collection instance that post proxies get.
		return new ActivityCategoryEntityProxyImpl(activityCategory, activityCollection);
	}

	@Override
	public GolfClubEntityProxy proxyGolfClub(GolfClubEntity golfClub) {
		// Seven collaborators are passed by position: the two lazy handles first, then the course,
		// club, media, post and user collections, in the order the constructor declares.
		return new GolfClubEntityProxyImpl(golfClub, profileProvider, golfClubProvider, golfCourseCollection, golfClubCollection, mediaCollection, postCollection, userCollection);
	}

	@Override
	public ImageEntityProxy proxyImage(ImageEntity image) {
		// Same collaborators and order as proxyVideo; the two media kinds differ only in proxy
		// class.
		return new ImageEntityProxyImpl(image, golfClubCollection, userCollection);
	}

	@Override
	public TagEntityProxy proxyTag(TagEntity tag) {
		// The tag collection is not passed here; review proxies are the only ones that receive it.
		return new TagEntityProxyImpl(tag);
	}

	@Override
	public PostEntityProxy proxyPost(PostEntity post) {
		// Post and review proxies share the comment, like, golf club and user collections, so both
		// draw on the same instances.
		return new PostEntityProxyImpl(post, dataSource, activityCollection, commentCollection, golfClubCollection, likeCollection, mediaCollection, userCollection);
	}

	@Override
	public FeedEntryEntityProxy proxyFeedEntry(FeedEntryEntity feedEntryEntity) {
		// Unlike the post and follower variants, the generic entry gets the whole entity store
		// rather than any typed collection.
		return new FeedEntryEntityProxyImpl(feedEntryEntity, entityStore);
	}

	@Override
	public ReviewEntityProxy proxyReview(ReviewEntity review) {
		// Review actions arrive lazily; besides the shared comment and like collections, this
		// proxy gets the tag collection.
		return new ReviewEntityProxyImpl(review, reviewProvider, commentCollection, golfClubCollection, likeCollection, tagCollection, userCollection);
	}

	@Override
	public CommentEntityProxy proxyComment(CommentEntity comment) {
		return new CommentEntityProxyImpl(comment, userCollection, golfClubCollection);
	}

	@Override
	public LikeEntityProxy proxyLike(LikeEntity like) {
		// Like proxies get only golf clubs and users, with no post or review collection.
		return new LikeEntityProxyImpl(like, golfClubCollection, userCollection);
	}

	@Override
	public UserEntityProxy proxyUser(UserEntity user) {
		// User proxies get both the current user and the user service lazily, plus the same post
		// and media collections that golf club proxies get.
		return new UserEntityProxyImpl(user, profileProvider, userRegistry, golfClubCollection, mediaCollection, postCollection, userCollection);
	}

	private final ActivityEntityList activityCollection;
	private final CommentEntityList commentCollection;
	private final GolfClubEntityList golfClubCollection;
	private final GolfCourseEntityList golfCourseCollection;
	private final LikeEntityRepository likeCollection;
	private final MediaEntityRepository mediaCollection;
	private final PostEntityRepository postCollection;
	private final TagEntityMerger tagCollection;
	private final UserEntityType userCollection;

	private final AnyEntityCollection entityStore;
	private final dagger.Lazy<CurrentUser> profileProvider;
	private final dagger.Lazy<GolfClubFollowing> golfClubProvider;
	private final dagger.Lazy<PostActions> dataSource;
	private final dagger.Lazy<ReviewActions> reviewProvider;
	private final dagger.Lazy<UserService> userRegistry;
}
