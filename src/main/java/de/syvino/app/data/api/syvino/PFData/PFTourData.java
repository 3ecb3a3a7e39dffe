/*
 * Holds one tour (sharing link, image link, name, description, four counters, author and
 * timestamps) and maps it onto the card sections of PFTourEntity. The section getters read the
 * fields through the plain getters, so setters take effect on the next read. Every author-derived
 * getter (name, image, tap action, follow state, interests name, action and location) dereferences
 * author and throws NullPointerException while it is null. Both the text view and the action view
 * react to a tap by sharing sharingUrl, while the media view has no action. The like and comment
 * sections are null even though likesCount and commentsCount are held here.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.R;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFTourEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.Instant;

import java.util.List;

public final class PFTourData extends AbstractEntity implements PFTourEntity {

    /**
     * Shared Companion that gives other classes access to the static CATEGORY.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * One category object for every tour, holding the identifier and resource ids from R.
     */
    private static final PFCategory CATEGORY =
        new PFCategory("tour", R.string.pfCategoryTour, R.color.pfCategoryTour, R.color.pfCategoryTourBG);

    private Uri sharingUrl;
    @Override
    public Uri getSharingUrl() {
        return sharingUrl;
    }
    @Override
    public void setSharingUrl(Uri uri) {
        sharingUrl = uri;
    }


    private Uri imageUrl;
    @Override
    public Uri getImageUrl() {
        return imageUrl;
    }
    @Override
    public void setImageUrl(Uri uri) {
        imageUrl = uri;
    }


    private String description;
    @Override
    public String getDescription() {
        return description;
    }
    @Override
    public void setDescription(String s) {
        description = s;
    }


    private String name;
    @Override
    public String getName() {
        return name;
    }
    @Override
    public void setName(String s) {
        name = s;
    }


    /**
     * This counter and the three below are plain ints, stored as passed and exposed only through
     * their accessors; no card section reads them.
     */
    private int commentsCount;
    @Override
    public int getCommentsCount() {
        return commentsCount;
    }
    @Override
    public void setCommentsCount(int n) {
        commentsCount = n;
    }


    private int likesCount;
    @Override
    public int getLikesCount() {
        return likesCount;
    }
    @Override
    public void setLikesCount(int n) {
        likesCount = n;
    }


    private int postsCount;
    @Override
    public int getPostsCount() {
        return postsCount;
    }
    @Override
    public void setPostsCount(int n) {
        postsCount = n;
    }


    private int views;
    @Override
    public int getViews() {
        return views;
    }
    @Override
    public void setViews(int n) {
        views = n;
    }


    /**
     * Single source for every author-related section, so setAuthor swaps all of them together.
     */
    private PFSomeId author;

    @Override
    public PFSomeId getAuthor() {
        return author;
    }
    @Override
    public void setAuthor(PFSomeId someId) {
        author = someId;
    }


    private Instant createdAt;
    @Override
    public Instant getCreatedAt() {
        return createdAt;
    }
    @Override
    public void setCreatedAt(Instant dt) {
        createdAt = dt;
    }


    private Instant updatedAt;
    @Override
    public Instant getUpdatedAt() {
        return updatedAt;
    }
    @Override
    public void setUpdatedAt(Instant dt) {
        updatedAt = dt;
    }


    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }


    @Override
    public Instant getInfo_date() {
        // The creation time is the card date; updatedAt is never shown through this getter.
        return getCreatedAt();
    }

    @Override
    public String getAuthor_name() {
        // Throws NullPointerException when author is null, as does every other getter below that
        // calls getAuthor().
        return getAuthor().getSomeId_displayName();
    }


    @Override
    public PFAction getAuthor_tapAction() {
        return getAuthor().getSomeId_action();
    }


    @Override
    public Uri getAuthor_imageURL() {
        return getAuthor().getSomeId_avatarUrl();
    }


    @Override
    public String getAuthor_golfClubName() {
        return null;
    }


    @Override
    public PFAction getAuthor_golfClubTapAcion() {
        return PFAction.NoneAction.INSTANCE;
    }


    @Override
    public PFActivityEntity getAuthor_activity() {
        return null;
    }


    @Override
    public Boolean getInfo_authorFollowed() {
        // Passes the author's boxed Boolean through, so null stays null.
        return getAuthor().getSomeId_followed();
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        // The media list is derived from imageUrl on every call by the JSON helper, with no
        // caching here.
        return PFJsonHelper.Companion.parseToMedia(getImageUrl());
    }


    @Override
    public PFAction getMediaView_action() {
        // Unlike the text view, tapping the media does nothing.
        return PFAction.NoneAction.INSTANCE;
    }


    @Override
    public String getTextView_header() {
        // The header is the tour name and the body below is the description.
        return getName();
    }


    @Override
    public String getTextView_text() {
        return getDescription();
    }


    @Override
    public PFAction getTextView_action() {
        // Delegates to getActionvView_click, so a tap on the text shares the tour.
        return getActionvView_click();
    }


    @Override
    public PFAction getActionvView_click() {
        // Builds a new ShareUriAction around the current sharingUrl on each call.
        return new PFAction.ShareUriAction(getSharingUrl());
    }


    @Override
    public PFActionViewHelperData getActionvView_like() {
        // Null here, and the like counter is not used to build anything; the comment section below
        // behaves the same way.
        return null;
    }


    @Override
    public PFActionViewHelperData getActionvView_comment() {
        return null;
    }


    @Override
    public Uri getActionvView_sharingUrl() {
        return getSharingUrl();
    }


    @Override
    public PFAction getActionvView_reportAction() {
        // Always NoneAction.INSTANCE from the final field below.
        return actionvView_reportAction;
    }


    @Override
    public String getInfo_interestsAuthorName() {
        return getAuthor().getSomeId_displayName();
    }


    @Override
    public PFAction getInfo_interestsAuthorAction() {
        // Reuses getAuthor_tapAction so both sections trigger the same author action.
        return getAuthor_tapAction();
    }


    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return getAuthor().getSomeId_geoLocation();
    }


    // Initialization
    // ----------------=

    public PFTourData(
        EntityId                   entity_id,
        Uri                       sharingUrl,
        Uri                       imageUrl,
        String                    description,
        String                    name,
        int                                 commentsCount,
        int                                 likesCount,
        int                                 postsCount,
        int                                 views,
        PFSomeId                  author,
        Instant                 createdAt,
        Instant                 updatedAt) {

        // AbstractEntity keeps the id; the other arguments, counts included, are stored without
        // checks or range limits.
        super(entity_id);

        this.sharingUrl = sharingUrl;
        this.imageUrl = imageUrl;
        this.description = description;
        this.name = name;
        this.commentsCount = commentsCount;
        this.likesCount = likesCount;
        this.postsCount = postsCount;
        this.views = views;
        this.author = author;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }


    /**
     * Runs after super(entity_id) and before the constructor body, and never changes afterwards.
     */
    private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;


    public static final class Companion {

        public final PFCategory getCATEGORY() {
            return PFTourData.CATEGORY;
        }

        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static Companion field
         * calls it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
