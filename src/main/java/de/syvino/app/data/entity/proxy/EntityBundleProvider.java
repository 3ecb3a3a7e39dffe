/*
 * Builds a ProxySource from twelve injected javax.inject.Provider instances: activity, activity
 * category, comment, feed entry, golf club, golf course, like, media, post, review, tag and user
 * proxies or mergers. The static create method and the public constructor only store the
 * providers, so nothing is resolved while the factory is being built. get() then takes one value
 * from each provider and passes the twelve values by position to the ProxySource constructor.
 */
package de.syvino.app.data.entity.proxy;

import dagger.internal.Factory;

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

/**
 * Dagger factory for ProxySource. It only holds providers; every get() call builds a new
 * bundle and asks each provider for its dependency at that moment, so whether parts are shared
 * between bundles is decided by the providers, not here.
 */
public final class EntityBundleProvider implements Factory<ProxySource> {

    /**
     * Each field holds the provider passed at the same position to the constructor and is assigned
     * exactly once.
     */
    private final javax.inject.Provider<ActivityProxyRepository> activityProvider;
    private final javax.inject.Provider<ActivityCategoryProxyRepository> activityCategoryProvider;
    private final javax.inject.Provider<CommentProxyRepository> commentProvider;
    private final javax.inject.Provider<FeedEntryEntityRepositoryProxy> feedProvider;
    private final javax.inject.Provider<GolfClubEntityRepositoryProxy> golfClubProvider;
    /**
     * Typed for GolfCourseEntityRepositoryProxy; it feeds the sixth ProxySource argument, right
     * after the golf club proxy.
     */
    private final javax.inject.Provider<GolfCourseEntityRepositoryProxy> golfClubSummaryProvider;
    private final javax.inject.Provider<LikeEntityMerger> likeProvider;
    private final javax.inject.Provider<MediaEntityMerger> mediaProvider;
    private final javax.inject.Provider<PostEntityMerger> postProvider;
    private final javax.inject.Provider<ReviewEntityMerger> reviewProvider;
    private final javax.inject.Provider<TagEntityMerger> tagProvider;
    private final javax.inject.Provider<UserEntityProxyRepository> userProvider;

    @Override
    public ProxySource get() {
        // Java evaluates the arguments left to right, so the providers are asked in field order,
        // and this order must match the ProxySource constructor's parameter list. If one provider
        // throws, the providers after it are not called and no bundle is returned.
        return new ProxySource(this.activityProvider.get(), this.activityCategoryProvider.get(), this.commentProvider.get(), this.feedProvider.get(), this.golfClubProvider.get(), this.golfClubSummaryProvider.get(), this.likeProvider.get(), this.mediaProvider.get(), this.postProvider.get(), this.reviewProvider.get(), this.tagProvider.get(), this.userProvider.get());
    }

    /**
     * Static counterpart of the constructor with the same parameter order and no extra logic, so
     * either entry point yields an equal factory.
     */
    public static EntityBundleProvider create(javax.inject.Provider<ActivityProxyRepository> activityProvider, javax.inject.Provider<ActivityCategoryProxyRepository> activityCategoryProvider, javax.inject.Provider<CommentProxyRepository> commentProvider, javax.inject.Provider<FeedEntryEntityRepositoryProxy> feedProvider, javax.inject.Provider<GolfClubEntityRepositoryProxy> golfClubProvider, javax.inject.Provider<GolfCourseEntityRepositoryProxy> golfClubSummaryProvider, javax.inject.Provider<LikeEntityMerger> likeProvider, javax.inject.Provider<MediaEntityMerger> mediaProvider, javax.inject.Provider<PostEntityMerger> postProvider, javax.inject.Provider<ReviewEntityMerger> reviewProvider, javax.inject.Provider<TagEntityMerger> tagProvider, javax.inject.Provider<UserEntityProxyRepository> userProvider){
        return new EntityBundleProvider(activityProvider, activityCategoryProvider, commentProvider, feedProvider, golfClubProvider, golfClubSummaryProvider, likeProvider, mediaProvider, postProvider, reviewProvider, tagProvider, userProvider);
    }

    /**
     * Only stores references; no provider is invoked here, so creating the factory creates no
     * repository or merger.
     */
    public EntityBundleProvider(javax.inject.Provider<ActivityProxyRepository> activityProvider, javax.inject.Provider<ActivityCategoryProxyRepository> activityCategoryProvider, javax.inject.Provider<CommentProxyRepository> commentProvider, javax.inject.Provider<FeedEntryEntityRepositoryProxy> feedProvider, javax.inject.Provider<GolfClubEntityRepositoryProxy> golfClubProvider, javax.inject.Provider<GolfCourseEntityRepositoryProxy> golfClubSummaryProvider, javax.inject.Provider<LikeEntityMerger> likeProvider, javax.inject.Provider<MediaEntityMerger> mediaProvider, javax.inject.Provider<PostEntityMerger> postProvider, javax.inject.Provider<ReviewEntityMerger> reviewProvider, javax.inject.Provider<TagEntityMerger> tagProvider, javax.inject.Provider<UserEntityProxyRepository> userProvider){
        super();
        this.activityProvider = activityProvider;
        this.activityCategoryProvider = activityCategoryProvider;
        this.commentProvider = commentProvider;
        this.feedProvider = feedProvider;
        this.golfClubProvider = golfClubProvider;
        this.golfClubSummaryProvider = golfClubSummaryProvider;
        this.likeProvider = likeProvider;
        this.mediaProvider = mediaProvider;
        this.postProvider = postProvider;
        this.reviewProvider = reviewProvider;
        this.tagProvider = tagProvider;
        this.userProvider = userProvider;
    }
}
