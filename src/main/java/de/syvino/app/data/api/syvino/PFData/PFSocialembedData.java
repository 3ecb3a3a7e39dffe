/*
 * Holds one social-embed post (sharing link, text, image link, author, network and timestamps) in
 * mutable fields and maps them onto the card sections that PFSocialembedEntity asks for: info,
 * author, media view, text view and action view. The section getters keep no state of their own;
 * they read the fields through the plain getters, so a setter call changes what the next section
 * getter returns. Every author-derived getter dereferences the author, so it must be non-null
 * before any of them is called. Sections this post has no data for return null or
 * PFAction.NoneAction.INSTANCE, and the category is one static constant shared by all instances.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.SocialNetwork;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFSocialembedEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.Instant;

import java.util.List;

public final class PFSocialembedData extends AbstractEntity implements PFSocialembedEntity {
    /**
     * Single shared Companion through which code outside the class reaches the static CATEGORY.
     */
    public static final Companion Companion = new Companion(null);


    /**
     * Built once for the class, so getInfo_category and Companion.getCATEGORY hand out the same
     * object; it carries resource ids from R, not resolved strings or colors.
     */
    private static final PFCategory CATEGORY =
        new PFCategory(

        // identifier
            "socialembed",

        // name
        R.string.pfCategorySocialEmbed,

        // color
        R.color.pfCategorySocialEmbed,
        // background color
        R.color.pfCategorySocialEmbedBG);


    private Uri sharingUrl;
    @Override
    public Uri getSharingUrl() {
        return sharingUrl;
    }
    @Override
    public void setSharingUrl(Uri uri) {
        sharingUrl = uri;
    }

    private String text;
    @Override
    public String getText() {
        return text;
    }
    @Override
    public void setText(String s) {
        text = s;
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


    /**
     * Stored and exposed through its accessors only; no section getter below reads the network.
     */
    private SocialNetwork network;
    @Override
    public SocialNetwork getNetwork() {
        return network;
    }
    @Override
    public void setNetwork(SocialNetwork sn) {
        network = sn;
    }

    /**
     * Source for the author name, image, tap action, follow state and location sections, so
     * replacing it through setAuthor changes all of them at once.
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


    @Override
    public PFCategory getInfo_category() {
        return CATEGORY;
    }


    @Override
    public Instant getInfo_date() {
        // The card date is the creation time, not updatedAt, and follows any later setCreatedAt.
        return getCreatedAt();
    }

    @Override
    public String getAuthor_name() {
        // Throws NullPointerException when author is null; the same holds for every getter below
        // that calls getAuthor().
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
        // The boxed Boolean from the author is passed through unchanged, so a null there stays
        // null here rather than becoming false.
        return getAuthor().getSomeId_followed();
    }


    @Override
    public List<MediaItem> getMediaView_data() {
        // The media list is derived from the current imageUrl on every call by the JSON helper;
        // nothing is cached in this object.
        return PFJsonHelper.Companion.parseToMedia(getImageUrl());
    }



    @Override
    public PFAction getMediaView_action() {
        return PFAction.NoneAction.INSTANCE;
    }


    @Override
    public String getTextView_header() {
        return null;
    }


    @Override
    public String getTextView_text() {
        return getText();
    }


    @Override
    public PFAction getTextView_action() {
        return PFAction.NoneAction.INSTANCE;
    }


    @Override
    public PFAction getActionvView_click() {
        // A new ShareUriAction is built on each call around the current sharingUrl, so it follows
        // setSharingUrl.
        return new PFAction.ShareUriAction(getSharingUrl());
    }


    @Override
    public PFActionViewHelperData getActionvView_like() {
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
        // Returns the final field, which is always NoneAction.INSTANCE.
        return actionvView_reportAction;
    }



    @Override
    public String getInfo_interestsAuthorName() {
        return getAuthor().getSomeId_displayName();
    }


    @Override
    public PFAction getInfo_interestsAuthorAction() {
        // Goes through getAuthor_tapAction, so the interests section reacts to a tap exactly as
        // the author section does.
        return getAuthor_tapAction();
    }


    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return getAuthor().getSomeId_geoLocation();
    }



    // Initialization
    // ----------------=

    public PFSocialembedData(
        EntityId                  entity_id,
        Uri                      sharingUrl,
        String                   text,
        Uri                      imageUrl,
        PFSomeId                  author,
        SocialNetwork             network,
        Instant                 createdAt,
        Instant                updatedAt) {

        // AbstractEntity keeps the id; the remaining arguments are stored as passed, with no null
        // checks.
        super(entity_id);

        this.sharingUrl = sharingUrl;
        this.text = text;
        this.imageUrl = imageUrl;
        this.author = author;
        this.network = network;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }


    /**
     * This initializer runs right after super(entity_id) and before the constructor body assigns
     * the other fields.
     */
    private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;


    public static final class Companion {

        public final PFCategory getCATEGORY() {
            return PFSocialembedData.CATEGORY;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; the static Companion field is created through this
         * constructor with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
