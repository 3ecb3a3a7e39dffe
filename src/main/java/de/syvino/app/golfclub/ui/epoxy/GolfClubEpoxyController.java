/*
 * Builds the golf club profile screen as an Epoxy model list, in this order: header, optional
 * tournament block, media gallery, followee check-ins, members, then one row per feed entry.
 * Callers store the club with setGolfClub and the feed with setFeedEntries or addFeedEntries;
 * these setters only change state, and buildModels reads it whenever a build is requested. The
 * event handlers and the AWGC fetch callback call requestModelBuild only when the changed entity's
 * id is the club's own or appears in something the screen shows. GolfClubProfileHeaderListener
 * reads the context and delegate fields to route header clicks to GolfClubActions.
 */
package de.syvino.app.golfclub.ui.epoxy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.PostViewActionHandler;
import de.syvino.app.cat.base.ui.widget.awgc.AwgcWidgetData;
import de.syvino.app.cat.base.ui.widget.awgc.TournamentItem;
import de.syvino.app.cat.base.ui.widget.item.ImageGalleryItem;
import de.syvino.app.cat.base.ui.widget.item.UserSuggestionModel;
import de.syvino.app.golfclubfollow.GolfClubChange;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGC;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.EntityType;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.Likeable;
import de.syvino.app.data.entity.feed.FeedEntryEntity;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserLoadResult;
import de.syvino.app.drawable2.R;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.entitylist.ListType;
import de.syvino.app.feed.adapter.item.GolfClubSuggestionFeedEntryModel;
import de.syvino.app.feed.adapter.item.PostFeedEntryModel;
import de.syvino.app.feed.adapter.item.UserSuggestionFeedEntryModel;
import de.syvino.app.golfclub.ui.GolfClubActions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Главный адаптер, отображающий профиль клуба
 */
public final class GolfClubEpoxyController extends EpoxyController {

    /**
     * Package-visible: GolfClubProfileHeaderListener reads it to resolve title strings, and it is
     * also used here for labels and the AWGC fetch.
     */
    final Context context;
    private final ReviewSession viewContext;
    /**
     * Receives navigation and tracking calls from the section models, the header listener and the
     * post action handler.
     */
    final GolfClubActions delegate;

    /**
     * Rows are emitted in list order after the profile sections. The controller owns this list;
     * the setters copy elements into it rather than keeping the caller's list.
     */
    private final List<IFeedEntryEntity> feedEntries;

    private final GolfClubProfileHeaderListener golfClubProfileHeaderListener;

    private final PostViewConfig postViewConfig;

    private final PostViewActionHandler<GolfClubActions> postViewListener;

    /**
     * While null, buildModels emits no models and every event handler returns without rebuilding.
     */
    private GolfClubEntity golfClub;

    /**
     * Set only from the loadCLubAWGC callback with a non-null result; while null, no tournament
     * block is shown.
     */
    private AWGC awgcClub;

    public GolfClubEpoxyController(Context context, ReviewSession view,
                                   GolfClubActions actions) {
        this.context = context;
        this.viewContext = view;
        this.delegate = actions;
        // With duplicate filtering on, Epoxy drops models whose ids repeat within one build
        // instead of failing the build.
        setFilterDuplicates(true);

        this.feedEntries = new ArrayList<>();

        // Passing this gives the header listener access to context and delegate, so the controller
        // must be fully assigned first.
        this.golfClubProfileHeaderListener = new GolfClubProfileHeaderListener(this);
        // One config and one action handler are shared by every post row in every build.
        this.postViewConfig = new PostViewConfig();
        this.postViewListener = new PostViewActionHandler<>(delegate);
    }

    /**
     * Appends without clearing and does not request a build; the caller must call
     * requestModelBuild to show the new entries.
     */
    public final void addFeedEntries(List<? extends IFeedEntryEntity> feedEntries) {
        this.feedEntries.addAll(feedEntries);
    }

    @Override
    protected void buildModels() {

        // The field is read once into a local so one build works on a single club object. The
        // order of the addTo calls below is the order of rows on screen.
        GolfClubEntity golfClub = this.golfClub;
        if (golfClub == null) return;

        new GolfClubEpoxyModel<>(golfClub, viewContext,
                golfClubProfileHeaderListener)
                .addTo(this);

        AWGC awgcClub = this.awgcClub;
        if (awgcClub != null) {
            // The tournament block needs a non-null, non-empty tournament list; a null list and an
            // empty list both skip it.
            if (!(awgcClub.getTournaments() == null ||
                    awgcClub.getTournaments().isEmpty())) {
                // The first TournamentItem argument is always 0 here.
                long cnt = 0;
                List<AWGCTournament> tournaments = awgcClub.getTournaments();
                new TournamentItem(cnt, tournaments, context, viewContext).addTo(this);
            }
        }

        // отобразить галерею медиа клуба
        List<MediaEntity> media = golfClub.getMedia();
        // With no loaded media the whole gallery, including its title, is omitted.
        if (!media.isEmpty()) {

            // Stays null when every media item is already loaded, so the gallery offers no link to
            // the full list. Example: 6 loaded of a media count of 20 gives a ListType.Media link;
            // 20 of 20 gives none.
            EntityListArgs mediaListArgs = null;

            // переход на полный список медиа
            if (media.size() < golfClub.getMediaCount()) {
                mediaListArgs = new EntityListArgs.FromListType(
                        new ListType.Media(golfClub.getId()), null);
            }

            List<MediaEntity> mediaItems = golfClub.getMedia();

            new ImageGalleryItem<>(mediaItems, 1657172709, viewContext,
                    delegate, context.getString(R.string.label_most_recent_photos),
                    mediaListArgs, null).addTo(this);
        }

        // отобразить недавние чекины подписок
        if (!golfClub.getFolloweeCheckins().isEmpty()) {

            EntityListArgs checkinsListArgs = null;

            // The full check-ins list link appears only above 3: a count of 3 leaves it null, a
            // count of 4 links to ListType.FolloweeCheckins.
            if (golfClub.getFolloweeCheckinsCount() > 3) {
                checkinsListArgs = new EntityListArgs.FromListType(
                        new ListType.FolloweeCheckins(golfClub.getId()), null);
            }

            new UserSuggestionModel<>(golfClub.getFolloweeCheckins(), 2013274756,
                    viewContext, delegate, context.getString(R.string.label_last_seen),
                    checkinsListArgs, false, false, AnalyticsEvent.EventSource.NONE).addTo(this);
        }

        // отобразить участников клуба
        if (!golfClub.getMembers().isEmpty()) {

            EntityListArgs membersListArgs = null;

            // Same threshold as check-ins: more than 3 members adds a link to ListType.Members,
            // otherwise the section shows without one.
            if (golfClub.getMembersCount() > 3) {
                membersListArgs = new EntityListArgs.FromListType(
                        new ListType.Members(golfClub.getId()), null);
            }

            new UserSuggestionModel<>(golfClub.getMembers(), 948881689,
                    viewContext, delegate, context.getString(R.string.label_members),
                    membersListArgs, false, true, AnalyticsEvent.EventSource.NONE).addTo(this);
        }

        // обработать фиды, привязанные к клубу
        for (IFeedEntryEntity feed : feedEntries) {

            // Post entries get a post row; other FeedEntryEntity entries are routed by the entity
            // type of their first data item; anything else is logged and produces no row.
            if (feed instanceof PostFeedEntryEntity) {
                // Display posts
                PostFeedEntryEntity post = (PostFeedEntryEntity)feed;
                new PostFeedEntryModel(post, viewContext, postViewConfig,
                        postViewListener).addTo(this);
            } else if (feed instanceof FeedEntryEntity) {

                FeedEntryEntity checkin = (FeedEntryEntity)feed;
                // Entries with no data are skipped before first() is called, since Kotlin's first
                // throws on an empty list.
                if (checkin.getData().isEmpty()) continue;
                EntityType type = CollectionsKt.first(checkin.getData()).getId().getEntityType();

                // USER and GOLFCLUB each get a suggestion row; every other entity type is skipped
                // silently.
                switch (type) {
                    case USER:
                        // User item
                        new UserSuggestionFeedEntryModel<>(checkin, viewContext, delegate).addTo(this);
                        break;
                    case GOLFCLUB:
                        // GolfClub item
                        new GolfClubSuggestionFeedEntryModel<>(checkin, viewContext, delegate).addTo(this);
                        break;
                    default:
                        break;
                }
            } else {
                // The runtime class name is logged at info level so unexpected entry types show up
                // in logs without breaking the build.
                String type = feed.getClass().getName();
                Timber.i("unknown FeedEntry type: " + type);
            }
        }
    }

    public final GolfClubEntity getGolfClub() {
        return golfClub;
    }

    /**
     * The fetch goes through the empty AwgcWidgetData companion instance. A non-null result
     * replaces awgcClub and triggers a rebuild; a null result keeps whatever tournaments were
     * shown before.
     */
    public final void loadCLubAWGC(String awgcLeagueId){

        Function1<AWGC, Unit> callback = new Function1<AWGC, Unit>() {
            @Override
            public Unit invoke(AWGC result) {

                if (result != null) {
                    awgcClub = result;
                    requestModelBuild();
                }

                return Unit.INSTANCE;
            }
        };

        AwgcWidgetData.Companion.getEmpty().fetchAwgc(context, awgcLeagueId, callback);
    }

    /**
     * Rebuilds when the changed id is the club itself; otherwise the club's user and nearby-club
     * lists are scanned, and the first match ends the scanning. Example: a user found only among
     * members misses the followers and check-ins scans, sets modelChanged in the members scan,
     * skips the rest and triggers a rebuild.
     */
    public void onFollowStateChanged(Followable followable) {
        GolfClubEntity golfClub = this.golfClub;
        if (golfClub == null) {
            return;
        }

        boolean modelChanged = false;
        EntityId id = followable.getId();

        // should rebuild a list if the golfClub is followed / unfollowed
        if (!Intrinsics.areEqual(golfClub.getId(), id)) {
            // check is a follower in the golfClub details
            if (!modelChanged) {
                List<UserEntity> followers = golfClub.getFollowers();
                boolean found = false;
                // A List is always a Collection, so this reduces to a non-empty test; an empty
                // list leaves found false and the next list is tried.
                if (!(followers instanceof Collection) || !((Collection)followers).isEmpty()) {
                    Iterator iterator = followers.iterator();

                    while(iterator.hasNext()) {
                        UserEntity f = (UserEntity)iterator.next();
                        if (Intrinsics.areEqual(f.getId(), id)) {
                            found = true;
                            break;
                        }
                    }
                }

                modelChanged = found;
            }

            // check in checkins
            if (!modelChanged) {
                List<UserEntity> checkins = golfClub.getFolloweeCheckins();
                boolean found = false;
                if (!(checkins instanceof Collection) || !((Collection)checkins).isEmpty()) {
                    Iterator iterator = checkins.iterator();

                    while(iterator.hasNext()) {
                        UserEntity f = (UserEntity)iterator.next();
                        if (Intrinsics.areEqual(f.getId(), id)) {
                            found = true;
                            break;
                        }
                    }
                }

                modelChanged = found;
            }

            // check in members
            if (!modelChanged) {
                List<UserEntity> members = golfClub.getMembers();
                boolean found = false;
                if (!(members instanceof Collection) || !((Collection)members).isEmpty()) {
                    Iterator iterator = members.iterator();

                    while(iterator.hasNext()) {
                        UserEntity f = (UserEntity)iterator.next();
                        if (Intrinsics.areEqual(f.getId(), id)) {
                            found = true;
                            break;
                        }
                    }
                }

                modelChanged = found;
            }

            // check in followers
            if (!modelChanged) {
                List<UserEntity> followers = golfClub.getFollowers();
                boolean found = false;
                if (!(followers instanceof Collection) || !((Collection)followers).isEmpty()) {
                    Iterator iterator = followers.iterator();

                    while(iterator.hasNext()) {
                        UserEntity f = (UserEntity)iterator.next();
                        if (Intrinsics.areEqual(f.getId(), id)) {
                            found = true;
                            break;
                        }
                    }
                }

                modelChanged = found;
            }

            // check in nearby golf clubs
            if (!modelChanged) {
                List<GolfClubEntity> nearbyClubs = golfClub.getGolfClubsNearby();
                boolean found = false;
                if (!(nearbyClubs instanceof Collection) || !((Collection)nearbyClubs).isEmpty()) {
                    Iterator iterator = nearbyClubs.iterator();

                    while(iterator.hasNext()) {
                        GolfClubEntity f = (GolfClubEntity)iterator.next();
                        if (Intrinsics.areEqual(f.getId(), id)) {
                            found = true;
                            break;
                        }
                    }
                }

                modelChanged = found;
            }

            // nothing found
            if (!modelChanged) {
                return;
            }
        }

        requestModelBuild();
    }

    /**
     * Rebuilds when the changed club is this club or one of its nearby clubs. A change without an
     * entity yields a null id, so a rebuild then happens only if a compared id is also null.
     */
    public void onGolfClubUpdated(GolfClubChange change) {
        GolfClubEntity golfClub = this.golfClub;
        if (golfClub == null) {
            return;
        }

        GolfClubEntity updatedClub = change.getEntity();
        EntityId id = updatedClub != null ? updatedClub.getId() : null;

        // should rebuild a list if the golfClub itself was updated
        if (!Intrinsics.areEqual(golfClub.getId(), id)) {
            // check in nearby golf clubs
            List<GolfClubEntity> nearbyClubs = golfClub.getGolfClubsNearby();
            boolean found = false;
            if (!(nearbyClubs instanceof Collection) || !((Collection)nearbyClubs).isEmpty()) {
                Iterator iterator = nearbyClubs.iterator();

                while(iterator.hasNext()) {
                    GolfClubEntity f = (GolfClubEntity)iterator.next();
                    if (Intrinsics.areEqual(f.getId(), id)) {
                        found = true;
                        break;
                    }
                }
            }

            // nothing found
            if (!found) {
                return;
            }
        }

        requestModelBuild();
    }

    /**
     * Only post entries are checked, by the id of their post; check-in and suggestion entries
     * never trigger a rebuild here, and nothing happens while no club is set.
     */
    public void onLikeStateChanged(Likeable likeable, ReviewSession context) {
        if (golfClub == null) {
            return;
        }

        boolean modelChanged = false;
        EntityId id = likeable.getId();

        // есть ли в фиде пост с этим id
        if (!modelChanged) {
            List<IFeedEntryEntity> entries = this.feedEntries;

            boolean found = false;
            if (!(entries instanceof Collection) || !((Collection)entries).isEmpty()) {
                Iterator iterator = entries.iterator();

                while(iterator.hasNext()) {
                    Object entry = iterator.next();
                    if ((entry instanceof PostFeedEntryEntity) &&
                            Intrinsics.areEqual(((PostFeedEntryEntity)entry).getPost().getId(), id)) {
                        found = true;
                        break;
                    }
                }
            }

            modelChanged = found;
        }

        if (modelChanged) {
            this.requestModelBuild();
        }
    }

    /**
     * Checks followers, members and followee check-ins, in that order, stopping at the first
     * match. Nearby clubs are not scanned, and a result without a user never triggers a rebuild.
     */
    public void onUserUpdated(UserLoadResult user) {
        GolfClubEntity golfClub = this.golfClub;
        if (golfClub == null) {
            return;
        }

        boolean modelChanged = false;
        UserEntity updatedUser = user.getUser();
        if (updatedUser != null) {
            EntityId id = updatedUser.getId();

            // Проверить является ли подписчиком
            if (!modelChanged) {
                List<UserEntity> followers = golfClub.getFollowers();
                boolean found = false;
                if (!(followers instanceof Collection) || !((Collection)followers).isEmpty()) {
                    Iterator iterator = followers.iterator();

                    while(iterator.hasNext()) {
                        UserEntity f = (UserEntity)iterator.next();
                        if (Intrinsics.areEqual(f.getId(), id)) {
                            found = true;
                            break;
                        }
                    }
                }

                modelChanged = found;
            }

            // Проверить является ли участником

            if (!modelChanged) {
                List<UserEntity> members = golfClub.getMembers();
                boolean found = false;
                if (!(members instanceof Collection) || !((Collection)members).isEmpty()) {
                    Iterator iterator = members.iterator();

                    while(iterator.hasNext()) {
                        UserEntity f = (UserEntity)iterator.next();
                        if (Intrinsics.areEqual(f.getId(), id)) {
                            found = true;
                            break;
                        }
                    }
                }

                modelChanged = found;
            }

            // Проверить среди чекинов
            if (!modelChanged) {
                List<UserEntity> checkins = golfClub.getFolloweeCheckins();
                boolean found = false;
                if (!(checkins instanceof Collection) || !((Collection)checkins).isEmpty()) {
                    Iterator iterator = checkins.iterator();

                    while(iterator.hasNext()) {
                        UserEntity f = (UserEntity)iterator.next();
                        if (Intrinsics.areEqual(f.getId(), id)) {
                            found = true;
                            break;
                        }
                    }
                }

                modelChanged = found;
            }
        }

        if (modelChanged) {
            this.requestModelBuild();
        }
    }

    /**
     * Replaces the contents but keeps the same list instance, and does not request a build.
     */
    public final void setFeedEntries(List<? extends IFeedEntryEntity> posts) {
        feedEntries.clear();
        feedEntries.addAll(posts);
    }

    /**
     * Does not request a build; setting null empties the screen on the next build.
     */
    public final void setGolfClub(GolfClubEntity golfClub) {
        this.golfClub = golfClub;
    }
}
