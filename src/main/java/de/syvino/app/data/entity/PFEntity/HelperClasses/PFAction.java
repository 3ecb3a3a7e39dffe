/*
 * Models what an item in the app can lead to as a closed set of nested action types. Each subtype
 * passes a fixed name string to the base constructor and holds one payload: an entity id, an
 * entity, text, a URI, a category or a content section. NoneAction exists only as one shared
 * instance. The Activity, Category, Hashtag and Interest subtypes also implement PFFeedProvider.
 * Their toFeedabel passes that fixed name first to PFFeedabelImp, and these are the same strings
 * PFFeedLabel.fromFeedabel switches on, so renaming one breaks label lookup.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import android.net.Uri;

import de.syvino.app.data.entity.EntityId;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PFAction {
    /**
     * Set once per subtype from a literal, and the only state the base class holds; toFeedabel
     * reads it back through getName.
     */
    private final String name;

    /**
     * Private, so new subtypes can only come in through the public overload below.
     */
    private PFAction(String name) {
        this.name = name;
    }

    // Constructor used by the subclasses (Kotlin constructor marker)
    public PFAction(String name, DefaultConstructorMarker marker) {
        // The marker argument is ignored, which is why every subtype passes null for it.
        this(name);
    }

    /**
     * Final, so a subtype cannot report a name other than the one it passed to super.
     */
    public final String getName() {
        return name;
    }

    public static final class NoneAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction {
        /**
         * The private constructor keeps this the only NoneAction, and since PFAction defines no
         * equals, checks against it compare references.
         */
        public static final de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction.NoneAction INSTANCE = new de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction.NoneAction();

        private NoneAction() {
            super("None", null);
        }
    }

    public static final class ActivityAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction implements de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider {
        /**
         * Only read by toFeedabel, which calls getEntityId on it, so a null id passed to the
         * constructor fails there with a NullPointerException.
         */
        private final EntityId activity;

        public ActivityAction(EntityId activity) {

            super("Activity", null);
            this.activity = activity;
        }

        @Override
        public PFFeedabelImp toFeedabel() {
            // The activity's getEntityId becomes the feed value, and no title resource is given,
            // so the resulting ActivityLabel gets the fixed "Posts" subtitle.
            return new PFFeedabelImp(getName(), activity.getEntityId(), null);
        }
    }

    public static final class AdAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction {
        /**
         * Paired with text; AdAction is not a PFFeedProvider, so both are only read through their
         * getters.
         */
        private final boolean promoted;
        private final String text;

        public final boolean isPromoted() {
            return this.promoted;
        }

        public final String getText() {
            return this.text;
        }

        public AdAction(String text, boolean promoted) {

            super("Ad", null);
            this.text = text;
            this.promoted = promoted;
        }
    }

    public static final class CategoryAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction implements de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider {
        private final de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory category;

        public CategoryAction(de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory category) {

            super("Category", null);
            this.category = category;
        }

        @Override
        public PFFeedabelImp toFeedabel() {
            // Passes the category's localized-name int as the third argument, which
            // PFFeedLabel.fromFeedabel resolves with Context.getString into the CategoryLabel
            // subtitle.
            return new PFFeedabelImp(getName(), category.getValue(), category.getLocalizedName());
        }
    }

    public static final class GolfClubAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction {
        private final EntityId club;

        public final EntityId getClub() {
            return this.club;
        }

        public GolfClubAction(EntityId club) {

            super("GolfClub", null);
            this.club = club;
        }
    }

    public static final class HashtagAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction implements de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider {
        private final String hashtag;

        public HashtagAction(String hashtag) {

            super("Hashtag", null);
            this.hashtag = hashtag;
        }

        @Override
        public PFFeedabelImp toFeedabel() {
            // The hashtag is passed unchanged; any '#' in it is removed later by PFFeedLabel when
            // it builds the HashtagLabel.
            return new PFFeedabelImp(getName(), hashtag, null);
        }
    }

    public static final class InterestAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction implements de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider {
        private final de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection interest;

        public InterestAction(de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection interest) {

            super("Interest", null);
            this.interest = interest;
        }

        @Override
        public de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedabelImp toFeedabel() {
            // As with categories, the section's string resource goes in the third slot so the
            // label gets a resolved title instead of an empty one.
            return new de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedabelImp(getName(), interest.getValue(), interest.getStringRes());
        }
    }

    public static final class NewsAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction {
        /**
         * Carried only for callers of getNews; NewsAction does not take part in feed conversion.
         */
        private final de.syvino.app.data.entity.PFEntity.PFNewsEntity news;

        public final de.syvino.app.data.entity.PFEntity.PFNewsEntity getNews() {
            return this.news;
        }
        public NewsAction(de.syvino.app.data.entity.PFEntity.PFNewsEntity news) {

            super("News", null);
            this.news = news;
        }
    }

    public static final class PageAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction {
        private final EntityId page;

        public final EntityId getPage() {
            return this.page;
        }

        public PageAction(EntityId page) {

            super("Page", null);
            this.page = page;
        }
    }

    public static final class PostAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction {
        private final de.syvino.app.data.entity.PFEntity.PFPostEntity post;

        public final de.syvino.app.data.entity.PFEntity.PFPostEntity getPost() {
            return this.post;
        }

        public PostAction(de.syvino.app.data.entity.PFEntity.PFPostEntity post) {

            super("Post", null);
            this.post = post;
        }
    }

    public static final class ShareUriAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction {
        /**
         * Held as an android.net.Uri; ShareUriAction only stores it and hands it back through
         * getUri.
         */
        private final Uri uri;

        public final Uri getUri() {
            return this.uri;
        }

        public ShareUriAction(Uri uri) {
            super("ShareUri", null);
            this.uri = uri;
        }
    }

    public static final class UserAction extends de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction {
        /**
         * Stored as given and returned by getUser; no conversion or check is done here.
         */
        private final de.syvino.app.data.entity.PFEntity.PFUserEntity user;

        public final de.syvino.app.data.entity.PFEntity.PFUserEntity getUser() {
            return this.user;
        }

        public UserAction(de.syvino.app.data.entity.PFEntity.PFUserEntity user) {
            super("User", null);
            this.user = user;
        }
    }
}
