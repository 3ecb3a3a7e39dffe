/*
 * Extends the shared media proxy with a video's rendition map and source id, both read in the
 * constructor. Merge lets the media base refresh creation time, creator and scope, then replaces
 * the rendition map. The source id keeps its constructor value.
 */
package de.syvino.app.data.entity.proxy.media;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.golfclub.GolfClubEntityList;
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize;
import de.syvino.app.data.entity.media.rendition.VideoRendition;
import de.syvino.app.data.entity.media.VideoEntity;
import de.syvino.app.data.entity.user.UserEntityType;

import java.util.Map;

public final class VideoEntityProxyImpl extends MediaEntityProxyImpl<VideoEntity> implements VideoEntityProxy {
   /**
    * Maps each rendition size to the video rendition the entity supplied; a merge replaces the map
    * as a whole.
    */
   private Map<RenditionSize, VideoRendition> renditions;
   private EntityId sourceId;

   public VideoEntityProxyImpl(VideoEntity entity, GolfClubEntityList golfClubEntityRepository, UserEntityType userEntityRepository) {
      super(entity, golfClubEntityRepository, userEntityRepository);
      this.renditions = entity.getRenditions();
      this.sourceId = entity.getSourceId();
   }

   @Override
   public Map<RenditionSize, VideoRendition> getRenditions() {
      return this.renditions;
   }

   @Override
   public EntityId getSourceId() {
      return this.sourceId;
   }

   @Override
   public void merge(VideoEntity entity) {
      super.merge(entity);
      this.renditions = entity.getRenditions();
   }
}
