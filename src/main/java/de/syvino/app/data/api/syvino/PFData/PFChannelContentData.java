/*
 * Holds one channel content item, tagged with a SocialNetwork, in mutable fields and maps part of
 * them onto the view getters that PFChannelContentEntity requires. The view getters read the
 * current fields on every call. The title becomes the header, the nullable teaser becomes the body
 * text, and the image URL becomes the media list. The sharing URL drives the click action. No
 * author getters are shown for this item. In the info view, the author name, the location and the
 * followed flag are null, and the author action is NoneAction. The text, source, YouTube video id
 * and network are reachable only through their own getters.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.SocialNetwork;
import de.syvino.app.data.entity.PFEntity.PFChannelContentEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Only the id is passed up to AbstractEntity; the rest is stored in fields here.
 */
public final class PFChannelContentData
extends AbstractEntity
implements PFChannelContentEntity {

  /*
  PF Attributes
  */
  @NonNull
  private Uri                            sharingUrl;
  @NonNull
  private Uri                            imageUrl;
  @NonNull
  private String                         title;
  /**
   * May be null, and it is what the text view shows as the body.
   */
  @Nullable
  private String                         teaser;
  @NonNull
  private String                         text;
  @NonNull
  private String                         source;
  /**
   * May be null. None of the view getters read it.
   */
  @Nullable
  private String                         youtubeVideoId;
  /**
   * Required, but only getNetwork exposes it.
   */
  @NonNull
  private SocialNetwork                  network;
  @NonNull
  private Instant                            createdAt;
  @NonNull
  private Instant                            updatedAt;


  /**
   * Assigns the eleven arguments in order, with no checks or copies. Values the caller passes as
   * null stay null.
   */
  public PFChannelContentData(
      @NonNull final EntityId id,
      @NonNull final Uri sharingUrl,
      final Uri imageUrl,
      @NonNull final String title,
      @Nullable final String teaser,
      final String text,
      final String source,
      @Nullable final String youtubeVideoId,
      @NonNull final SocialNetwork network,
      @NonNull final Instant createdAt,
      @NonNull final Instant updatedAt) {
    // The id must go first. The report-action initializer runs right after this call, before the
    // assignments.
    super(id);
    this.sharingUrl     = sharingUrl;
    this.imageUrl       = imageUrl;
    this.title          = title;
    this.teaser         = teaser;
    this.text           = text;
    this.source         = source;
    this.youtubeVideoId = youtubeVideoId;
    this.network        = network;
    this.createdAt      = createdAt;
    this.updatedAt      = updatedAt;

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
  public Uri getImageUrl() {
    return imageUrl;
  }

  @Override
  public void setImageUrl(@NonNull final Uri value) {
    imageUrl = value;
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

  @Nullable
  @Override
  public String getTeaser() {
    return teaser;
  }

  @Override
  public void setTeaser(@Nullable final String value) {
    teaser = value;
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
  public String getSource() {
    return source;
  }

  @Override
  public void setSource(@NonNull final String value) {
    source = value;
  }

  @Nullable
  @Override
  public String getYoutubeVideoId() {
    return youtubeVideoId;
  }

  @Override
  public void setYoutubeVideoId(@Nullable final String value) {
    youtubeVideoId = value;
  }

  @NonNull
  @Override
  public SocialNetwork getNetwork() {
    return network;
  }

  @Override
  public void setNetwork(@NonNull final SocialNetwork value) {
    network = value;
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
    // Channel content carries no comment or like data, so both getters return null.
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
    // Builds a new ShareUriAction on each call, so a later setSharingUrl changes what a click
    // shares.
    return new PFAction.ShareUriAction(getSharingUrl());
  }

  @NonNull
  @Override
  public Uri getActionvView_sharingUrl() {
    // Returns the same Uri as the click action shares.
    return getSharingUrl();
  }

  /*
  Interface Media View
  */
  @NonNull
  @Override
  public List<MediaItem> getMediaView_data() {
    // Builds the media list from the image URL on each call.
    return PFJsonHelper.Companion.parseToMedia(getImageUrl());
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
    // The header is the title.
    return getTitle();
  }

  @Nullable
  @Override
  public String getTextView_text() {
    // The body is the teaser, not the full text. If the teaser is null, this getter returns null,
    // which its @Nullable annotation allows.
    return getTeaser();
  }

  @NonNull
  @Override
  public PFAction getTextView_action() {
    // Tapping the text does nothing; only the click action shares.
    return PFAction.NoneAction.INSTANCE;
  }

  /*
  Info View
  */
  @NonNull
  @Override
  public Instant getInfo_date() {
    // The info date is the creation time.
    return getCreatedAt();
  }

  @Nullable
  @Override
  public PFGeoLocation getInfo_interestsOptionLocation() {
    // The item has no location.
    return null;
  }

  @Nullable
  @Override
  public String getInfo_interestsAuthorName() {
    // The item has no author name, so the info view receives null here.
    return null;
  }

  @NonNull
  @Override
  public PFAction getInfo_interestsAuthorAction() {
    // With no author, the author tap does nothing.
    return PFAction.NoneAction.INSTANCE;
  }

  @NonNull
  @Override
  public PFCategory getInfo_category() {
    return CATEGORY;
  }

  @Nullable
  @Override
  public Boolean getInfo_authorFollowed() {
    // Returns null, since there is no author to follow.
    return null;
  }

  /**
   * Set once per instance, before the constructor body runs.
   */
  private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;

  /**
   * Built once when the class loads. It holds the key "channel-content" and its own label,
   * foreground and background resources.
   */
  private static final PFCategory CATEGORY = new PFCategory(
      "channel-content",
      StringResources.pfCategoryChannelContent,
      ColorResources.pfCategoryChannelContent,
      ColorResources.pfCategoryChannelContentBG
  );

  /**
   * The single Companion instance, built at class load after CATEGORY.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Lets callers reach the channel content category without an instance.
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
