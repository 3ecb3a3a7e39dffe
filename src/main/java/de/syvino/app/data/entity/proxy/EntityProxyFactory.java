/*
 * One method per entity kind, each taking the plain entity and returning the proxy type built for
 * it. Images and videos get separate methods rather than a single one for MediaEntity. Feed
 * entries get three: a general one plus post and follower variants, each with its own proxy type.
 * ProxyDispatcher implements this interface and builds a new proxy on every call, so callers
 * needing one proxy per entity must keep it themselves.
 */
package de.syvino.app.data.entity.proxy;

import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.comment.CommentEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.feed.FeedEntryEntity;
import de.syvino.app.data.entity.feed.FollowerFeedEntryEntity;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.golfclub.GolfCourseEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.VideoEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.proxy.activity.ActivityCategoryEntityProxy;
import de.syvino.app.data.entity.proxy.activity.ActivityEntityProxy;
import de.syvino.app.data.entity.proxy.comment.CommentEntityProxy;
import de.syvino.app.data.entity.proxy.feed.FeedEntryEntityProxy;
import de.syvino.app.data.entity.proxy.feed.FollowerFeedEntryEntityProxy;
import de.syvino.app.data.entity.proxy.feed.PostFeedEntryEntityProxy;
import de.syvino.app.data.entity.proxy.golfclub.GolfClubEntityProxy;
import de.syvino.app.data.entity.proxy.golfclub.GolfCourseEntityProxy;
import de.syvino.app.data.entity.proxy.like.LikeEntityProxy;
import de.syvino.app.data.entity.proxy.media.ImageEntityProxy;
import de.syvino.app.data.entity.proxy.media.VideoEntityProxy;
import de.syvino.app.data.entity.proxy.post.PostEntityProxy;
import de.syvino.app.data.entity.proxy.review.ReviewEntityProxy;
import de.syvino.app.data.entity.proxy.tag.TagEntityProxy;
import de.syvino.app.data.entity.proxy.user.UserEntityProxy;
import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.data.entity.user.UserEntity;

/**
 * Contract for any proxies creation.
 */
public interface EntityProxyFactory {

	/**
	 * In ProxyDispatcher the activity proxy is built from the activity alone, while the category
	 * proxy below also receives the activity collection.
	 */
	ActivityEntityProxy proxyActivity(ActivityEntity activity);

	ActivityCategoryEntityProxy proxyActivityCategory(ActivityCategoryEntity activityCategory);

	CommentEntityProxy proxyComment(CommentEntity comment);

	/**
	 * The general variant; in ProxyDispatcher it receives the whole entity store, while the two
	 * typed variants get specific collections.
	 */
	FeedEntryEntityProxy proxyFeedEntry(FeedEntryEntity feedEntryEntity);

	PostFeedEntryEntityProxy proxyPostFeedEntry(PostFeedEntryEntity postFeedEntryEntity);

	FollowerFeedEntryEntityProxy proxyFollowerFeedEntry(FollowerFeedEntryEntity followerFeedEntryEntity);

	GolfClubEntityProxy proxyGolfClub(GolfClubEntity golfClub);

	GolfCourseEntityProxy proxyGolfCourse(GolfCourseEntity golfCourse);

	/**
	 * Image and video both wrap MediaEntity subtypes but return distinct proxy types.
	 */
	ImageEntityProxy proxyImage(ImageEntity image);

	LikeEntityProxy proxyLike(LikeEntity like);

	PostEntityProxy proxyPost(PostEntity post);

	ReviewEntityProxy proxyReview(ReviewEntity review);

	/**
	 * In ProxyDispatcher the tag proxy is built from the tag alone, with no collections or
	 * services.
	 */
	TagEntityProxy proxyTag(TagEntity tag);

	UserEntityProxy proxyUser(UserEntity user);

	VideoEntityProxy proxyVideo(VideoEntity video);
}
