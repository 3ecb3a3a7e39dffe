package de.syvino.app.data.entity.proxy.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.media.Media2.Renditions.RenditionType;
import de.syvino.app.data.entity.media.Media2.VideoRendition2;
import de.syvino.app.data.entity.media.VideoEntity;
import de.syvino.app.data.entity.user.UserEntityType;

import java.util.Map;

/**
 * Adds video renditions and a source id on top of the shared media snapshot.
 */
public final class VideoEntityProxyImpl extends MediaEntityProxyImpl<VideoEntity> implements VideoEntityProxy {
   private Map<RenditionType, VideoRendition2> renditions;
   private EntityId sourceId;

   public VideoEntityProxyImpl(VideoEntity entity, GolfClubEntityList golfClubEntityRepository, UserEntityType userEntityRepository) {
      super(entity, golfClubEntityRepository, userEntityRepository);
      this.renditions = entity.getRenditions();
      this.sourceId = entity.getSourceId();
   }

   @Override
   public Map<RenditionType, VideoRendition2> getRenditions() {
      return this.renditions;
   }

   @Override
   public EntityId getSourceId() {
      return this.sourceId;
   }

   @Override
   public void merge(VideoEntity entity) {
      // Parent merge runs first, then the renditions are replaced.
      super.merge(entity);
      this.renditions = entity.getRenditions();
   }
}
