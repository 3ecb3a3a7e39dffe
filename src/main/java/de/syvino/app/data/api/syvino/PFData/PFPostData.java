/*
 * Holds one post record as mutable fields and maps it onto the shared view-facing accessors.
 * Author values (name, avatar, location, tap action) come from the PFSomeId author, club values
 * come from the optional golfClub, and media combines videoId with the image list. The click,
 * like, comment and report actions are all PostAction instances over this post. The like and
 * comment helpers read liked and the counts at call time, so setter changes made earlier show up
 * in them.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.FollowButtonData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity;
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity;
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity;
import de.syvino.app.data.entity.PFEntity.PFPostEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.threeten.bp.Instant;

import java.util.List;

public final class PFPostData extends AbstractEntity implements PFPostEntity {

    /**
     * Shared by all posts and returned through Companion.getCATEGORY(); it is built from the
     * "post" key plus the post string and colour resources.
     */
    private final static PFCategory CATEGORY = new PFCategory("post", StringResources.pfCategoryPost, ColorResources.pfCategoryPost, ColorResources.pfCategoryPostBG);

    private Uri sharingUrl;
    private String text;
    /**
     * Primitive counts, so a missing value is 0 rather than null; the comment and like helpers
     * pass them straight through.
     */
    private int commentsCount;
    private int likesCount;
    /**
     * Must be non-null for the info and author accessors, which call methods on it without
     * checking.
     */
    private PFSomeId author;
    private PFGolfClubEntity golfClub;
    private PFActivityEntity activity;
    /**
     * Stored with a wildcard type so that a list of any image subtype fits; getMedia casts it
     * back.
     */
    private List<? extends PFMediaImageEntity> media;
    private PFMediaVideoEntity videoId;
    private Instant createdAt;
    private Instant updatedAt;
    /**
     * Nullable; getActionvView_like treats null as not liked.
     */
    private Boolean liked;

    private final PFAction actionvView_reportAction;

    @Override
    public Uri getSharingUrl() {
        return this.sharingUrl;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int getCommentsCount() {
        return this.commentsCount;
    }

    @Override
    public int getLikesCount() {
        return this.likesCount;
    }

    @Override
    public PFSomeId getAuthor() {
        return this.author;
    }

    @Override
    public PFGolfClubEntity getGolfClub() {
        return this.golfClub;
    }

    @Override
    public PFActivityEntity getActivity() {
        return this.activity;
    }

    @Override
    public List<PFMediaImageEntity> getMedia() {
        // Returns the stored list itself through an unchecked cast; reading its elements as
        // PFMediaImageEntity works because each element is one.
        return (List<PFMediaImageEntity>) this.media;
    }

    @Override
    public PFMediaVideoEntity getVideoId() {
        return this.videoId;
    }

    @Override
    public Instant getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public Instant getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public void setSharingUrl(Uri value) {
        this.sharingUrl = value;
    }

    @Override
    public void setText(String value) {
        this.text = value;
    }

    @Override
    public void setCommentsCount(int value) {
        this.commentsCount = value;
    }

    @Override
    public void setLikesCount(int value) {
        this.likesCount = value;
    }

    @Override
    public void setAuthor(PFSomeId value) {
        this.author = value;
    }

    @Override
    public void setGolfClub(PFGolfClubEntity value) {
        this.golfClub = value;
    }

    @Override
    public void setActivity(PFActivityEntity value) {
        this.activity = value;
    }

    @Override
    public void setMedia(List<? extends PFMediaImageEntity> value) {
        this.media = value;
    }

    @Override
    public void setVideoId(PFMediaVideoEntity value) {
        this.videoId = value;
    }

    @Override
    public void setCreatedAt(Instant value) {
        this.createdAt = value;
    }

    @Override
    public void setUpdatedAt(Instant value) {
        this.updatedAt = value;
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public PFCategory getInfo_category() {
        return Companion.getCATEGORY();
    }

    @Override
    public PFActivityEntity getAuthor_activity() {
        return this.getActivity();
    }

    /**
     * A post has no location of its own, so the author's location is used.
     */
    @Override
    public PFGeoLocation getInfo_interestsOptionLocation() {
        return this.getAuthor().getSomeId_geoLocation();
    }

    @Override
    public String getInfo_interestsAuthorName() {
        return this.getAuthor().getSomeId_displayName();
    }

    @Override
    public PFAction getInfo_interestsAuthorAction() {
        return this.getAuthor_tapAction();
    }

    @Override
    public Instant getInfo_date() {
        return this.getCreatedAt();
    }

    /**
     * The text view of a post has no header (null) and a no-op tap action; only the body text is
     * set.
     */
    @Override
    public PFAction getTextView_action() {
        return PFAction.NoneAction.INSTANCE;
    }

    @Override
    public String getTextView_header() {
        return null;
    }

    @Override
    public String getTextView_text() {
        return this.getText();
    }

    /**
     * Recomputed by the JSON helper from the whole post on every call.
     */
    @Override
    public FollowButtonData getFollowButton_data() {
        return PFJsonHelper.Companion.parseFollowButton(this);
    }

    @Override
    public PFAction getAuthor_tapAction() {
        return this.getAuthor().getSomeId_action();
    }

    @Override
    public Uri getAuthor_imageURL() {
        return this.getAuthor().getSomeId_avatarUrl();
    }

    @Override
    public String getAuthor_name() {
        return this.getAuthor().getSomeId_displayName();
    }

    /**
     * Returns a GolfClubAction only when a club is set and its id is non-null, and the no-op
     * action otherwise; for example, golfClub null gives NoneAction.
     */
    @Override
    public PFAction getAuthor_golfClubTapAcion() {
        PFGolfClubEntity golfClub = this.getGolfClub();
        EntityId id;
        // The id is assigned inside the condition, so it is fetched once and checked before use.
        if (golfClub != null && (id = golfClub.getId()) != null) {
            return new PFAction.GolfClubAction(id);
        } else {
            return PFAction.NoneAction.INSTANCE;
        }
    }

    @Override
    public String getAuthor_golfClubName() {
        PFGolfClubEntity golfClub = this.getGolfClub();
        return golfClub != null ? golfClub.getName() : null;
    }

    /**
     * Example: if the author is followed, the result is true without looking at the club. If the
     * author is not followed and there is no club, the result is null. Otherwise it is the club's
     * own followed flag, which may itself be null.
     */
    @Override
    public Boolean getInfo_authorFollowed() {
        Boolean result;
        if (this.getAuthor().getSomeId_followed()) {
            result = true;
        } else {
            PFGolfClubEntity golfClub = this.getGolfClub();
            result = golfClub != null ? golfClub.getFollowed() : null;
        }

        return result;
    }

    @Override
    public List<MediaItem> getMediaView_data() {
        // Merges the optional video and the image list into one media list through the helper.
        return PFJsonHelper.Companion.toMediaList(this.getVideoId(), this.getMedia());
    }

    @Override
    public PFAction getMediaView_action() {
        return PFAction.NoneAction.INSTANCE;
    }

    /**
     * Creates a new PostAction on every call, unlike the report action, which is created once.
     */
    @Override
    public PFAction getActionvView_click() {
        return new PFAction.PostAction(this);
    }

    @Override
    public PFActionViewHelperData getActionvView_comment() {
        // Passes a new PostAction, false for both flags and the current commentsCount. The like
        // helper below uses liked (null becomes false) as its first flag and likesCount; for
        // example, liked null with likesCount 5 gives false, false, 5.
        return new PFActionViewHelperData(new PFAction.PostAction(this), false, false, this.getCommentsCount());
    }

    @Override
    public PFActionViewHelperData getActionvView_like() {
        Boolean liked = this.getLiked();
        return new PFActionViewHelperData(new PFAction.PostAction(this), liked != null ? liked : false, false, this.getLikesCount());
    }

    @Override
    public Uri getActionvView_sharingUrl() {
        return this.getSharingUrl();
    }

    @Override
    public PFAction getActionvView_reportAction() {
        return this.actionvView_reportAction;
    }

    @Override
    public Boolean getLiked() {
        return this.liked;
    }

    @Override
    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public PFPostData(EntityId defId, Uri sharingUrl, String text, int commentsCount, int likesCount, PFSomeId author, PFGolfClubEntity golfClub, PFActivityEntity activity, List<? extends PFMediaImageEntity> media, PFMediaVideoEntity videoId, Instant createdAt, Instant updatedAt, Boolean liked) {
        super(defId);
        this.sharingUrl = sharingUrl;
        this.text = text;
        this.commentsCount = commentsCount;
        this.likesCount = likesCount;
        this.author = author;
        this.golfClub = golfClub;
        this.activity = activity;
        this.media = media;
        this.videoId = videoId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.liked = liked;
        // Runs last, so every field is already assigned when the post is wrapped.
        this.actionvView_reportAction = new PFAction.PostAction(this);
    }



    /**
     * Exposes only the CATEGORY getter; the marker constructor ignores its argument and delegates
     * to the private one.
     */
    public static final class Companion {
        public final PFCategory getCATEGORY() {
            return PFPostData.CATEGORY;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker other) {
            this();
        }
    }


}
