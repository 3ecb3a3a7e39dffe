/*
 * Builds the feed's RecyclerView models from a list of feed entries. setFeedEntries copies the
 * entries, places the top and bottom AWGC widgets, merges in ad entries through handleAds and
 * requests a build. buildModels then picks one model type per entry class and records which model
 * ids belong to ads; onModelBound uses that record to ping each ad's scroll tracking. Follow and
 * like notifications request a rebuild only when a shown entry matches, club and user updates
 * request one whenever they carry an entity or user, and the pf methods change post entities in
 * place without requesting one. scrollToTop needs the RecyclerView captured on attach.
 */
package de.syvino.app.cat.feed.ui.epoxy;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.PFBasicCellActionHandler;
import de.syvino.app.cat.base.ui.widget.PostView;
import de.syvino.app.cat.base.ui.widget.PostViewActionHandler;
import de.syvino.app.cat.base.ui.widget.awgc.AwgcWidgetData;
import de.syvino.app.cat.base.ui.widget.review.ReviewActionHandler;
import de.syvino.app.cat.base.ui.widget.review.ReviewItemView;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPFeedAdEntity;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPFeedAdTrackingEntity;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGC;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFFeedPostEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFIFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFPostEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.feed.FeedEntryEntity;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.data.user.UserLoadResult;
import de.syvino.app.feature.feed.StringIds;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.adapter.item.AWGFeedEntryModel;
import de.syvino.app.feed.adapter.item.FeedAdCellModel;
import de.syvino.app.feed.adapter.item.FeedItemCellModel;
import de.syvino.app.feed.adapter.item.GolfClubSuggestionFeedEntryModel;
import de.syvino.app.feed.adapter.item.PostFeedEntryModel;
import de.syvino.app.feed.adapter.item.ReviewFeedEntryModel;
import de.syvino.app.feed.adapter.item.UserSuggestionFeedEntryModel;
import de.syvino.app.golfclubfollow.GolfClubChange;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedEpoxyController extends EpoxyController {

    private final Context context;
    private final ReviewSession viewContext;
    /**
     * Receives actions from the shared handlers and the suggestion models, and the ad ping in
     * onModelBound.
     */
    private final FeedCallbacks delegate;

    /**
     * Kept between calls: only a setFeedEntries call with overrideAds replaces it, so otherwise
     * the same ads are merged into each new list.
     */
    private final List<GPFeedAdEntity> adFeedEntries;
    /**
     * Entries as merged by setFeedEntries, read by buildModels and the change handlers; empty
     * until the first setFeedEntries.
     */
    private List<? extends IFeedEntryEntity> feedEntries;
    /**
     * Null until the controller is attached; scrollToTop does nothing while it is null.
     */
    private RecyclerView recyclerView;
    // Ad entries keyed by the id of the model built for them in the last buildModels.
    private Map<Long, GPFeedAdEntity> adModelEntries = new HashMap<>();

    /**
     * These configs and handlers are built once and shared by every model of their kind across
     * builds.
     */
    private final PostView.PostActionState postViewConfig;
    private final PostViewActionHandler<FeedCallbacks> postViewListener;
    private final PFBasicCellActionHandler<FeedCallbacks> pfBasicCellViewListener;
    private final ReviewItemView.ReviewItemModel reviewItemViewConfig;
    private final ReviewActionHandler<FeedCallbacks> reviewItemViewListener;

    public FeedEpoxyController(Context context, ReviewSession viewContext, FeedCallbacks delegate) {
        this.context = context;
        this.viewContext = viewContext;
        this.delegate = delegate;

        // With duplicate filtering on, Epoxy drops a model whose id repeats one already added in
        // the same build, instead of failing the build.
        setFilterDuplicates(true);

        adFeedEntries = new ArrayList<>();
        feedEntries = CollectionsKt.emptyList();

        // Every flag of the post config is true; only the follow label comes from resources.
        postViewConfig = new PostView.PostActionState() {
            private final boolean commentsVisible = true;
            private final boolean commentVisible = true;
            private final boolean followVisible = true;
            private final String followText = context.getString(StringIds.action_follow);
            private final boolean menuVisible = true;

            @Override
            public Boolean isCommentVisible() {
                return commentVisible;
            }

            @Override
            public Boolean isFollowVisible() {
                return followVisible;
            }

            @Override
            public Boolean isMenuVisible() {
                return menuVisible;
            }

            @Override
            public boolean isCommentsVisible() {
                return commentsVisible;
            }

            @Override
            public String getText() {
                return followText;
            }
        };

        // The getters read fields with other names: isOverallOnly returns showRating,
        // isMenuVisible returns showMedia and isFollowVisible returns showAuthor, all true.
        // Nothing assigns clickable, so isClickable returns false. The config allows at most 3
        // tags and 4 lines.
        reviewItemViewConfig = new ReviewItemView.ReviewItemModel() {
            private final boolean showRating = true;
            private final boolean showComments = true;
            private final String allReviewsText = context.getString(StringIds.action_all_reviews);
            private final int maxTags = 3;
            private final int maxLines = 4;
            private final boolean showAuthor = true;
            private final boolean showMedia = true;
            private boolean clickable;

            @Override
            public Boolean isOverallOnly() {
                return showRating;
            }

            @Override
            public Boolean isMenuVisible() {
                return showMedia;
            }

            @Override
            public Boolean isCommentVisible() {
                return showComments;
            }

            @Override
            public Boolean isFollowVisible() {
                return showAuthor;
            }

            @Override
            public boolean isClickable() {
                return clickable;
            }

            @Override
            public Integer getMaxLines() {
                return maxLines;
            }

            @Override
            public Integer getMaxTags() {
                return maxTags;
            }

            @Override
            public String getText() {
                return allReviewsText;
            }
        };

        postViewListener = new PostViewActionHandler<>(delegate);
        pfBasicCellViewListener = new PFBasicCellActionHandler<>(delegate);
        reviewItemViewListener = new ReviewActionHandler<>(delegate);
    }

    // Inserts each ad at its own position, if that position is valid for the list
    private List<IFeedEntryEntity> handleAds() {
        // Ads are placed in adFeedEntries order, and each position is checked against newList
        // after the earlier insertions. An earlier ad therefore shifts the entries that a later
        // position points to.
        if (!feedEntries.isEmpty() && !adFeedEntries.isEmpty()) {
            List<IFeedEntryEntity> newList = new ArrayList<>();
            newList.addAll(feedEntries);
            for (GPFeedAdEntity adEntity : adFeedEntries) {
                int adPosition = adEntity.getPosition();
                if (ListUtils.hasIndex(newList, adPosition)) {
                    ListUtils.insertAt(newList, adEntity, adPosition);
                }
            }
            return newList;
        } else {
            // With no entries or no ads, the same list object is returned without a copy.
            return (List<IFeedEntryEntity>) feedEntries;
        }
    }

    @Override
    protected void buildModels() {
        // A fresh map replaces adModelEntries only after the loop, so ids of ads from an earlier
        // build do not carry over.
        Map<Long, GPFeedAdEntity> ads = new HashMap<>();
        for (IFeedEntryEntity item : feedEntries) {
            if (item instanceof PostFeedEntryEntity) {
                new PostFeedEntryModel((PostFeedEntryEntity) item, viewContext, postViewConfig, postViewListener).addTo(this);
            } else if (item instanceof FeedEntryEntity) {
                FeedEntryEntity feedEntryEntity = (FeedEntryEntity) item;
                // A FeedEntryEntity gets its model type from its first data entity; with no data
                // it gets no model.
                Entity weight = CollectionsKt.firstOrNull(feedEntryEntity.getData());
                if (weight == null) continue;

                EntityId id = weight.getId();

                switch (id.getEntityType()) {
                    case REVIEW:
                        new ReviewFeedEntryModel(feedEntryEntity, viewContext, reviewItemViewConfig, reviewItemViewListener).addTo(this);
                        break;
                    case USER:
                        new UserSuggestionFeedEntryModel<>(feedEntryEntity, viewContext, delegate).addTo(this);
                        break;
                    case GOLFCLUB:
                        new GolfClubSuggestionFeedEntryModel<>(feedEntryEntity, viewContext, delegate).addTo(this);
                        break;
                    case AWGC:
                        new AWGFeedEntryModel(feedEntryEntity, viewContext, context).addTo(this);
                        break;
                    // Other entity types add no model.
                    default:
                        break;
                }
            } else if (item instanceof GPFeedAdEntity) {
                GPFeedAdEntity ad = (GPFeedAdEntity) item;
                FeedAdCellModel adModel = new FeedAdCellModel(ad, viewContext, pfBasicCellViewListener);
                adModel.addTo(this);
                // Keyed by the model's id, which onModelBound looks up.
                ads.put(adModel.id(), ad);
            } else if (item instanceof PFIFeedEntity) {
                new FeedItemCellModel((PFIFeedEntity) item, viewContext, pfBasicCellViewListener).addTo(this);
            } else
                Timber.w("unknown FeedEntry type: " + item.getClass().getName());
        }
        adModelEntries = ads;
    }

    @Override
    protected void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Requests at most one rebuild. The trigger is the first post whose author has the given id,
     * or the first entry whose data holds an entity with that id. Other entry types are not
     * checked.
     */
    public void onFollowStateChanged(Followable followable) {
        EntityId id = followable.getId();
        for (IFeedEntryEntity item : feedEntries) {
            if (item instanceof PostFeedEntryEntity) {
                if (Intrinsics.areEqual(id, ((PostFeedEntryEntity) item).getPost().getAuthor().getId())) {
                    requestModelBuild();
                    break;
                }
            } else if (item instanceof FeedEntryEntity) {
                List<Entity> data = ((FeedEntryEntity) item).getData();
                boolean contains = false;
                // Empty data counts as no match; otherwise the data entities are scanned for the
                // id.
                if (data instanceof Collection && data.isEmpty())
                    contains = false;
                else {
                    contains = false;
                    for (Entity entity : data) {
                        if (Intrinsics.areEqual(entity.getId(), id)) {
                            contains = true;
                            break;
                        }
                    }
                }

                if (contains) {
                    requestModelBuild();
                    break;
                }
            }
        }
    }

    /**
     * Any change that carries an entity triggers a rebuild, whether or not the club is in the
     * feed.
     */
    public void onGolfClubUpdated(GolfClubChange golfclubChange) {
        if (golfclubChange.getEntity() != null) {
            requestModelBuild();
        }
    }

    /**
     * Same scan as onFollowStateChanged, but a post matches on its own id rather than its
     * author's.
     */
    public void onLikeStateChanged(Likeable likeable, ReviewSession viewContext) {
        EntityId id = likeable.getId();
        for (IFeedEntryEntity item : feedEntries) {
            if (item instanceof PostFeedEntryEntity) {
                if (Intrinsics.areEqual(id, ((PostFeedEntryEntity) item).getPost().getId())) {
                    requestModelBuild();
                    break;
                }
            } else if (item instanceof FeedEntryEntity) {
                List<Entity> data = ((FeedEntryEntity) item).getData();
                boolean contains = false;
                if (data instanceof Collection && data.isEmpty())
                    contains = false;
                else {
                    contains = false;
                    for (Entity entity : data) {
                        if (Intrinsics.areEqual(entity.getId(), id)) {
                            contains = true;
                            break;
                        }
                    }
                }

                if (contains) {
                    requestModelBuild();
                    break;
                }
            }
        }
    }

    @Override
    protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position, EpoxyModel<?> previouslyBoundModel) {
        super.onModelBound(holder, model, position, previouslyBoundModel);
        // Only ad model ids are in the map, so other models get null and skip the ping.
        IFeedEntryEntity item = adModelEntries.get(model.id());
        // For an ad entry, its scroll tracking value is handed to pingUrl on every bind, so
        // rebinding repeats the call. The value is null when the ad has no tracking.
        if (item instanceof GPFeedAdEntity) {
            GPFeedAdTrackingEntity tracking = ((GPFeedAdEntity) item).getTracking();
            String scroll = tracking != null ? tracking.getScroll() : null;

            this.delegate.pingUrl(context, scroll);
        }
    }

    /**
     * Rebuilds whenever a user was loaded, without checking the feed.
     */
    public void onUserUpdated(UserLoadResult uLoadRes) {
        if (uLoadRes.getUser() != null) {
            requestModelBuild();
        }
    }

    /**
     * Marks the author as followed on every matching post, not only the first, when the author is
     * a PFUserEntity. Each call sets followed to true, and the method requests no rebuild itself.
     */
    public void pfOnDidFollowAuthorChanged(EntityId author, ReviewSession sess) {

        for (IFeedEntryEntity item : feedEntries) {
            if (item instanceof PFFeedPostEntity) {
                PFIFeedEntity feedItem = (PFFeedPostEntity) item;
                if (Intrinsics.areEqual(((PFPostEntity) feedItem.getEntity()).getAuthor().getId(), author)) {
                    PFSomeId someAuthor = ((PFPostEntity) feedItem.getEntity()).getAuthor();
                    PFUserEntity user = someAuthor instanceof PFUserEntity ? (PFUserEntity) someAuthor : null;

                    if (user != null) {
                        user.setFollowed(true);
                    }
                }
            }
        }
    }

    /**
     * Updates only the first post with the given id: liked becomes true and the count grows by
     * one, for example from 7 to 8. No rebuild is requested.
     */
    public void pfOnDidLikeChanged(EntityId entity, ReviewSession sess) {

        for (IFeedEntryEntity item : feedEntries) {
            if (item instanceof PFFeedPostEntity) {
                PFIFeedEntity feedItem = (PFFeedPostEntity) item;
                if (Intrinsics.areEqual(((PFPostEntity) feedItem.getEntity()).getId(), entity)) {
                    ((PFPostEntity) feedItem.getEntity()).setLiked(true);
                    ((PFPostEntity) feedItem.getEntity()).setLikesCount(((PFPostEntity) feedItem.getEntity()).getLikesCount() + 1);
                    break;
                }
            }
        }
    }

    /**
     * Counterpart of pfOnDidLikeChanged: the first matching post is unliked and its count drops by
     * one, for example from 8 to 7, with no rebuild requested.
     */
    public void pfOnDidUnlikeChanged(EntityId entity, ReviewSession sess) {

        for (IFeedEntryEntity item : feedEntries) {
            if (item instanceof PFFeedPostEntity) {
                PFIFeedEntity feedItem = (PFFeedPostEntity) item;
                if (Intrinsics.areEqual(((PFPostEntity) feedItem.getEntity()).getId(), entity)) {
                    ((PFPostEntity) feedItem.getEntity()).setLiked(false);
                    ((PFPostEntity) feedItem.getEntity()).setLikesCount(((PFPostEntity) feedItem.getEntity()).getLikesCount() - 1);
                    break;
                }
            }
        }
    }

    public final void scrollToTop() {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this.context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // LinearSmoothScroller reads this as milliseconds per pixel. At 480 dpi it gives
                // about 0.0002 ms, so even a long list reaches the top almost at once.
                return 0.1F / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(0);
        RecyclerView rv = this.recyclerView;
        // Skipped without error when not attached or when there is no layout manager.
        if (rv != null) {
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.startSmoothScroll(smoothScroller);
            }
        }
    }

    /**
     * Order matters. The ads are replaced first, then the entries and AWGC widgets form the new
     * list. That list must be stored in feedEntries before handleAds runs, because handleAds reads
     * the field.
     */
    public final void setFeedEntries(List<? extends IFeedEntryEntity> entries, List<GPFeedAdEntity> adEntries, boolean overrideAds) {
        if (overrideAds) {
            adFeedEntries.clear();
            // A copy of adEntries is stored, so later changes to the caller's list do not affect
            // the ads.
            adFeedEntries.addAll(CollectionsKt.toList(adEntries));
        }

        List<IFeedEntryEntity> newList = new ArrayList<>();
        newList.addAll(entries);

        // AWGC entries go to fixed positions, capped by the current list size
        if (!entries.isEmpty()) {
            // The top widget needs ensureTournaments to succeed for the session and getAwgc to
            // return non-null.
            if (AwgcWidgetData.getEmpty().ensureTournaments(null, viewContext)) {
                AWGC topAwgc = AwgcWidgetData.getEmpty().getAwgc();
                if (topAwgc != null) {
                    // For example, 3 entries put it at index 3, the end of the list, while 20
                    // entries put it at index 5.
                    int topPos = newList.size() <= 5 ? newList.size() : 5;
                    newList.add(topPos, topAwgc);
                }
            }

            // The bottom widget does not depend on ensureTournaments. Its index counts a top
            // widget already added; for example 20 entries plus the top widget put it at index 11.
            AWGC bottomAwgc = AwgcWidgetData.getEmpty().getMockAwgc();
            if (bottomAwgc != null) {
                int bottomPos = newList.size() <= 11 ? newList.size() : 11;
                newList.add(bottomPos, bottomAwgc);
            }
        }

        this.feedEntries = newList;
        // handleAds reads the field just set, then its merged result replaces it.
        this.feedEntries = handleAds();

        requestModelBuild();
        if (overrideAds) {
            // Only a call that replaced the ads scrolls back to the top.
            scrollToTop();
        }
    }

}
