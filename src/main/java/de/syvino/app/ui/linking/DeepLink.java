/*
 * Models every screen a deep link can open as a closed set of DeepLink subclasses. Destinations
 * without arguments are singletons reached through INSTANCE. The others are value classes holding
 * an ID, a path, a list type or a Uri, with equals, hashCode and toString based on those fields.
 * Parser turns a list of URI path segments into one of them: the first segment picks the area, and
 * later segments supply IDs and sub-sections. IDs are typed by prefixing "golfclub:", "review:",
 * "post:" or "user:" and passing the result through ResourceNameImpl.Companion.parse into an
 * EntityId. Any path it does not handle falls back to Home, and so does any exception thrown while
 * parsing.
 */
package de.syvino.app.ui.linking;

import android.net.Uri;

import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.ResourceNameImpl;
import de.syvino.app.entitylist.ListType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public abstract class DeepLink {
    /**
     * Parser's constructor is private, so this shared instance is the way callers reach parse.
     */
    public static final Parser PARSER = new Parser();

    /**
     * A private constructor means only the classes nested in this file can extend DeepLink, which
     * keeps the set of destinations fixed.
     */
    private DeepLink() {
    }

    /**
     * The parser returns this for an empty path, for "app", for unknown or incomplete paths and
     * after any parsing exception.
     */
    public static final class Home extends DeepLink {
        public static final Home INSTANCE = new Home();

        private Home() {
        }
    }

    /**
     * Reached by both "feed" and "home", so a "home" segment opens this destination and not Home.
     */
    public static final class Feed extends DeepLink {
        public static final Feed INSTANCE = new Feed();

        private Feed() {
        }
    }

    public static final class Discover extends DeepLink {
        public static final Discover INSTANCE = new Discover();

        private Discover() {
        }
    }

    public static final class Compose extends DeepLink {
        public static final Compose INSTANCE = new Compose();

        private Compose() {
        }
    }

    /**
     * Reached by "me" as the first segment and by "golfclub/me" or "golfclubs/me".
     */
    public static final class Me extends DeepLink {
        public static final Me INSTANCE = new Me();

        private Me() {
        }
    }

    /**
     * Reached by "users/<id>/edit-profile"; the user ID segment is not used to build this
     * destination.
     */
    public static final class EditProfile extends DeepLink {
        public static final EditProfile INSTANCE = new EditProfile();

        private EditProfile() {
        }
    }

    public static final class More extends DeepLink {
        public static final More INSTANCE = new More();

        private More() {
        }
    }

    /**
     * Reached only by "more/feedback".
     */
    public static final class Feedback extends DeepLink {
        public static final Feedback INSTANCE = new Feedback();

        private Feedback() {
        }
    }

    /**
     * Reached by "news" with no second segment.
     */
    public static final class NewsList extends DeepLink {
        public static final NewsList INSTANCE = new NewsList();

        private NewsList() {
        }
    }

    public static final class News extends DeepLink {
        /**
         * Kept as the raw second segment, unlike the other IDs, which are converted to an
         * EntityId.
         */
        private final String newsId;

        public News(String str) {
            this.newsId = str;
        }

        public final String getNewsId() {
            return this.newsId;
        }

        /**
         * Equality is by value. Intrinsics.areEqual treats two null IDs as equal, so hashCode maps
         * null to 0 to stay consistent with it.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof News) {
                return Intrinsics.areEqual(this.newsId, ((News) obj).newsId);
            }
            return false;
        }

        public int hashCode() {
            String str = this.newsId;
            return str != null ? str.hashCode() : 0;
        }

        public String toString() {
            return "News(newsId=" + this.newsId + ")";
        }
    }

    /**
     * For parsed links, path holds the literal page segment from "more/…", such as
     * "privacy-policy", "terms-of-service" or "legal-notice".
     */
    public static final class WebView extends DeepLink {
        private final String path;

        public WebView(String str) {
            this.path = str;
        }

        public final String getPath() {
            return this.path;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof WebView) {
                return Intrinsics.areEqual(this.path, ((WebView) obj).path);
            }
            return false;
        }

        public int hashCode() {
            String str = this.path;
            return str != null ? str.hashCode() : 0;
        }

        public String toString() {
            return "WebView(path=" + this.path + ")";
        }
    }

    /**
     * Built from "users/<id>" when no third segment follows; the ID is parsed as "user:<id>".
     */
    public static final class UserProfile extends DeepLink {
        private final EntityId userId;

        public UserProfile(EntityId entityId) {
            this.userId = entityId;
        }

        public final EntityId getUserId() {
            return this.userId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof UserProfile) {
                return Intrinsics.areEqual(this.userId, ((UserProfile) obj).userId);
            }
            return false;
        }

        public int hashCode() {
            EntityId entityId = this.userId;
            return entityId != null ? entityId.hashCode() : 0;
        }

        public String toString() {
            return "UserProfile(userId=" + this.userId + ")";
        }
    }

    /**
     * Built from "post/<id>" or "posts/<id>" with the ID parsed as "post:<id>".
     */
    public static final class Post extends DeepLink {
        private final EntityId postId;

        public Post(EntityId entityId) {
            this.postId = entityId;
        }

        public final EntityId getPostId() {
            return this.postId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Post) {
                return Intrinsics.areEqual(this.postId, ((Post) obj).postId);
            }
            return false;
        }

        public int hashCode() {
            EntityId entityId = this.postId;
            return entityId != null ? entityId.hashCode() : 0;
        }

        public String toString() {
            return "Post(postId=" + this.postId + ")";
        }
    }

    /**
     * Chosen for "golfclub/<id>/reviews" when no review ID follows.
     */
    public static final class ReviewWebView extends DeepLink {
        private final EntityId golfClubId;

        public ReviewWebView(EntityId entityId) {
            this.golfClubId = entityId;
        }

        public final EntityId getGolfClubId() {
            return this.golfClubId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ReviewWebView) {
                return Intrinsics.areEqual(this.golfClubId, ((ReviewWebView) obj).golfClubId);
            }
            return false;
        }

        public int hashCode() {
            EntityId entityId = this.golfClubId;
            return entityId != null ? entityId.hashCode() : 0;
        }

        public String toString() {
            return "ReviewWebView(golfClubId=" + this.golfClubId + ")";
        }
    }

    /**
     * Both IDs are typed: "golfclub/42/reviews/7" gives golfClubId from "golfclub:42" and reviewId
     * from "review:7".
     */
    public static final class Review extends DeepLink {
        private final EntityId golfClubId;
        private final EntityId reviewId;

        public Review(EntityId entityId, EntityId entityId2) {
            this.golfClubId = entityId;
            this.reviewId = entityId2;
        }

        public final EntityId getGolfClubId() {
            return this.golfClubId;
        }

        public final EntityId getReviewId() {
            return this.reviewId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Review) {
                Review review = (Review) obj;
                return Intrinsics.areEqual(this.golfClubId, review.golfClubId) && Intrinsics.areEqual(this.reviewId, review.reviewId);
            }
            return false;
        }

        /**
         * Combines the fields as 31 times the first hash plus the second, with null counting as 0.
         * If the two hashes are 2 and 5, the result is 2*31+5 = 67.
         */
        public int hashCode() {
            EntityId entityId = this.golfClubId;
            int i = 0;
            int hashCode = (entityId != null ? entityId.hashCode() : 0) * 31;
            EntityId entityId2 = this.reviewId;
            if (entityId2 != null) {
                i = entityId2.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "Review(golfClubId=" + this.golfClubId + ", reviewId=" + this.reviewId + ")";
        }
    }

    public static final class GolfClubProfile extends DeepLink {
        private final EntityId golfClubId;

        public GolfClubProfile(EntityId entityId) {
            this.golfClubId = entityId;
        }

        public final EntityId getGolfClubId() {
            return this.golfClubId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof GolfClubProfile) {
                return Intrinsics.areEqual(this.golfClubId, ((GolfClubProfile) obj).golfClubId);
            }
            return false;
        }

        public int hashCode() {
            EntityId entityId = this.golfClubId;
            return entityId != null ? entityId.hashCode() : 0;
        }

        public String toString() {
            return "GolfClubProfile(golfClubId=" + this.golfClubId + ")";
        }
    }

    /**
     * The path is the club sub-section name, one of "description", "interview" or "courses". For
     * example, "golfclub/42/courses" gives the EntityId for "golfclub:42" with path "courses".
     */
    public static final class EntityWebView extends DeepLink {
        private final EntityId entityId;
        private final String path;

        public EntityWebView(EntityId entityId2, String str) {
            this.entityId = entityId2;
            this.path = str;
        }

        public final EntityId getEntityId() {
            return this.entityId;
        }

        public final String getPath() {
            return this.path;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof EntityWebView) {
                EntityWebView entityWebView = (EntityWebView) obj;
                return Intrinsics.areEqual(this.entityId, entityWebView.entityId) && Intrinsics.areEqual(this.path, entityWebView.path);
            }
            return false;
        }

        /**
         * Same 31-multiplier combination as Review, here over entityId and path.
         */
        public int hashCode() {
            EntityId entityId2 = this.entityId;
            int i = 0;
            int hashCode = (entityId2 != null ? entityId2.hashCode() : 0) * 31;
            String str = this.path;
            if (str != null) {
                i = str.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "EntityWebView(entityId=" + this.entityId + ", path=" + this.path + ")";
        }
    }

    /**
     * Wraps a ListType that names both the list kind and the entity it belongs to, such as a
     * club's members or a user's followers.
     */
    public static final class EntityList<T extends Entity> extends DeepLink {
        private final ListType<T> listType;

        public EntityList(ListType<T> listType2) {
            this.listType = listType2;
        }

        public final ListType<T> getListType() {
            return this.listType;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Because of erasure the check matches any EntityList whatever its T, so two lists are
            // equal exactly when their listType values are equal.
            if (obj instanceof EntityList) {
                return Intrinsics.areEqual(this.listType, ((EntityList) obj).listType);
            }
            return false;
        }

        public int hashCode() {
            ListType<T> listType2 = this.listType;
            return listType2 != null ? listType2.hashCode() : 0;
        }

        public String toString() {
            return "EntityList(listType=" + this.listType + ")";
        }
    }

    /**
     * Holds a full Uri, whereas WebView holds only a page name.
     */
    public static final class WebViewLink extends DeepLink {
        private final Uri webUrl;

        public WebViewLink(Uri uri) {
            this.webUrl = uri;
        }

        public final Uri getWebUrl() {
            return this.webUrl;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof WebViewLink) {
                return Intrinsics.areEqual(this.webUrl, ((WebViewLink) obj).webUrl);
            }
            return false;
        }

        public int hashCode() {
            Uri uri = this.webUrl;
            return uri != null ? uri.hashCode() : 0;
        }

        public String toString() {
            return "WebViewLink(webUrl=" + this.webUrl + ")";
        }
    }

    public static final class Parser {
        private Parser() {
        }

        // Maps the path segments of a deep link to a destination; unknown paths fall back to Home.
        public final DeepLink parse(List<String> list) {
            // An empty list maps to Home before any index is read, so get(0) below always has an
            // element.
            if (list.isEmpty()) {
                return Home.INSTANCE;
            }
            // Exceptions from ResourceNameImpl parsing, or anything else in this block, are caught
            // below and end at the Home fallback.
            try {
                String str = list.get(0);
                // A null first segment makes the String switch throw NullPointerException, which
                // the catch turns into Home.
                switch (str) {
                    case "golfclubs":
                    case "golfclub": {
                        // getOrNull returns null instead of throwing when the list is too short,
                        // so a missing segment is handled as a case and not as an error.
                        String clubId = CollectionsKt.getOrNull(list, 1);
                        if (clubId == null) {
                            return Home.INSTANCE;
                        }
                        // "me" in the club ID position opens the current user's Me screen and is
                        // never parsed as a club ID.
                        if (Intrinsics.areEqual(clubId, "me")) {
                            return Me.INSTANCE;
                        }
                        // The club ID is typed before the section is read, so a malformed ID
                        // throws here and ends at Home even if the section is valid.
                        EntityId entityId = new EntityId(ResourceNameImpl.Companion.parse("golfclub:" + clubId, false));
                        String section = CollectionsKt.getOrNull(list, 2);
                        if (section == null) {
                            return new GolfClubProfile(entityId);
                        }
                        // The third segment selects a club sub-screen, and singular and plural
                        // spellings are treated alike.
                        switch (section) {
                            case "description":
                            case "interview":
                            case "courses":
                                return new EntityWebView(entityId, section);
                            case "member":
                            case "members":
                                return new EntityList<>(new ListType.Members(entityId));
                            case "photos":
                            case "gallery":
                                return new EntityList<>(new ListType.Media(entityId));
                            case "review":
                            case "reviews": {
                                // An optional fourth segment turns the reviews section into a
                                // single review; without it the review web view for the club is
                                // used.
                                String reviewId = CollectionsKt.getOrNull(list, 3);
                                if (reviewId != null) {
                                    return new Review(entityId, new EntityId(ResourceNameImpl.Companion.parse("review:" + reviewId, false)));
                                }
                                return new ReviewWebView(entityId);
                            }
                            case "follower":
                            case "followers":
                                return new EntityList<>(new ListType.Followers(entityId));
                            // "last-played" maps to the FolloweeCheckins list for the club.
                            case "last-played":
                                return new EntityList<>(new ListType.FolloweeCheckins(entityId));
                            // An unknown section falls back to Home even though the club ID was
                            // parsed.
                            default:
                                return Home.INSTANCE;
                        }
                    }
                    case "me":
                        return Me.INSTANCE;
                    case "app":
                        return Home.INSTANCE;
                    case "feed":
                    case "home":
                        return Feed.INSTANCE;
                    case "more": {
                        // "more" alone opens More; the second segment picks Feedback or one of
                        // three legal pages shown by name in a WebView.
                        String page = CollectionsKt.getOrNull(list, 1);
                        if (page == null) {
                            return More.INSTANCE;
                        }
                        switch (page) {
                            case "feedback":
                                return Feedback.INSTANCE;
                            case "privacy-policy":
                            case "terms-of-service":
                            case "legal-notice":
                                return new WebView(page);
                            default:
                                // Any other "more" page, such as "more/settings", falls back to
                                // Home.
                                return Home.INSTANCE;
                        }
                    }
                    case "news": {
                        // "news/abc" gives News("abc") and bare "news" gives the news list.
                        String newsId = CollectionsKt.getOrNull(list, 1);
                        if (newsId != null) {
                            return new News(newsId);
                        }
                        return NewsList.INSTANCE;
                    }
                    case "post":
                    case "posts": {
                        String postId = CollectionsKt.getOrNull(list, 1);
                        // Without an ID, "post" or "posts" falls back to Home, because no post
                        // list destination exists here.
                        if (postId != null) {
                            return new Post(new EntityId(ResourceNameImpl.Companion.parse("post:" + postId, false)));
                        }
                        return Home.INSTANCE;
                    }
                    case "user":
                    case "users": {
                        String userId = CollectionsKt.getOrNull(list, 1);
                        // A user link needs an ID; "users" alone falls back to Home.
                        if (userId == null) {
                            return Home.INSTANCE;
                        }
                        String section = CollectionsKt.getOrNull(list, 2);
                        if (section == null) {
                            return new UserProfile(new EntityId(ResourceNameImpl.Companion.parse("user:" + userId, false)));
                        }
                        // Checked before the user ID is parsed, so "edit-profile" works with any
                        // ID segment, even one the resource-name parser would reject.
                        if (Intrinsics.areEqual(section, "edit-profile")) {
                            return EditProfile.INSTANCE;
                        }
                        // The ID is parsed as "user:<id>" for the list sections below.
                        EntityId entityId = new EntityId(ResourceNameImpl.Companion.parse("user:" + userId, false));
                        switch (section) {
                            // "following", "followings", "followee" and "followees" all map to the
                            // same Followees list.
                            case "followings":
                            case "following":
                                return new EntityList<>(new ListType.Followees(entityId));
                            case "member":
                            case "members":
                                return new EntityList<>(new ListType.Members(entityId));
                            case "photos":
                            case "gallery":
                                return new EntityList<>(new ListType.Media(entityId));
                            // "playedclubs" has only one spelling, unlike the other sections.
                            case "playedclubs":
                                return new EntityList<>(new ListType.GolfClubsPlayed(entityId));
                            case "followee":
                            case "followees":
                                return new EntityList<>(new ListType.Followees(entityId));
                            case "follower":
                            case "followers":
                                return new EntityList<>(new ListType.Followers(entityId));
                            default:
                                return Home.INSTANCE;
                        }
                    }
                    case "discover":
                        return Discover.INSTANCE;
                    case "compose":
                        return Compose.INSTANCE;
                    default:
                        // Unknown first segments leave the switch here and reach the final Home
                        // return.
                        break;
                }
            } catch (Exception unused) {
                // Only a fixed debug message is logged; the exception and the path are not
                // recorded.
                Timber.d("uri parsing for deep linking failed");
            }
            return Home.INSTANCE;
        }
    }
}
