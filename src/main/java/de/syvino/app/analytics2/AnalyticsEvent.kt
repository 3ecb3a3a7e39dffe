/*
 * Defines the analytics events as a sealed hierarchy in which every event passes one label string
 * to the base constructor, and that label is fixed when the event is built. Some groups share a
 * constant label and keep their detail only in fields, such as Contribution, NegativeContribution,
 * PostCreation and PostCommented. Others build the label from enum properties: SimpleEvent uses
 * its type's name, Follow, Like, Unfollow, Unlike and Share join a prefix and a verb, Action joins
 * a source with viewed or tapped content, and Tabs adds a tab name. Because the hierarchy is
 * sealed, a `when` over events can be exhaustive.
 */
package de.syvino.app.analytics2

sealed class AnalyticsEvent(val label: String) {

    /**
     * Every subclass reports the same "Contribution" label; the target lives only in the data
     * field, and a null target (the default) means none was given.
     */
    sealed class Contribution : AnalyticsEvent("Contribution") {

        enum class FollowTarget { CLUB, USER }
        data class Followed(val target: FollowTarget? = null) : Contribution()

        enum class LikeTarget { POST, REVIEW }
        data class Liked(val target: LikeTarget? = null) : Contribution()

        enum class CommentTarget { POST, REVIEW }
        data class Commented(var target: CommentTarget? = null) : Contribution()

        enum class ComposeTarget { POST }
        data class Composed(var target: ComposeTarget? = null) : Contribution()
    }

    /**
     * These target enums are separate types from the same-named ones in Contribution, so a
     * Contribution.FollowTarget value cannot be passed to Unfollowed; all subclasses share the
     * "Negative Contribution" label.
     */
    sealed class NegativeContribution : AnalyticsEvent("Negative Contribution") {
        enum class FollowTarget { CLUB, USER }
        data class Unfollowed(val target: FollowTarget? = null) : NegativeContribution()

        enum class LikeTarget { POST, REVIEW }
        data class Unliked(val target: LikeTarget? = null) : NegativeContribution()

        enum class BlockTarget { USER }
        data class Blocked(var target: BlockTarget? = null) : NegativeContribution()

        enum class DeleteTarget { POST }
        data class Deleted(var target: DeleteTarget? = null) : NegativeContribution()
    }

    /**
     * The label stays "Post Created" whatever the flags are; the four flags default to false and
     * only describe the post's parts.
     */
    data class PostCreation(
        val hasActivity: Boolean = false,
        val hasCheckin: Boolean = false,
        val hasMessage: Boolean = false,
        val hasImage: Boolean = false
    ) : AnalyticsEvent("Post Created")

    /**
     * This is a plain class rather than a data class, so two instances compare equal only when
     * they are the same object.
     */
    class PostCommented : AnalyticsEvent("Post Commented")

    /**
     * In Action the source name is the first word group of the label; Follow, Like, Unfollow,
     * Unlike, Share and SimpleEvent carry the source only as a field.
     */
    enum class EventSource(val sourceName: String) {
        USER_PROFILE("User Profile"),
        CLUB_PROFILE("Club Profile"),
        POST("Post"),
        REVIEW("Review"),
        NEWS("News"),
        LAST_SEEN_USERS("Last Seen Users"),
        POST_PHOTOS("Post Photos"),
        FOLLOWEES("Followees"),
        NONE("")
    }

    /**
     * The label is exactly the type's eventName; source defaults to NONE and never changes the
     * label.
     */
    data class SimpleEvent(
        val type: SimpleEventType,
        val source: EventSource = EventSource.NONE
    ) : AnalyticsEvent(type.eventName) {
        /**
         * Each eventName string is the label that gets reported, so editing a string changes the
         * reported name while renaming a constant does not.
         */
        enum class SimpleEventType(val eventName: String) {
            // Club Profile Events
            CLUB_PROFILE_VIEWD_LAST_SEEN("Club Profile Viewed Last Seen Users"),
            CLUB_PROFILE_VIEWED_POST_PHOTOS("Club Profile Viewed Post Photos Gallery"),
            CLUB_PROFILE_VIEWED_REVIEWS("Club Profile Viewed Reviews"),
            CLUB_PROFILE_VIEWED_GALLERY("Club Gallery"),
            CLUB_PROFILE_OPEN_WEBSITE("Club Website"),
            CLUB_PROFILE_OPEN_MAP("Club Profile Opend Map"),
            CLUB_PROFILE_EMAILED_CLUB("Club Profile Emailed Club"),
            CLUB_PROFILE_CALLED_CLUB("Club Profile Called Club"),
            CLUB_PROFILE_VIEWED_DESCRIPTION("Club Profile Viewed Description"),
            CLUB_PROFILE_VIEWED_INTERVIEW("Club Profile Viewed Interview"),
            CLUB_PROFILE_VIEWED_COURSES("Club Profile Viewed Courses"),
            CLUB_PROFILE_VIEWED_IMPRESSIONS("Club Profile Viewed Impressions"),
            CLUB_PROFILE_VIEWED_FOLLOWERS("Club Profile Viewed Followers"),
            CLUB_PROFILE_VIEWED_FOLLOWINGS("Club Profile Viewed Followings"),

            // User Profile Events
            USER_PROFILE_VIEWED_LAST_PHOTOS("User Profile Viewed LastPhotos"),
            USER_PROFILE_VIEWED_FOLLOWED_CLUBS("User Profile Viewed Followed Clubs"),
            USER_PROFILE_VIEWED_PLAYED_CLUBS("User Profile Viewed PlayedClubs"),
            USER_PROFILE_VIEWED_FOLLOWERS("User Profile Viewed Followers"),
            USER_PROFILE_VIEWED_FOLLOWINGS("User Profile Viewed Followings"),
            USER_PROFILE_REMOVED_PLAYED_CLUB("User Profile Removed PlayedClub"),
            USER_PROFILE_ADDED_PLAYED_CLUB("User Profile Added PlayedClub"),

            // App Opened
            APP_OPENED("AppOpen"),

            // Auth
            SIGN_OUT("SignOut"),
            LOGIN_SUCCESS("Login Success"),
            REGISTRATION_CANCELED("Registration Canceled"),
            SIGN_UP("SignUp"),
            SIGN_IN("SignIn"),

            // More Tapped Events
            MORE_TAPPED_SIGN_IN("More Tapped SignIn"),
            MORE_TAPPED_SIGN_OUT("More Tapped SignOut"),
            MORE_TAPPED_INVITE("More Tapped Invite"),
            MORE_TAPPED_PREMIUM("More Tapped Premium"),
            MORE_TAPPED_CLUB("More Tapped Club"),
            MORE_TAPPED_PROFILE("More Tapped Profile"),

            // Share Events
            ARTICLE_SHARED("Article Shared"),

            // Article Viewed
            ARTICLE_VIEWED("Article Viewed"),

            // Search
            USER_SEARCHED("User Searched"),
            CLUB_SEARCHED("Club Searched"),
            POST_CREATION_CANCELED("Post Creation Canceled"),

            // Like/unlike, comments blocked
            REVIEW_COMMENTED("Review Commented"),
            REVIEW_UNLIKED("Review Unliked"),
            REVIEW_LIKED("Review Liked"),
            POST_DELETED("Post Deleted"),
            USER_BLOCKED("User Blocked"),
            POST_FLAGGED("Post Flagged")
        }
    }

    /**
     * The label is the prefix plus " Followed", so FollowType.CLUB gives "Club Followed"; the
     * source does not appear in it.
     */
    data class Follow(val type: FollowType, val source: EventSource) :
        AnalyticsEvent(type.prefix + " Followed") {
        enum class FollowType(val prefix: String) { CLUB("Club"), USER("User") }
    }

    data class Like(val type: LikeType, val source: EventSource) :
        AnalyticsEvent(type.prefix + " Liked") {
        enum class LikeType(val prefix: String) { POST("Post"), REVIEW("Review") }
    }

    data class Unfollow(val type: UnfollowType, val source: EventSource) :
        AnalyticsEvent(type.prefix + " Unfollowed") {
        enum class UnfollowType(val prefix: String) { CLUB("Club"), USER("User") }
    }

    data class Unlike(val type: UnlikeType, val source: EventSource) :
        AnalyticsEvent(type.prefix + " Unliked") {
        enum class UnlikeType(val prefix: String) { POST("Post"), REVIEW("Review") }
    }

    /**
     * NEWS maps to the prefix "Article", so Share(NEWS, …) is labelled "Article Shared", which is
     * the same string as SimpleEventType.ARTICLE_SHARED.
     */
    data class Share(val type: ShareType, val source: EventSource) :
        AnalyticsEvent(type.prefix + " Shared") {
        enum class ShareType(val prefix: String) {
            CLUB("Club"),
            NEWS("Article"),
            POST("Post"),
            REVIEW("Review"),
            USER("User")
        }
    }

    /**
     * The label is the source name, a space, then "Viewed" or "Tapped" with the content name,
     * trimmed at both ends; for example USER_PROFILE with Viewed(AVATAR) gives "User Profile
     * Viewed User Avatar".
     */
    data class Action(val action: ActionType, val source: EventSource) :
        AnalyticsEvent(
            (source.sourceName + " " +
                    when (action) {
                        is ActionType.Clicked -> "Tapped ${action.content.contentName}"
                        is ActionType.Viewed -> "Viewed ${action.content.contentName}"
                    }).trim()
        ) {

        sealed class ActionType {
            /**
             * content is a var, but Action computes its label once at construction, so changing
             * content afterwards leaves the label unchanged while still changing equality and
             * hashCode.
             */
            data class Viewed(var content: ViewedContent) : ActionType() {
                enum class ViewedContent(val contentName: String) {
                    AVATAR("User Avatar"),
                    FOLLOWERS("Followers"),
                    FOLLOWINGS("Followings"),
                    REVIEWS("Reviews")
                }
            }

            data class Clicked(var content: ClickedContent) : ActionType() {
                enum class ClickedContent(val contentName: String) {
                    MY_GOLF_CLUB("My Golf Club")
                }
            }
        }
    }

    /**
     * The label is "Tabbar " plus the tab string, so POST_CREATION is reported as "Tabbar Post".
     */
    data class Tabs(val type: Tab) : AnalyticsEvent("Tabbar " + type.tab) {
        enum class Tab(val tab: String) {
            HOME("Home"),
            EXPLORE("Explore"),
            POST_CREATION("Post"),
            NEWS("News"),
            MORE("More")
        }
    }
}
