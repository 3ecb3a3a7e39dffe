/*
 * Builds the Epoxy model list for a user profile screen: a header, then optional rows for recent
 * media, played golf clubs, followed users and followed golf clubs, then one model per stored feed
 * entry. The user and feed entries are set from outside and read on each build; the setters do not
 * start a rebuild themselves. Callbacks for follow, golf club, user and like changes check whether
 * the changed entity appears on the shown profile and call requestModelBuild only then. Item
 * actions reach the delegate directly or through handlers created once in the constructor.
 */
package de.syvino.app.user.ui.epoxy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.PostViewActionHandler;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.cat.base.ui.widget.item.GolfClubSuggestionItem;
import de.syvino.app.cat.base.ui.widget.item.ImageGalleryItem;
import de.syvino.app.cat.base.ui.widget.item.UserSuggestionModel;
import de.syvino.app.cat.base.ui.widget.review.ReviewActionHandler;
import de.syvino.app.cat.base.ui.widget.review.ReviewItemView;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.feed.FeedEntryEntity;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserLoadResult;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.entitylist.ListType;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.golfclubfollow.GolfClubChange;
import de.syvino.app.feed.adapter.item.GolfClubSuggestionFeedEntryModel;
import de.syvino.app.feed.adapter.item.PostFeedEntryModel;
import de.syvino.app.feed.adapter.item.ReviewFeedEntryModel;
import de.syvino.app.feed.adapter.item.UserSuggestionFeedEntryModel;
import de.syvino.app.resources.R;
import de.syvino.app.user.ui.UserView;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate must fill four roles at once, because it is handed to widgets and handlers that
 * each need a different one of them.
 */
public final class UserEpoxyController<T extends InteractionListener & UserView & ActionTarget & EntityActions> extends EpoxyController {

    /**
     * Null until setUser is called; while null, builds add no models and every change callback
     * returns early.
     */
    private UserEntity user;
    /**
     * Owned mutable list; setFeedEntries replaces its content, while addFeedEntries appends
     * without checking for entries already present.
     */
    private final List<IFeedEntryEntity> feedEntries;

    private final Context context;
    private final ReviewSession viewContext;
    /**
     * Package-visible so the header listener and the follow action can reach the delegate through
     * the controller.
     */
    final T delegate;

    /**
     * These listeners and configs are created once and reused by every build, so models from
     * different passes share the same instances.
     */
    private final UserProfileHeaderListener userProfileHeaderListener;
    private final PostViewConfig postViewConfig;
    private final ReviewItemView.ReviewItemModel reviewItemViewConfig;
    private final PostViewActionHandler<T> postViewListener;
    private final ReviewActionHandler<T> reviewItemViewListener;

    public UserEpoxyController(Context context, ReviewSession viewContext, T delegate) {
        this.context = context;
        this.viewContext = viewContext;
        this.delegate = delegate;

        // Lets Epoxy remove models added with a repeated id during one build.
        setFilterDuplicates(true);

        this.feedEntries = new ArrayList<>();
        this.userProfileHeaderListener = new UserProfileHeaderListener(this);
        this.postViewConfig = new PostViewConfig();
        // Review cards show at most three lines of text and four tags, with follow, comment and
        // menu controls visible and the card clickable; the label is read from resources once,
        // here.
        this.reviewItemViewConfig = new ReviewItemView.ReviewItemModel() {
            private final String allReviewsText = context.getString(de.syvino.app.feed.ui.R.string.action_all_reviews);

            @Override
            public String getText() {
                return allReviewsText;
            }

            @Override
            public Integer getMaxLines() {
                return 3;
            }

            @Override
            public Integer getMaxTags() {
                return 4;
            }

            @Override
            public Boolean isFollowVisible() {
                return true;
            }

            @Override
            public Boolean isCommentVisible() {
                return true;
            }

            @Override
            public Boolean isOverallOnly() {
                return false;
            }

            @Override
            public Boolean isMenuVisible() {
                return true;
            }

            @Override
            public boolean isClickable() {
                return true;
            }
        };
        this.postViewListener = new PostViewActionHandler<>(this.delegate);
        this.reviewItemViewListener = new ReviewActionHandler<>(this.delegate);
    }

    /**
     * No rebuild is requested here; the new entries appear on the next build.
     */
    public final void addFeedEntries(List<? extends IFeedEntryEntity> feedEntries) {
        this.feedEntries.addAll(feedEntries);
    }

    @Override
    protected void buildModels() {
        UserEntity user = this.user;
        if (user == null) {
            return;
        }

        // True only when the played count is below one, e.g. 0 gives true and 1 gives false; the
        // header receives it as a flag.
        final boolean showFindGolfClub = user.getGolfClubsPlayedCount() < 1;
        new UserProfileHeaderModel(user, viewContext, 1216225589, showFindGolfClub, userProfileHeaderListener).addTo(this);

        // Image gallery

        if (!user.getMedia().isEmpty()) {
            // The gallery row needs at least one loaded item; a full-list link is passed only when
            // fewer items are loaded than the user's total, e.g. 6 loaded of 20 gives a Media list
            // for this user, while 20 of 20 gives null.
            EntityListArgs listArgs = null;
            if (user.getMedia().size() < user.getMediaCount()) {
                listArgs = new EntityListArgs.FromListType(new ListType.Media(user.getId()), null);
            }

            new ImageGalleryItem<>(
                    user.getMedia(),
                    1928821360,
                    viewContext,
                    delegate,
                    context.getString(R.string.label_most_recent_photos),
                    listArgs,
                    true
            ).addTo(this);
        }

        // GolfClub played

        if (!user.getGolfClubsPlayed().isEmpty()) {
            EntityListArgs listArgs = null;
            // Unlike the other rows, the own profile always gets the full-list link, even when
            // every played club is already loaded.
            if (user.isMe() || user.getGolfClubsPlayed().size() < user.getGolfClubsPlayedCount()) {
                listArgs = new EntityListArgs.FromListType(new ListType.GolfClubsPlayed(user.getId()), null);
            }

            new GolfClubSuggestionItem<>(
                    user.getGolfClubsPlayed(),
                    1281379383,
                    viewContext,
                    delegate,
                    context.getString(R.string.label_golfclubs_played),
                    listArgs,
                    false,
                    false
            ).addTo(this);
        }

        // followee users

        if (!user.getFolloweeUsers().isEmpty()) {
            EntityListArgs listArgs = null;
            // Same rule as the gallery: a link only when the loaded count is below the total.
            if (user.getFolloweeUsers().size() < user.getFolloweeUsersCount()) {
                listArgs = new EntityListArgs.FromListType(new ListType.FolloweeUsers(user.getId()), null);
            }

            new UserSuggestionModel<>(
                    user.getFolloweeUsers(),
                    -743309222,
                    viewContext,
                    delegate,
                    context.getString(R.string.label_followed_users),
                    listArgs,
                    false,
                    true,
                    AnalyticsEvent.EventSource.FOLLOWEES
            ).addTo(this);
        }

        // followee golf clubs

        if (!user.getFolloweeGolfClubs().isEmpty()) {
            EntityListArgs listArgs = null;
            if (user.getFolloweeGolfClubs().size() < user.getFolloweeGolfClubsCount()) {
                listArgs = new EntityListArgs.FromListType(new ListType.FolloweeGolfClubs(user.getId()), null);
            }

            new GolfClubSuggestionItem<>(
                    user.getFolloweeGolfClubs(),
                    1367759021,
                    viewContext,
                    delegate,
                    context.getString(R.string.label_followed_golfclubs),
                    listArgs,
                    false,
                    false
            ).addTo(this);
        }

        // Feed models come after the profile rows in list order; post entries share one post
        // config, grouped entries pick their model by item type, and any other type is only
        // logged.
        for (final IFeedEntryEntity entry : this.feedEntries) {
            if (entry instanceof PostFeedEntryEntity) {
                new PostFeedEntryModel(
                        (PostFeedEntryEntity) entry,
                        viewContext,
                        postViewConfig,
                        postViewListener
                ).addTo(this);
            } else if (entry instanceof FeedEntryEntity) {
                final FeedEntryEntity feedEntry = (FeedEntryEntity) entry;
                // An empty group has no first item to decide its type, so it is skipped before
                // first() would fail.
                if (feedEntry.getData().isEmpty()) continue;
                // Only the first item's type is checked and the whole group goes to that type's
                // model; types other than user, golf club or review add nothing.
                final EntityType type = CollectionsKt.first(feedEntry.getData()).getId().getEntityType();
                switch (type) {
                    case USER:
                        new UserSuggestionFeedEntryModel<>(
                                feedEntry,
                                viewContext,
                                delegate
                        ).addTo(this);
                        break;

                    case GOLFCLUB:
                        new GolfClubSuggestionFeedEntryModel<>(
                                feedEntry,
                                viewContext,
                                delegate
                        ).addTo(this);
                        break;

                    case REVIEW:
                        new ReviewFeedEntryModel(
                                feedEntry,
                                viewContext,
                                reviewItemViewConfig,
                                reviewItemViewListener
                        ).addTo(this);
                        break;
                }
            } else {
                Timber.w("unknown FeedEntry type: " + entry.getClass().getName());
            }
        }
    }

    /**
     * Rebuilds when the changed followable is the shown user or appears among their followed
     * users, followed clubs, followers or played clubs; any other id leaves the list as it is.
     */
    public void onFollowStateChanged(Followable followable) {
        final UserEntity user = this.user;
        if (user == null) {
            return;
        }

        final EntityId followableId = followable.getId();
        // A change to the shown user itself rebuilds at once, without the list scans.
        if (!user.getId().equals(followableId)) {
            final boolean requestBuild =
                    (user.getFolloweeUsers().stream().anyMatch(f -> f.getId().equals(followableId))) ||
                    (user.getFolloweeGolfClubs().stream().anyMatch(f -> f.getId().equals(followableId))) ||
                    (user.getFollowers().stream().anyMatch(f -> f.getId().equals(followableId))) ||
                    (user.getGolfClubsPlayed().stream().anyMatch(f -> f.getId().equals(followableId)));

            if (!requestBuild) {
                return;
            }
        }

        requestModelBuild();
    }

    /**
     * Ignores changes that carry no entity; rebuilds when the club is the user's own golf club or
     * is among the followed or played clubs.
     */
    public void onGolfClubUpdated(GolfClubChange golfClubChange) {
        final UserEntity user = this.user;
        if (user == null) {
            return;
        }

        final GolfClubEntity golfClub = golfClubChange.getEntity();
        if (golfClub == null) {
            return;
        }

        final EntityId golfClubId = golfClub.getId();
        // With no own club set there is nothing to match, so the scans alone decide.
        if (user.getMyGolfClub() == null || !user.getMyGolfClub().getId().equals(golfClubId)) {
            final boolean requestBuild =
                    (user.getFolloweeGolfClubs().stream().anyMatch(f -> f.getId().equals(golfClubId))) ||
                    (user.getGolfClubsPlayed().stream().anyMatch(f -> f.getId().equals(golfClubId)));

            if (!requestBuild) {
                return;
            }
        }

        requestModelBuild();
    }

    /**
     * Rebuilds for the shown user, or for a follower or followed user whose id matches the update.
     */
    public void onUserUpdated(UserLoadResult userUpdate) {
        final UserEntity user = this.user;
        if (user == null) {
            return;
        }

        // A result without a user yields a null id; by the equals contract no non-null id equals
        // null, so such an update does not match any of these ids.
        final EntityId userId = userUpdate.getUser() != null ? userUpdate.getUser().getId() : null;
        if (!user.getId().equals(userId)) {
            final boolean requestBuild =
                    (user.getFollowers().stream().anyMatch(f -> f.getId().equals(userId))) ||
                    (user.getFolloweeUsers().stream().anyMatch(f -> f.getId().equals(userId)));

            if (!requestBuild) {
                return;
            }
        }

        requestModelBuild();
    }

    /**
     * Scans the feed for the liked entity: a post entry matches on its post id, a grouped entry on
     * any item's id; the first match requests one rebuild and ends the scan.
     */
    public void onLikeStateChanged(Likeable likeable, ReviewSession context) {
        if (this.user == null) {
            return;
        }

        final EntityId likeableId = likeable.getId();
        for (final IFeedEntryEntity entry : this.feedEntries) {
            if (entry instanceof PostFeedEntryEntity) {
                if (likeableId.equals(((PostFeedEntryEntity) entry).getPost().getId())) {
                    requestModelBuild();
                    break;
                }
            } else if (entry instanceof FeedEntryEntity) {
                boolean requestBuild =
                        (((FeedEntryEntity) entry).getData().stream().anyMatch(e -> e.getId().equals(likeableId)));
                if (requestBuild) {
                    requestModelBuild();
                    break;
                }
            }
        }
    }

    /**
     * No rebuild is requested; the new user shows after the next requestModelBuild.
     */
    public final void setUser(UserEntity user) {
        this.user = user;
    }

    public final UserEntity getUser() {
        return this.user;
    }

    /**
     * Clears and refills in place, so the field keeps the same list object; no rebuild is
     * requested.
     */
    public final void setFeedEntries(List<? extends IFeedEntryEntity> feedEntries) {
        this.feedEntries.clear();
        this.feedEntries.addAll(feedEntries);
    }
}
