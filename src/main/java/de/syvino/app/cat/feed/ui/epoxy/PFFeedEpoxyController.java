/*
 * Turns a list of feed entities into Epoxy cell models and updates those entities when follow,
 * like and unlike events arrive. setFeedEntries stores the list and schedules a rebuild, after
 * which buildModels walks it in order and adds one FeedItemCellModel per recognised entry. The
 * three pfOn handlers walk the same list and change the post or author objects in place. They do
 * not request a rebuild themselves.
 */
package de.syvino.app.cat.feed.ui.epoxy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.PFBasicCellActionHandler;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.adapter.item.FeedItemCellModel;
import de.syvino.app.data.api.syvino.PFData.PFFeed.PFIFeedData;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFFeedPostEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFIFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFPostEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.PFEntityProtocol;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.Iterator;
import java.util.List;

public final class PFFeedEpoxyController extends EpoxyController {
    private final Context context;
    private final ReviewSession viewContext;
    private final FeedCallbacks delegate;
    /**
     * One listener wraps the delegate and is handed to every cell model built, so cell actions all
     * reach the same FeedCallbacks.
     */
    private final PFBasicCellActionHandler<FeedCallbacks> pfBasicCellViewListener;
    /**
     * Replaced as a whole by setFeedEntries and read by buildModels and by every event handler.
     */
    private List<? extends Entity> feedEntries;

    public PFFeedEpoxyController(Context context, ReviewSession viewContext, FeedCallbacks delegate) {
        this.context = context;
        this.viewContext = viewContext;
        this.delegate = delegate;
        // With duplicate filtering on, Epoxy drops a model whose id repeats an earlier one in the
        // same build instead of failing the build.
        this.setFilterDuplicates(true);
        // Starting with an empty list lets buildModels and the handlers iterate safely before
        // setFeedEntries is first called.
        this.feedEntries = CollectionsKt.emptyList();
        this.pfBasicCellViewListener = new PFBasicCellActionHandler(this.delegate);
    }

    @Override
    protected void buildModels() {
        Iterator iterator = this.feedEntries.iterator();

        while (iterator.hasNext()) {
            Entity entry = (Entity) iterator.next();
            // PFIFeedEntity is checked first, so an entry that matches both types is used directly
            // and is not wrapped in PFIFeedData.
            if (entry instanceof PFIFeedEntity) {
                (new FeedItemCellModel((PFIFeedEntity) entry, this.viewContext, this.pfBasicCellViewListener)).addTo(this);
            } else if (entry instanceof PFEntityProtocol) {
                (new FeedItemCellModel(new PFIFeedData((PFEntityProtocol) entry), this.viewContext, this.pfBasicCellViewListener)).addTo(this);
            } else {
                // Entries of any other type are logged and skipped, so they produce no cell and
                // the rest of the feed still builds.
                Timber.w("unknown FeedEntry type: " + entry.getClass().getName());
            }
        }

    }

    /**
     * The caller's list reference is stored, so the handlers below mutate the caller's entity
     * objects, and requestModelBuild schedules a later buildModels call.
     */
    public final void setFeedEntries(List<? extends Entity> feedEntries) {
        this.feedEntries = feedEntries;
        this.requestModelBuild();
    }

    /**
     * Does not stop at the first match, so every post in the list by the author with this id gets
     * its author marked as followed, and the flag is only ever set to true.
     */
    public void pfOnDidFollowAuthorChanged(EntityId id, ReviewSession viewContext) {
        Iterator iterator = this.feedEntries.iterator();

        while (iterator.hasNext()) {
            Entity entry = (Entity) iterator.next();
            PFIFeedEntity entity;
            if (entry instanceof PFFeedPostEntity) {
                entity = (PFFeedPostEntity) entry;
                // Intrinsics.areEqual is a null-tolerant equals, so a null id on either side gives
                // false instead of an exception.
                if (Intrinsics.areEqual(((PFPostEntity) entity.getEntity()).getAuthor().getId(), id)) {
                    PFSomeId postAuthor = ((PFPostEntity) entity.getEntity()).getAuthor();
                    // Only user authors carry a follow flag.
                    Object userAuthor;
                    // Authors that are not PFUserEntity become null here and are skipped by the
                    // null check below.
                    if (postAuthor instanceof PFUserEntity) {
                        userAuthor = postAuthor;
                    } else {
                        userAuthor = null;
                    }

                    PFUserEntity author = (PFUserEntity) userAuthor;
                    if (author != null) {
                        author.setFollowed(Boolean.TRUE);
                    }
                }
            }
        }

    }

    /**
     * Stops at the first post whose id matches, marks it liked and raises its likes count by one
     * per call, for example from 4 to 5.
     */
    public void pfOnDidLikeChanged(EntityId id, ReviewSession viewContext) {
        Iterator iterator = this.feedEntries.iterator();

        while (iterator.hasNext()) {
            Entity entry = (Entity) iterator.next();
            if (entry instanceof PFFeedPostEntity) {
                PFIFeedEntity entity = (PFFeedPostEntity) entry;
                if (Intrinsics.areEqual(((PFPostEntity) entity.getEntity()).getId(), id)) {
                    ((PFPostEntity) entity.getEntity()).setLiked(true);
                    PFPostEntity post = (PFPostEntity) entity.getEntity();
                    post.setLikesCount(post.getLikesCount() + 1);
                    break;
                }
            }
        }

    }

    /**
     * Mirrors the like handler: the first matching post is marked not liked and its count drops by
     * one per call, for example from 5 to 4.
     */
    public void pfOnDidUnlikeChanged(EntityId id, ReviewSession viewContext) {
        Iterator iterator = this.feedEntries.iterator();

        while (iterator.hasNext()) {
            Entity entry = (Entity) iterator.next();
            if (entry instanceof PFFeedPostEntity) {
                PFIFeedEntity entity = (PFFeedPostEntity) entry;
                if (Intrinsics.areEqual(((PFPostEntity) entity.getEntity()).getId(), id)) {
                    ((PFPostEntity) entity.getEntity()).setLiked(false);
                    PFPostEntity post = (PFPostEntity) entity.getEntity();
                    post.setLikesCount(post.getLikesCount() - 1);
                    break;
                }
            }
        }

    }
}
