/*
 * Describes one golf course as an entity filled through chained setters that return this. Name and
 * type must be set before their getters are read, or those getters throw IllegalStateException
 * naming the field. Description may stay null, and usage terms default to an empty list.
 */
package de.syvino.app.data.api.syvino.main.golfclub;

import de.syvino.app.data.entity.AbstractEntity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.golfclub.CourseType;
import de.syvino.app.data.entity.golfclub.GolfCourseEntity;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class GolfCourse extends AbstractEntity implements GolfCourseEntity {

    private String description;

    private String name;

    private CourseType type;

    private List<UsageTerms> usageTerms = CollectionsKt.emptyList();

    public GolfCourse(EntityId entityId) {
        super(entityId);
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getName() {
        // Reads the field once into a local so the null check and the return see the same value.
        String str = this.name;;
        if(str == null) {
            throw new IllegalStateException("not initialized: name");
        }
        return str;
    }

    @Override
    public CourseType getType() {
        CourseType courseType = this.type;;
        if(courseType == null) {
            throw new IllegalStateException("not initialized: type");
        }
        return courseType;
    }

    /**
     * Declared with the raw List type; it returns the stored List<UsageTerms> object itself, which
     * is empty until setUsageTerms runs.
     */
    @Override
    public List getUsageTerms() {
        return this.usageTerms;
    }

    public final GolfCourse setDescription(String str) {
        this.description = str;
        return this;
    }

    public final GolfCourse setName(String str) {
        this.name = str;
        return this;
    }

    public final GolfCourse setType(CourseType courseType) {
        this.type = courseType;
        return this;
    }

    /**
     * Stores the given list without copying it; a null argument replaces the empty default.
     */
    public final GolfCourse setUsageTerms(List<UsageTerms> list) {
        this.usageTerms = list;
        return this;
    }
}
