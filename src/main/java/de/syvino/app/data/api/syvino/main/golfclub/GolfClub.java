/*
 * Holds golf club data as a mutable entity that is filled through chained setters, each returning
 * this, and read through the GolfClubEntity getters. The boxed fields (rating and counts) and the
 * required references (logo, name, reviews URL) stay null until set, and their getters throw
 * IllegalStateException naming the field if read before that. The other references simply return
 * null when unset. List fields start as empty lists, so their getters return an empty list when no
 * setter ran. isBlockable and getDisplayName always throw UnsupportedOperationException.
 */
package de.syvino.app.data.api.syvino.main.golfclub;

import android.net.Uri;

import de.syvino.app.common.GeoLocation;
import de.syvino.app.data.api.syvino.main.actor.AuthenticatedActor;
import de.syvino.app.data.entity.ContactInfo;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PostalAddress;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.golfclub.GolfCourseEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.user.UserEntity;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.threeten.bp.Instant;

public final class GolfClub extends AuthenticatedActor implements GolfClubEntity {

    private PostalAddress address;

    /**
     * Boxed so that an unset rating (null) can be told apart from a real 0.0; getAverageRating
     * relies on that difference.
     */
    private Double averageRating;

    private ContactInfo contactInfo;

    /**
     * Starts as an empty list rather than null, so getCourses returns an empty list until
     * setCourses replaces it.
     */
    private List<? extends GolfCourseEntity> courses = CollectionsKt.emptyList();

    private Uri descriptionUrl;

    private List<? extends UserEntity> followeeCheckins = CollectionsKt.emptyList();

    /**
     * Boxed for the same reason as averageRating: null means never set, so
     * getFolloweeCheckinsCount can refuse it instead of reporting 0.
     */
    private Integer followeeCheckinsCount;

    private GeoLocation geoLocation;

    private List<? extends GolfClubEntity> golfClubsNearby = CollectionsKt.emptyList();

    private Uri golfCoursesUrl;

    private List<? extends MediaEntity> impressions = CollectionsKt.emptyList();

    private Integer impressionsCount;

    private Uri interviewUrl;

    private Instant lastPlayedAt;

    private String locationString;

    private ImageEntity logo;

    private List<? extends UserEntity> members = CollectionsKt.emptyList();

    private Integer membersCount;

    private String name;

    private Uri reviewsUrl;

    /**
     * Only the id is given here; the remaining fields are filled afterwards through the setters.
     */
    public GolfClub(EntityId entityId) {
        super(entityId);
    }

    @Override
    public PostalAddress getAddress() {
        return address;
    }

    @Override
    public double getAverageRating() {
        // Reads the field once into a local, checks it for null, then unboxes it. Unboxing a null
        // Double directly would throw NullPointerException instead of the named
        // IllegalStateException.
        Double d = this.averageRating;;
        if(d == null) {
            throw new IllegalStateException("not initialized: averageRating");
        }
        return d.doubleValue();
    }

    @Override
    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    @Override
    public List<GolfCourseEntity> getCourses() {
        // The double cast through raw List retypes the wildcard list as List<GolfCourseEntity>
        // without copying it. Callers get the same list object that was passed to setCourses.
        return (List<GolfCourseEntity>) (List) courses;
    }

    @Override
    public Uri getDescriptionUrl() {
        return descriptionUrl;
    }

    @Override
    public List<UserEntity> getFolloweeCheckins() {
        return (List<UserEntity>) (List) followeeCheckins;
    }

    @Override
    public int getFolloweeCheckinsCount() {
        // Same null check and unboxing as getAverageRating; a club whose count was never set fails
        // here rather than reporting 0.
        Integer num = this.followeeCheckinsCount;;
        if(num == null) {
            throw new IllegalStateException("not initialized: followeeCheckinsCount");
        }
        return num.intValue();
    }

    @Override
    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    @Override
    public List<GolfClubEntity> getGolfClubsNearby() {
        return (List<GolfClubEntity>) (List) golfClubsNearby;
    }

    @Override
    public Uri getGolfCoursesUrl() {
        return golfCoursesUrl;
    }

    @Override
    public List<MediaEntity> getImpressions() {
        return (List<MediaEntity>) (List) impressions;
    }

    @Override
    public int getImpressionsCount() {
        Integer num = this.impressionsCount;;
        if(num == null) {
            throw new IllegalStateException("not initialized: impressionsCount");
        }
        return num.intValue();
    }

    @Override
    public Uri getInterviewUrl() {
        return interviewUrl;
    }

    @Override
    public Instant getLastPlayedAt() {
        return lastPlayedAt;
    }

    @Override
    public String getLocationString() {
        return locationString;
    }

    @Override
    public ImageEntity getLogo() {
        // Unlike the other reference fields such as address or contactInfo, logo is required: a
        // null logo throws rather than being returned.
        ImageEntity e = this.logo;;
        if(e == null) {
            throw new IllegalStateException("not initialized: logo");
        }
        return e;
    }

    @Override
    public List<UserEntity> getMembers() {
        return (List<UserEntity>) (List) members;
    }

    @Override
    public int getMembersCount() {
        Integer num = this.membersCount;;
        if(num == null) {
            throw new IllegalStateException("not initialized: membersCount");
        }
        return num.intValue();
    }

    @Override
    public String getName() {
        String str = this.name;;
        if(str == null) {
            throw new IllegalStateException("not initialized: name");
        }
        return str;
    }

    @Override
    public Uri getReviewsUrl() {
        // The reviews URL is the only Uri field checked for null; the description, golf courses
        // and interview URLs just return null when unset.
        Uri uri = this.reviewsUrl;;
        if(uri == null) {
            throw new IllegalStateException("not initialized: reviewUrl");
        }
        return uri;
    }

    @Override
    public boolean isBlockable() {
        // isBlockableNotSupported always throws, so the cast to Boolean and the unboxing never
        // run, and the call ends in UnsupportedOperationException.
        return (Boolean) (Object) isBlockableNotSupported();
    }

    /**
     * Every setter returns this so calls chain, e.g. new
     * GolfClub(id).setName(n).setMembersCount(3) fills two fields in one expression.
     */
    public final GolfClub setAddress(PostalAddress address) {
        this.address = address;
        return this;
    }

    public final GolfClub setAverageRating(double d) {
        // Boxes the primitive so the field becomes non-null and getAverageRating stops throwing;
        // after setAverageRating(4.5), getAverageRating() returns 4.5.
        this.averageRating = Double.valueOf(d);
        return this;
    }

    public final GolfClub setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
        return this;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show through getCourses.
     * Passing null replaces the empty default with null.
     */
    public final GolfClub setCourses(List<? extends GolfCourseEntity> courses) {
        this.courses = courses;
        return this;
    }

    public final GolfClub setDescriptionUrl(Uri uri) {
        this.descriptionUrl = uri;
        return this;
    }

    public final GolfClub setFolloweeCheckins(List<? extends UserEntity> followeeCheckins) {
        this.followeeCheckins = followeeCheckins;
        return this;
    }

    public final GolfClub setFolloweeCheckinsCount(int i) {
        this.followeeCheckinsCount = Integer.valueOf(i);
        return this;
    }

    public final GolfClub setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
        return this;
    }

    public final GolfClub setGolfClubsNearby(List<? extends GolfClubEntity> golfClubsNearby) {
        this.golfClubsNearby = golfClubsNearby;
        return this;
    }

    public final GolfClub setGolfCoursesUrl(Uri uri) {
        this.golfCoursesUrl = uri;
        return this;
    }

    public final GolfClub setImpressions(List<? extends MediaEntity> impressions) {
        this.impressions = impressions;
        return this;
    }

    public final GolfClub setImpressionsCount(int i) {
        this.impressionsCount = Integer.valueOf(i);
        return this;
    }

    public final GolfClub setInterviewUrl(Uri uri) {
        this.interviewUrl = uri;
        return this;
    }

    public final GolfClub setLastPlayedAt(Instant lastPlayedAt) {
        this.lastPlayedAt = lastPlayedAt;
        return this;
    }

    public final GolfClub setLocationString(String locationString) {
        this.locationString = locationString;
        return this;
    }

    public final GolfClub setLogo(ImageEntity logo) {
        this.logo = logo;
        return this;
    }

    public final GolfClub setMembers(List<? extends UserEntity> members) {
        this.members = members;
        return this;
    }

    public final GolfClub setMembersCount(int i) {
        this.membersCount = Integer.valueOf(i);
        return this;
    }

    public final GolfClub setName(String name) {
        this.name = name;
        return this;
    }

    public final GolfClub setReviewsUrl(Uri uri) {
        this.reviewsUrl = uri;
        return this;
    }

    /**
     * Declared Void because it never returns normally; isBlockable calls it to raise the
     * exception.
     */
    public Void isBlockableNotSupported() {
        throw new UnsupportedOperationException("not supported by API GolfClubEntity implementation");
    }

    @Override
    public String getDisplayName() {
        // A display name is not offered by this entity; any call fails with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("not supported by API GolfClubEntity implementation");
    }
}
