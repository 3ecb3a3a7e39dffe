/*
 * Holds one club news item of the PF feed in mutable fields and maps them onto the view getters
 * that PFClubnewsEntity requires. The golf club acts as the author. Its logo, name and id feed the
 * author view, and its location, name and followed flag feed the info view. The media list uses
 * the news item's own cover photo and falls back to the club's cover photo when that is null. The
 * sharing URL drives both the click action and the text tap. Every view getter reads the current
 * fields on each call.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFClubnewsEntity;
import de.syvino.app.data.entity.PFEntity.PFGolfClubEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Only the id is passed up to AbstractEntity; the news fields live here.
 */
public final class PFClubnewsData
extends AbstractEntity
implements PFClubnewsEntity {

  /*
  PF Attributes
  */
  @NonNull
  private Uri               sharingUrl;
  @NonNull
  private String            title;
  @NonNull
  private String            text;
  /**
   * When this is null, the media view falls back to the golf club's cover photo.
   */
  @Nullable
  private Uri               coverPhotoUrl;
  /**
   * The club is the source of the author, location and followed data below, so it must not be
   * null.
   */
  @NonNull
  private PFGolfClubEntity golfClub;
  @NonNull
  private Instant               createdAt;
  @NonNull
  private Instant               updatedAt;

  /**
   * Stores the arguments as given, with no checks or copies.
   */
  public PFClubnewsData(
      @NonNull final EntityId id,
      final Uri sharingUrl,
      @NonNull final String title,
      @NonNull final String text,
      @Nullable final Uri coverPhotoUrl,
      @NonNull final PFGolfClubEntity golfClub,
      @NonNull final Instant createdAt,
      @NonNull final Instant updatedAt) {
    // The id must go first. The report-action initializer runs right after this call, before the
    // assignments.
    super(id);
    this.sharingUrl    = sharingUrl;
    this.title         = title;
    this.text          = text;
    this.coverPhotoUrl = coverPhotoUrl;
    this.golfClub      = golfClub;
    this.createdAt     = createdAt;
    this.updatedAt     = updatedAt;

  }

  /*
  PF Getter/Setter
  */
  @Override
  @NonNull
  public Uri getSharingUrl() {
    return sharingUrl;
  }

  @Override
  public void setSharingUrl(@NonNull final Uri value) {
    sharingUrl = value;
  }

  @Override
  @NonNull
  public String getTitle() {
    return title;
  }

  @Override
  public void setTitle(@NonNull final String value) {
    title = value;
  }

  @Override
  @NonNull
  public String getText() {
    return text;
  }

  @Override
  public void setText(@NonNull final String value) {
    text = value;
  }

  @Override
  @Nullable
  public Uri getCoverPhotoUrl() {
    return coverPhotoUrl;
  }

  @Override
  public void setCoverPhotoUrl(@Nullable final Uri value) {
    coverPhotoUrl = value;
  }

  @Override
  @NonNull
  public PFGolfClubEntity getGolfClub() {
    return golfClub;
  }

  @Override
  public void setGolfClub(@NonNull final PFGolfClubEntity value) {
    golfClub = value;
  }

  @Override
  @NonNull
  public Instant getCreatedAt() {
    return createdAt;
  }

  @Override
  public void setCreatedAt(@NonNull final Instant value) {
    createdAt = value;
  }

  @Override
  @NonNull
  public Instant getUpdatedAt() {

    return updatedAt;
  }

  @Override
  public void setUpdatedAt(@NonNull final Instant value) {
    updatedAt = value;
  }

  /*
  ActionView Getter
  */
  @Nullable
  @Override
  public PFActionViewHelperData getActionvView_comment() {
    // Club news carries no comment or like data, so both getters return null.
    return null;
  }

  @Nullable
  @Override
  public PFActionViewHelperData getActionvView_like() {
    return null;
  }

  @NonNull
  @Override
  public PFAction getActionvView_reportAction() {
    // Returns the instance field that is initialized to NoneAction, so reporting does nothing.
    return actionvView_reportAction;
  }

  @NonNull
  @Override
  public PFAction getActionvView_click() {
    // Builds a new ShareUriAction from the current sharing URL on each call.
    return new PFAction.ShareUriAction(getSharingUrl());
  }

  @NonNull
  @Override
  public Uri getActionvView_sharingUrl() {
    return getSharingUrl();
  }
  /*
  Interface Media View
  */
  @NonNull
  @Override
  public List<MediaItem> getMediaView_data() {
    // Picks the news photo when it is set and the club cover otherwise. For example, news without
    // its own photo shows the club cover. If both are null, null goes on to parseToMedia.
    return PFJsonHelper.Companion.parseToMedia(getCoverPhotoUrl() == null ? getGolfClub().getCoverPhotoUrl() : getCoverPhotoUrl());
  }
  @NonNull
  @Override
  public PFAction getMediaView_action() {
    return PFAction.NoneAction.INSTANCE;
  }
  /*
  Interface Text View
  */
  @NonNull
  @Override
  public String getTextView_header() {
    return getTitle();
  }
  @NonNull
  @Override
  public String getTextView_text() {
    return getText();
  }
  @NonNull
  @Override
  public PFAction getTextView_action() {
    // Tapping the text shares the news item, the same as the click action.
    return getActionvView_click();
  }
  /*
  Author View
  */
  @NonNull
  @Override
  public Uri getAuthor_imageURL() {
    // The author image is the club logo, not a person's avatar.
    return getGolfClub().getLogoUrl();
  }
  @NonNull
  @Override
  public String getAuthor_name() {
    return getGolfClub().getName();
  }
  @Nullable
  @Override
  public String getAuthor_golfClubName() {
    // Returns null; the club's name is already shown as the author name.
    return null;
  }
  @NonNull
  @Override
  public PFAction getAuthor_golfClubTapAcion() {
    return PFAction.NoneAction.INSTANCE;
  }
  @NonNull
  @Override
  public PFAction getAuthor_tapAction() {
    // Builds a new GolfClubAction on each call that carries only the club id, not the club object.
    // getInfo_interestsAuthorAction returns the same action.
    return new PFAction.GolfClubAction(getGolfClub().getId());
  }
  @Nullable
  @Override
  public PFActivityEntity getAuthor_activity() {
    return null;
  }
  @Nullable
  @Override
  public PFGeoLocation getInfo_interestsOptionLocation() {
    // The location comes from the golf club and may be null.
    return getGolfClub().getGeoLocation();
  }
  @NonNull
  @Override
  public String getInfo_interestsAuthorName() {
    // Shows the same club name as getAuthor_name.
    return getGolfClub().getName();
  }
  @NonNull
  @Override
  public PFAction getInfo_interestsAuthorAction() {
    return getAuthor_tapAction();
  }
  @Nullable
  @Override
  public Boolean getInfo_authorFollowed() {
    // Passes on the club's boxed followed flag, which may be null.
    return getGolfClub().getFollowed();
  }
  /*
  Info View
  */
  @NonNull
  @Override
  public Instant getInfo_date() {
    // The info date is the creation time, not updatedAt.
    return getCreatedAt();
  }
  @NonNull
  @Override
  public PFCategory getInfo_category() {
    return CATEGORY;
  }
  /**
   * Set once per instance, before the constructor body runs.
   */
  private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;
  /**
   * Uses the key "clubnews" with its label and color resources. The same colors are used by
   * PFBlogpostData.
   */
  private static final PFCategory CATEGORY = new PFCategory(
      "clubnews",
      StringResources.pfCategoryClubnews,
      ColorResources.pfCategoryClubnews,
      ColorResources.pfCategoryClubnewsBG
  );
  /**
   * The single Companion instance, built at class load after CATEGORY.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Lets callers reach the clubnews category without an instance.
   */
  public static final class Companion {
    @NonNull
    public final PFCategory getCATEGORY() {
      return CATEGORY;
    }
    private Companion() {
    }
    /**
     * Ignores its marker argument and only delegates to the private constructor.
     */
    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
