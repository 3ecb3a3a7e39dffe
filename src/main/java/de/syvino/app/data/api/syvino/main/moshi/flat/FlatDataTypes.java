/*
 * Maps the string labels used for flat entity types to the JSON classes that hold each type. Each
 * constant passes one label and one class to the private constructor, and the two getters return
 * them unchanged.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat;

import de.syvino.app.data.api.syvino.main.moshi.flat.activity.ActivityCategoryJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.activity.ActivityJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.comment.CommentJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.FeedEntryJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.FollowerFeedEntryJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.feed.PostFeedEntryJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.golfclub.GolfClubJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.golfclub.GolfCourseJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.golfclub.ReviewJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.like.LikeJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.media.ImageJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.media.MediaJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.media.VideoJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.post.PostJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.user.UserJson;

public enum FlatDataTypes {
    USER("user", UserJson.class),
    GOLFCLUB("golfclub", GolfClubJson.class),
    /**
     * The label here is "course", not the constant name, so code that matches labels must use
     * getLabel and not name().
     */
    GOLFCOURSE("course", GolfCourseJson.class),
    TAG("tag", TagJson.class),
    REVIEW("review", ReviewJson.class),
    POST("post", PostJson.class),
    COMMENT("comment", CommentJson.class),
    LIKE("like", LikeJson.class),
    ACTIVITY("activity", ActivityJson.class),
    ACTIVITY_CATEGORY("activitycategory", ActivityCategoryJson.class),
    /**
     * "feed" and "media" are prefixes of later labels such as "feed/post" and "media/image", so
     * only a whole-string comparison tells a parent label from its sub-labels.
     */
    FEEDENTRY("feed", FeedEntryJson.class),
    POSTFEEDENTRY("feed/post", PostFeedEntryJson.class),
    FOLLOWERFEEDENTRY("feed/follower", FollowerFeedEntryJson.class),
    /**
     * The raw Class cast turns off the generic bound check for this entry alone; the other fifteen
     * classes are checked against the constructor parameter.
     */
    MEDIA("media", (Class) MediaJson.class),
    IMAGE("media/image", ImageJson.class),
    VIDEO("media/video", VideoJson.class);
    
    private final String label;
    private final Class<? extends FlatEntityJson<?>> type;

    private FlatDataTypes(String str, Class<? extends FlatEntityJson<?>> cls) {
        this.label = str;
        this.type = cls;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Class<? extends FlatEntityJson<?>> getType() {
        return this.type;
    }
}
