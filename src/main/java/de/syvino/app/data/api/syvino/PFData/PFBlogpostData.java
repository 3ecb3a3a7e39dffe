/*
 * Holds one blog post of the PF feed in mutable fields and maps them onto the view getters that
 * PFBlogpostEntity requires. The view getters derive their results on each call from the current
 * fields. The author, a PFSomeId, supplies the avatar, the name, the tap action and the location.
 * The sharing URL drives the click action, and the text view reuses that action. The optional
 * cover photo becomes the media list. The comment, like, golf-club name, activity and followed
 * getters return null.
 */
package de.syvino.app.data.api.syvino.PFData;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import de.syvino.app.data.entity.PFEntity.PFBlogpostEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Only the id is passed up to AbstractEntity; every other value is stored here.
 */
public final class PFBlogpostData
extends AbstractEntity
implements PFBlogpostEntity {

  /*
  PF Attributes
  */
  @NonNull
  private Uri                sharingUrl;
  @NonNull
  private PFSomeId    author;
  @Nullable
  private Uri                coverPhotoUrl;
  @NonNull
  private String             title;
  @NonNull
  private String             text;
  @NonNull
  private Instant                createdAt;
  @NonNull
  private Instant                updatedAt;

  /**
   * Stores the arguments as given, with no checks or copies.
   */
  public PFBlogpostData(
      @NonNull final EntityId id,
      @NonNull final Uri sharingUrl,
      @NonNull final PFSomeId author,
      @Nullable final Uri coverPhotoUrl,
      @NonNull final String title,
      final String text,
      @NonNull final Instant createdAt,
      @NonNull final Instant updatedAt) {
    // The id must go to the superclass first. The report-action field initializer runs right after
    // this call, before the assignments.
    super(id);
    this.sharingUrl    = sharingUrl;
    this.author        = author;
    this.coverPhotoUrl = coverPhotoUrl;
    this.title         = title;
    this.text          = text;
    this.createdAt     = createdAt;
    this.updatedAt     = updatedAt;

  }

  /*
  PF Getter/Setter
  */
  @NonNull
  @Override
  public Uri getSharingUrl() {
    return sharingUrl;
  }

  @Override
  public void setSharingUrl(@NonNull final Uri value) {
    sharingUrl = value;
  }

  @NonNull
  @Override
  public PFSomeId getAuthor() {
    return author;
  }

  @Override
  public void setAuthor(@NonNull final PFSomeId value) {
    author = value;
  }

  @Nullable
  @Override
  public Uri getCoverPhotoUrl() {
    return coverPhotoUrl;
  }

  @Override
  public void setCoverPhotoUrl(@Nullable final Uri value) {
    coverPhotoUrl = value;
  }

  @NonNull
  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void setTitle(@NonNull final String value) {
    title = value;
  }

  @NonNull
  @Override
  public String getText() {
    return text;
  }

  @Override
  public void setText(@NonNull final String value) {
    text = value;
  }

  @NonNull
  @Override
  public Instant getCreatedAt() {
    return createdAt;
  }

  @Override
  public void setCreatedAt(@NonNull final Instant value) {
    createdAt = value;
  }

  @NonNull
  @Override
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
    // Blog posts carry no comment or like data, so both getters return null.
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
    // Returns the instance field that is initialized to NoneAction, so reporting a post does
    // nothing.
    return actionvView_reportAction;
  }

  @NonNull
  @Override
  public PFAction getActionvView_click() {
    // Builds a new ShareUriAction on each call from the current sharing URL.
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
    // Passes the cover photo URL straight to parseToMedia, including when it is null.
    return PFJsonHelper.Companion.parseToMedia(getCoverPhotoUrl());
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
  public PFAction getTextView_action() {
    // Tapping the text shares the post, exactly like the click action.
    return getActionvView_click();
  }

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
  
  /*
  Author View
  */
  @NonNull
  @Override
  public Uri getAuthor_imageURL() {
    // The avatar and the name are read from the author's SomeId getters at call time.
    return getAuthor().getSomeId_avatarUrl();
  }

  @NonNull
  @Override
  public String getAuthor_name() {
    return getAuthor().getSomeId_displayName();
  }

  @Nullable
  @Override
  public String getAuthor_golfClubName() {
    return null;
  }

  @NonNull
  @Override
  public PFAction.NoneAction getAuthor_golfClubTapAcion() {
    // Declared to return NoneAction, a narrower type than PFAction, so callers typed on this class
    // get the concrete action.
    return PFAction.NoneAction.INSTANCE;
  }

  @NonNull
  @Override
  public PFAction getAuthor_tapAction() {
    // The author object supplies its own tap action. getInfo_interestsAuthorAction returns the
    // same action.
    return getAuthor().getSomeId_action();
  }

  @Nullable
  @Override
  public PFActivityEntity getAuthor_activity() {
    return null;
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

  @Nullable
  @Override
  public PFGeoLocation getInfo_interestsOptionLocation() {
    // The location comes from the author and may be null.
    return getAuthor().getSomeId_geoLocation();
  }

  @NonNull
  @Override
  public String getInfo_interestsAuthorName() {
    // Uses the same source as getAuthor_name, so both views show the same name.
    return getAuthor().getSomeId_displayName();
  }

  @NonNull
  @Override
  public PFAction getInfo_interestsAuthorAction() {
    return getAuthor_tapAction();
  }

  @NonNull
  @Override
  public PFCategory getInfo_category() {
    return CATEGORY;
  }

  @Nullable
  @Override
  public Boolean getInfo_authorFollowed() {
    // Returns null for blog posts.
    return null;
  }

  /**
   * Set once per instance, before the constructor body runs.
   */
  private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;

  /**
   * Uses the key "blogpost" and its own label, but takes its colors from the clubnews resources,
   * so blog posts and club news share a color.
   */
  private static final PFCategory CATEGORY = new PFCategory(
      "blogpost",
      StringResources.pfCategoryBlogpost,
      ColorResources.pfCategoryClubnews,
      ColorResources.pfCategoryClubnewsBG
  );

  /**
   * The single Companion instance, built at class load after CATEGORY.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Lets callers reach the blog post category without an instance.
   */
  public static final class Companion {

    @NonNull
    public final PFCategory getCATEGORY() {
      return CATEGORY;
    }

    private Companion() {
    }
    /**
     * Ignores its marker argument and delegates to the private constructor.
     */
    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
