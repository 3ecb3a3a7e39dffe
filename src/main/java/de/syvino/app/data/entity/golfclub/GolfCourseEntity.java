/*
 * Describes one course of a golf club: its CourseType, name, description and usage terms, the last
 * typed only as a list of Object.
 */
package de.syvino.app.data.entity.golfclub;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;

import java.util.List;

public interface GolfCourseEntity extends Entity {

    @Override
    EntityId getId();

    @Override
    long getLastUpdated();

    CourseType getType();

    String getName();

    String getDescription();

    List<Object> getUsageTerms();
}
