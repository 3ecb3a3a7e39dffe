/*
 * Holds one bag item of the PF feed in mutable fields and maps them onto the view getters that
 * PFBagEntity requires. The constructor fills every field and the setters replace them. Each view
 * getter reads the current fields on every call, so a change made through a setter shows up on the
 * next read. The owner supplies the author image, the name, the tap action and the followed flag.
 * The sharing URL drives the click action, and the image URL becomes the media list. The comment,
 * like, golf-club name, location and activity getters return null.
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
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFEquipmentType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.PFActivityEntity;
import de.syvino.app.data.entity.PFEntity.PFBagEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Only the id is passed up to AbstractEntity; every other value lives in the fields of this class.
 */
public final class PFBagData
extends AbstractEntity
implements PFBagEntity {

  /*
  PF Attributes
  */
  @NonNull
  private Uri sharingUrl;
  @NonNull
  private Uri imageUrl;
  @NonNull
  private String name;
  @NonNull
  private String description;
  // not optional
  @NonNull
  private PFUserEntity owner;
  @NonNull
  private PFEquipmentType category;
  @NonNull
  private Instant createdAt;
  @NonNull
  private Instant updatedAt;

  /**
   * Assigns each argument to its field with no null checks or copies, so the getters return
   * exactly what the caller passed.
   */
  public PFBagData(
    @NonNull final EntityId id,
    final Uri sharingUrl,
    final Uri imageUrl,
    @NonNull final String name,
    final String description,
    @NonNull final PFUserEntity owner,
    @NonNull final PFEquipmentType category,
    @NonNull final Instant createdAt,
    @NonNull final Instant updatedAt) {
    // The id must go to AbstractEntity first. The field initializer for the report action runs
    // right after this call, before the assignments below.
    super(id);
    this.sharingUrl = sharingUrl;
    this.imageUrl = imageUrl;
    this.name = name;
    this.description = description;
    this.owner = owner;
    this.category = category;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;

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
  public void setSharingUrl(@NonNull final Uri sharingUrl) {
    this.sharingUrl = sharingUrl;
  }

  @NonNull
  @Override
  public Uri getImageUrl() {
    return imageUrl;
  }

  @Override
  public void setImageUrl(@NonNull final Uri imageUrl) {
    this.imageUrl = imageUrl;
  }

  @NonNull
  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(@NonNull final String name) {
    this.name = name;
  }

  @NonNull
  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public void setDescription(@NonNull final String description) {
    this.description = description;
  }

  @NonNull
  @Override
  public PFUserEntity getOwner() {
    return owner;
  }

  @Override
  public void setOwner(@NonNull final PFUserEntity owner) {
    this.owner = owner;
  }

  @NonNull
  @Override
  public PFEquipmentType getCategory() {
    return category;
  }

  @Override
  public void setCategory(@NonNull final PFEquipmentType category) {
    this.category = category;
  }

  @NonNull
  @Override
  public Instant getCreatedAt() {
    return createdAt;
  }

  @Override
  public void setCreatedAt(@NonNull final Instant createdAt) {
    this.createdAt = createdAt;
  }

  @Override
  @NonNull
  public Instant getUpdatedAt() {
    return updatedAt;
  }

  @Override
  public void setUpdatedAt(@NonNull final Instant updatedAt) {
    this.updatedAt = updatedAt;
  }

  /*
  ActionView Getter
  */

  @Nullable
  @Override
  public PFActionViewHelperData getActionvView_comment() {
    // Bags carry no comment or like data, so both getters return null.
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
    // Returns the instance field that is initialized to NoneAction, so reporting a bag does
    // nothing.
    return actionvView_reportAction;
  }

  @NonNull
  @Override
  public PFAction getActionvView_click() {
    // Builds a new ShareUriAction on each call from the current sharing URL, so a later
    // setSharingUrl changes what a click shares.
    return new PFAction.ShareUriAction(getSharingUrl());
  }

  @NonNull
  @Override
  public Uri getActionvView_sharingUrl() {
    // Returns the same Uri as getSharingUrl, so the shared link and the click action always agree.
    return getSharingUrl();
  }

  /*
  Interface Media View
  */
  @NonNull
  @Override
  public List<MediaItem> getMediaView_data() {
    // Turns the single image URL into the media list through PFJsonHelper, and rebuilds the list
    // on every call.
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
    // The header is the bag name and the body text is the description, both read live.
    return getName();
  }

  @NonNull
  @Override
  public String getTextView_text() {
    return getDescription();
  }

  @NonNull
  @Override
  public PFAction getTextView_action() {
    return PFAction.NoneAction.INSTANCE;
  }

  /*
  Author View
  */
  @NonNull
  @Override
  public Uri getAuthor_imageURL() {
    // The avatar and the display name come from the owner's SomeId getters at call time.
    return getOwner().getSomeId_avatarUrl();
  }

  @NonNull
  @Override
  public String getAuthor_name() {
    return getOwner().getSomeId_displayName();
  }

  @Nullable
  @Override
  public String getAuthor_golfClubName() {
    return null;
  }

  @NonNull
  @Override
  public PFAction getAuthor_golfClubTapAcion() {
    // A bag has no golf club, so tapping the club does nothing.
    return PFAction.NoneAction.INSTANCE;
  }

  @NonNull
  @Override
  public PFAction getAuthor_tapAction() {
    // Wraps the current owner in a new UserAction. getInfo_interestsAuthorAction returns this same
    // result, so both taps lead to the same user.
    return new PFAction.UserAction(getOwner());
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
    // The info date is the creation time; updatedAt is not shown here.
    return getCreatedAt();
  }

  @Nullable
  @Override
  public PFGeoLocation getInfo_interestsOptionLocation() {
    return null;
  }

  @NonNull
  @Override
  public String getInfo_interestsAuthorName() {
    // Reads the owner's getDisplayName, whereas getAuthor_name reads getSomeId_displayName.
    return getOwner().getDisplayName();
  }

  @NonNull
  @Override
  public PFAction getInfo_interestsAuthorAction() {
    return getAuthor_tapAction();
  }

  @NonNull
  @Override
  public PFCategory getInfo_category() {
    // Every bag returns the same static CATEGORY instance.
    return CATEGORY;
  }

  @Nullable
  @Override
  public Boolean getInfo_authorFollowed() {
    // Passes on the owner's boxed flag, which may be null.
    return getOwner().getFollowed();
  }

  /**
   * Set once per instance, before the constructor body runs, and never reassigned.
   */
  private final PFAction actionvView_reportAction = PFAction.NoneAction.INSTANCE;

  /**
   * Built once when the class loads. It holds the key "bag", the label resource and the foreground
   * and background color resources.
   */
  private static final PFCategory CATEGORY = new PFCategory(
    "bag",
    StringResources.pfCategoryBag,
    ColorResources.pfCategoryBag,
    ColorResources.pfCategoryBagBG
  );

  /**
   * Gives callers the bag category through PFBagData.Companion.getCATEGORY() without an instance;
   * it returns the same static CATEGORY.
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

  /**
   * The single Companion instance, built at class load with a null marker.
   */
  public static final PFBagData.Companion Companion = new PFBagData.Companion(null);
}
