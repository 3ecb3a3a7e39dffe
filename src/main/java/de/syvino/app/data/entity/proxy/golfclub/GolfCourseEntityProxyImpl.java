/*
 * Caches a golf course entity's name, type, description and usage terms in fields, so every getter
 * answers from this snapshot rather than from the source entity. The constructor and merge copy
 * the same four values, and merge first hands the entity to the base proxy. Each later merge
 * replaces all four cached fields, so the proxy reflects whichever entity was merged last.
 */
package de.syvino.app.data.entity.proxy.golfclub;

import de.syvino.app.data.entity.golfclub.CourseType;
import de.syvino.app.data.entity.golfclub.GolfCourseEntity;
import de.syvino.app.data.entity.proxy.AbstractEntityProxy;

import java.util.List;

public final class GolfCourseEntityProxyImpl extends AbstractEntityProxy<GolfCourseEntity> implements GolfCourseEntityProxy {
   private String name;
   private CourseType type;
   private String description;
   /**
    * Holds the list reference that the source entity returned; a merge swaps in the newer entity's
    * list as a whole.
    */
   private List<Object> usageTerms;

   public GolfCourseEntityProxyImpl(GolfCourseEntity entity) {
      super(entity);
      this.name = entity.getName();
      this.type = entity.getType();
      this.description = entity.getDescription();
      this.usageTerms = entity.getUsageTerms();
   }

   @Override
   public String getDescription() {
      return this.description;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public CourseType getType() {
      return this.type;
   }

   @Override
   public List<Object> getUsageTerms() {
      return this.usageTerms;
   }

   @Override
   public void merge(GolfCourseEntity entity) {
      // The base proxy takes the entity before the fields are copied, so its state and these
      // fields come from the same entity.
      super.merge(entity);
      this.name = entity.getName();
      this.type = entity.getType();
      this.description = entity.getDescription();
      this.usageTerms = entity.getUsageTerms();
   }
}
