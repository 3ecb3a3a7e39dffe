/*
 * Extends the shared media proxy with an image's rendition map and source id, and answers whether
 * this image is one of the app's default pictures. Each default check compares the proxy's id with
 * two stored ids from DefaultImages, a primary and a secondary. Merge lets the media base refresh
 * creation time, creator and scope, then replaces the rendition map. The source id keeps the value
 * set in the constructor.
 */
package de.syvino.app.data.entity.proxy.media;

import de.syvino.app.DefaultImages;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.rendition.ImageRendition;
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize;
import de.syvino.app.data.entity.user.UserEntityType;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ImageEntityProxyImpl extends MediaEntityProxyImpl<ImageEntity> implements ImageEntityProxy {
   private Map<RenditionSize, ImageRendition> renditions;
   private EntityId sourceId;

   public ImageEntityProxyImpl(ImageEntity entity, GolfClubEntityList golfClubEntityRepository, UserEntityType userEntityRepository) {
      super(entity, golfClubEntityRepository, userEntityRepository);
      this.renditions = entity.getRenditions();
      this.sourceId = entity.getSourceId();
   }

   @Override
   public Map<RenditionSize, ImageRendition> getRenditions() {
      return this.renditions;
   }

   @Override
   public EntityId getSourceId() {
      return this.sourceId;
   }

   @Override
   public boolean isDefaultCoverPhoto() {
      EntityId id = this.getId();
      // Intrinsics.areEqual is a null-safe equality, so a null id matches only a null default id;
      // the secondary id is compared only when the primary one differs.
      return Intrinsics.areEqual(id, DefaultImages.getPrimaryDefaultCoverPhotoId())?true:Intrinsics.areEqual(id, DefaultImages.getSecondaryDefaultCoverPhotoId());
   }

   @Override
   public boolean isDefaultProfileImage() {
      EntityId id = this.getId();
      // Uses the same two-step comparison as the cover photo check, but against the profile image
      // defaults.
      return Intrinsics.areEqual(id, DefaultImages.getPrimaryDefaultProfileImageId())?true:Intrinsics.areEqual(id, DefaultImages.getSecondaryDefaultProfileImageId());
   }

   @Override
   public void merge(ImageEntity entity) {
      super.merge(entity);
      this.renditions = entity.getRenditions();
   }
}
