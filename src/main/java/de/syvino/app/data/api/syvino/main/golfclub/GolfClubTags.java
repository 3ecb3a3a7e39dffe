/*
 * Holds the three groups of review tags (club, course, nineteenth hole) as arrays that start
 * empty, so each getter returns a zero-length array until its setter replaces it. Getters and
 * setters pass the array itself without copying it.
 */
package de.syvino.app.data.api.syvino.main.golfclub;

import de.syvino.app.data.entity.review.ReviewEntity;
import de.syvino.app.data.entity.tag.TagEntity;

public final class GolfClubTags implements ReviewEntity.ReviewEntityTypes.ReviewTags {

    private TagEntity[] club = {};

    private TagEntity[] course = {};

    private TagEntity[] nineteenthHole = {};

    public GolfClubTags() {
    }

    @Override
    public TagEntity[] getClub() {
        return this.club;
    }

    @Override
    public TagEntity[] getCourse() {
        return this.course;
    }

    @Override
    public TagEntity[] getNineteenthHole() {
        return this.nineteenthHole;
    }

    /**
     * Keeps the caller's array as is; a null argument is stored and later returned by getClub.
     */
    public void setClub(TagEntity[] tagEntityArr) {
        this.club = tagEntityArr;
    }

    public void setCourse(TagEntity[] tagEntityArr) {
        this.course = tagEntityArr;
    }

    public void setNineteenthHole(TagEntity[] tagEntityArr) {
        this.nineteenthHole = tagEntityArr;
    }
}
