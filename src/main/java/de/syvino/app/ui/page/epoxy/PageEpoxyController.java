/*
 * Builds the RecyclerView models for a page screen: one header model for the page, followed by one
 * cell per feed entry. The page arrives through didLoadPage and the entries through didLoad, which
 * appends or replaces them and then asks Epoxy to rebuild. buildModels renders nothing until a
 * page has been set. The pfOnDid… methods and remove edit the stored entries in place so that
 * later builds show changed like, follow and removal states, but none of them requests a rebuild
 * itself.
 */
package de.syvino.app.ui.page.epoxy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.PFBasicCellActionHandler;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFFeedPostEntity;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFIFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFPageEntity;
import de.syvino.app.data.entity.PFEntity.PFPostEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.feed.IFeedEntryEntity;
import de.syvino.app.data.entity.feed.PostFeedEntryEntity;
import de.syvino.app.feed.adapter.callback.FeedCallbacks;
import de.syvino.app.feed.adapter.item.FeedItemCellModel;
import de.syvino.app.feed.FeedResult;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PageEpoxyController extends EpoxyController {
    private final Context context;
    private final ReviewSession viewContext;
    private final FeedCallbacks delegate;
    private final PFBasicCellActionHandler<FeedCallbacks> pfBasicCellViewListener;

    private PFPageEntity page;

    // Feed specific values
    private List<IFeedEntryEntity> feedEntries;

    public PageEpoxyController(Context context, ReviewSession viewContext, FeedCallbacks delegate){
        super();
        this.context = context;
        this.viewContext = viewContext;
        this.delegate = delegate;
        // Epoxy removes any model whose ID repeats one already added in the same build, so a feed
        // that lists an entry twice still shows it once.
        this.setFilterDuplicates(true);
        // One shared action handler wraps the delegate and is handed to every feed cell built in
        // buildModels.
        this.pfBasicCellViewListener = new PFBasicCellActionHandler<>(this.delegate);
        this.feedEntries = new ArrayList<IFeedEntryEntity>();
    }

    /**
     * Replaces the field with a fresh mutable copy of the given entries, so it no longer shares
     * the list it was passed.
     */
    private void setFeedEntries(List<? extends IFeedEntryEntity> feedEntriesList){
        feedEntries = CollectionsKt.toMutableList(feedEntriesList);
    }

    @Override
    protected void buildModels() {
        // Without a page the list stays empty, even if feed entries were already loaded through
        // didLoad.
        if(page == null) return;
        new PageEpoxyModel<>(page, viewContext, delegate).addTo(this);

        //loop all entries and apply models
        for (IFeedEntryEntity entry : feedEntries) {
            // Only PFIFeedEntity entries get a cell. Other types are skipped and their class name
            // is passed to Timber.w.
            if (entry instanceof PFIFeedEntity) {
                new FeedItemCellModel((PFIFeedEntity) entry, viewContext, pfBasicCellViewListener).addTo(this);
            }else {
                Timber.w("unknown FeedEntry type: " + entry.getClass().getName());
            }
        }
    }

    /**
     * When getFollowing() is true the result replaces the current entries; otherwise its entries
     * are appended, e.g. 10 stored entries plus a result of 5 gives 15. The rebuild request then
     * makes Epoxy call buildModels with the updated list.
     */
    public final void didLoad(FeedResult feedResult){
        // clear current entries first if flagged
        if(feedResult.getFollowing()) feedEntries.clear();

        // add all new items
        feedEntries.addAll(feedResult.getEntries());
        requestModelBuild();
    }

    /**
     * Only stores the page for the header model; no rebuild is requested here, so the header
     * appears on the next requestModelBuild, such as the one in didLoad.
     */
    public final void didLoadPage(PFPageEntity page){
        this.page = page;
    }

    /**
     * Marks the author as followed on every post entry whose author ID equals authorId, as long as
     * that author is a PFUserEntity. All matching posts are visited, not only the first.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void pfOnDidFollowAuthorChanged(EntityId authorId, ReviewSession context) {
        for (IFeedEntryEntity entry : feedEntries) {
            if ((entry instanceof PFFeedPostEntity)) {
                PFIFeedEntity feedPost = (PFIFeedEntity)entry;
                if(Objects.equals(((PFPostEntity)feedPost.getEntity()).getAuthor().getId(), authorId)){
                    PFSomeId author = ((PFPostEntity)feedPost.getEntity()).getAuthor();
                    if(author instanceof PFUserEntity){
                        PFUserEntity postAuthor = (PFUserEntity)author;
                        postAuthor.setFollowed(true);
                    }
                }
            }
        }
    }

    /**
     * Sets the first post entry with the given ID to liked and raises its like count by one, e.g.
     * 4 to 5, then stops searching. Entries that are not PFFeedPostEntity are skipped.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void pfOnDidLikeChanged(EntityId entityId, ReviewSession context) {
        for (IFeedEntryEntity entry : feedEntries) {
            if (!(entry instanceof PFFeedPostEntity)) continue;
            PFIFeedEntity feedPost = (PFIFeedEntity)entry;
            if(Objects.equals(((PFPostEntity)feedPost.getEntity()).getId(), entityId)){
                ((PFPostEntity)feedPost.getEntity()).setLiked(true);
                ((PFPostEntity)feedPost.getEntity()).setLikesCount(((PFPostEntity)feedPost.getEntity()).getLikesCount()+1);
                break;
            }
        }
    }

    /**
     * Counterpart of pfOnDidLikeChanged: clears the liked flag of the first matching post and
     * lowers its count by one, e.g. 5 to 4, then stops.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void pfOnDidUnlikeChanged(EntityId entityId, ReviewSession context) {
        for (IFeedEntryEntity entry : feedEntries) {
            if (!(entry instanceof PFFeedPostEntity)) continue;
            PFIFeedEntity feedPost = (PFIFeedEntity)entry;
            if(Objects.equals(((PFPostEntity)feedPost.getEntity()).getId(), entityId)){
                ((PFPostEntity)feedPost.getEntity()).setLiked(false);
                ((PFPostEntity)feedPost.getEntity()).setLikesCount(((PFPostEntity)feedPost.getEntity()).getLikesCount()-1);
                break;
            }
        }
    }

    /**
     * Removes the first entry whose post ID equals entityId, matching either a
     * PostFeedEntryEntity's post or a PFFeedPostEntity's entity. The explicit iterator allows
     * removal during the walk without a ConcurrentModificationException.
     */
    public final void remove(EntityId entityId) {
        for (Iterator<IFeedEntryEntity> i = feedEntries.iterator(); i.hasNext();){
            IFeedEntryEntity entry = i.next();
            boolean postMatch = entry instanceof PostFeedEntryEntity && Objects.equals(((PostFeedEntryEntity) entry).getPost().getId(), entityId);
            boolean feedPostMatch = entry instanceof PFFeedPostEntity && Objects.equals(((PFFeedPostEntity)entry).getEntity().getId(), entityId);
            if (postMatch || feedPostMatch) {
                i.remove();
                // The field is then replaced by a copy, so the loop must end here because the
                // iterator still walks the old list; only the first match is removed.
                setFeedEntries(feedEntries);
                break;
            }
        }
    }
}
