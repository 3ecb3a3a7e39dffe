/*
 * Holds the one repository for each entity kind and hands them out either one at a time or as a
 * map keyed by EntityType. ProxyDispatcher reads its collections through the getters once, while
 * proxiesByType lets a caller pick a repository from a type at run time. Several types share a
 * repository, and the feed repository can be reached only through that map.
 */
package de.syvino.app.data.entity.proxy;

import de.syvino.app.data.entity.EntityType;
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

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

import static de.syvino.app.data.entity.EntityType.*;

public final class ProxySource {

	public ProxySource(ActivityProxyRepository activityProxies,
		ActivityCategoryProxyRepository activityCategoryProxies,
		CommentProxyRepository commentProxies,
		FeedEntryEntityRepositoryProxy feedEntryEntityRepository,
		GolfClubEntityRepositoryProxy golfClubProxies,
		GolfCourseEntityRepositoryProxy golfCourseProxies,
		LikeEntityMerger likeProxies,
		MediaEntityMerger mediaProxies,
		PostEntityMerger postProxies,
		ReviewEntityMerger reviewProxies,
		TagEntityMerger tagRepository,
		UserEntityProxyRepository userProxies) {
		this.activityProxies = activityProxies;
		this.activityCategoryProxies = activityCategoryProxies;
		this.commentProxies = commentProxies;
		// The feed repository has no getter, so proxiesByType is the only way to reach it.
		this.feedProxies = feedEntryEntityRepository;
		this.golfClubProxies = golfClubProxies;
		this.golfCourseProxies = golfCourseProxies;
		this.likeProxies = likeProxies;
		this.mediaProxies = mediaProxies;
		this.postProxies = postProxies;
		this.reviewProxies = reviewProxies;
		// The tagRepository parameter is stored as tagProxies, which getTagProxies and the TAG map
		// entry return.
		tagProxies = tagRepository;
		this.userProxies = userProxies;
	}

	/**
	 * Builds a fresh HashMap on each call, so a caller may change it without affecting others, and
	 * get returns null for a type not among its sixteen keys. MEDIA, IMAGE and VIDEO all map to
	 * mediaProxies, and FEED_ENTRY, POST_FEED_ENTRY and FOLLOWER_FEED_ENTRY all map to
	 * feedProxies, so the sixteen keys point at twelve repositories. The keys are distinct; if one
	 * were repeated, hashMapOf would keep only the later pair.
	 */
	public Map<EntityType, BaseEntityRepository<?>> proxiesByType() {
		return MapsKt.hashMapOf(
			TuplesKt.to(USER, userProxies),
			TuplesKt.to(GOLFCLUB, golfClubProxies),
			TuplesKt.to(GOLFCOURSE, golfCourseProxies),
			TuplesKt.to(POST, postProxies),
			TuplesKt.to(REVIEW, reviewProxies),
			TuplesKt.to(COMMENT, commentProxies),
			TuplesKt.to(LIKE, likeProxies),
			TuplesKt.to(MEDIA, mediaProxies),
			TuplesKt.to(IMAGE, mediaProxies),
			TuplesKt.to(VIDEO, mediaProxies),
			TuplesKt.to(FEED_ENTRY, feedProxies),
			TuplesKt.to(POST_FEED_ENTRY, feedProxies),
			TuplesKt.to(FOLLOWER_FEED_ENTRY, feedProxies),
			TuplesKt.to(ACTIVITY_CATEGORY, activityCategoryProxies),
			TuplesKt.to(ACTIVITY, activityProxies),
			TuplesKt.to(TAG, tagProxies));
	}

	public ActivityProxyRepository getActivityProxies() {
		return activityProxies;
	}

	public ActivityCategoryProxyRepository getActivityCategoryProxies() {
		return activityCategoryProxies;
	}

	public CommentProxyRepository getCommentProxies() {
		return commentProxies;
	}

	public GolfClubEntityRepositoryProxy getGolfClubProxies() {
		return golfClubProxies;
	}

	public GolfCourseEntityRepositoryProxy getGolfCourseProxies() {
		return golfCourseProxies;
	}

	public LikeEntityMerger getLikeProxies() {
		return likeProxies;
	}

	public MediaEntityMerger getMediaProxies() {
		return mediaProxies;
	}

	public PostEntityMerger getPostProxies() {
		return postProxies;
	}

	public ReviewEntityMerger getReviewProxies() {
		return reviewProxies;
	}

	public TagEntityMerger getTagProxies() {
		return tagProxies;
	}

	public UserEntityProxyRepository getUserProxies() {
		return userProxies;
	}

	/**
	 * Final and set once by the constructor, so every getter and every map built by proxiesByType
	 * returns the same instances for the life of this object.
	 */
	private final ActivityProxyRepository activityProxies;
	private final ActivityCategoryProxyRepository activityCategoryProxies;
	private final CommentProxyRepository commentProxies;
	private final GolfClubEntityRepositoryProxy golfClubProxies;
	private final GolfCourseEntityRepositoryProxy golfCourseProxies;
	private final LikeEntityMerger likeProxies;
	private final MediaEntityMerger mediaProxies;
	private final PostEntityMerger postProxies;
	private final ReviewEntityMerger reviewProxies;
	private final TagEntityMerger tagProxies;
	private final UserEntityProxyRepository userProxies;
	private final FeedEntryEntityRepositoryProxy feedProxies;
}
