/*
 * Turns a PFFeedabel into a display label with a key and a subtitle. fromFeedabel first resolves
 * the optional title resource to a string, with "" when there is none, then picks a subtype from
 * the feedabel's type string. Activity labels get the fixed subtitle "Posts". Hashtag labels strip
 * '#' from the key and prefix one in the subtitle. Interest and Category labels use the resolved
 * title. Any other type gives null.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public abstract class PFFeedLabel {
    public static final Companion Companion = new Companion(null);

    public static PFFeedLabel fromFeedabel(Context context, PFFeedabel feedabel) {
        return Companion.fromFeedabel(context, feedabel);
    }

    /**
     * Stored but never read by the base class, because getKey is abstract and each subtype returns
     * its own copy.
     */
    private final String key;
    private final String subtitle;

    /**
     * Returns the constructor's subtitle; CategoryLabel and InterestLabel override it with their
     * own fields, which hold the same value.
     */
    public String getSubtitle() {
        return this.subtitle;
    }

    public abstract String getKey();

    private PFFeedLabel(String key, String subtitle) {
        this.key = key;
        this.subtitle = subtitle;
    }

    // Constructor used by the subclasses (Kotlin constructor marker)
    public PFFeedLabel(String key, String subtitle, DefaultConstructorMarker marker) {
        this(key, subtitle);
    }

    public static final class ActivityLabel extends PFFeedLabel {
        private final String key;

        @Override
        public String getKey() {
            return this.key;
        }

        public ActivityLabel(String key) {
            // Ignores any title the feedabel carried, so every activity label reads "Posts".
            super(key, "Posts", null);
            this.key = key;
        }
    }

    public static final class CategoryLabel extends PFFeedLabel {
        private final String key;
        private final String subtitle;

        @Override
        public String getSubtitle() {
            return this.subtitle;
        }

        @Override
        public String getKey() {
            return this.key;
        }

        public CategoryLabel(String key, String subtitle) {
            super(key, subtitle, null);
            this.key = key;
            this.subtitle = subtitle;
        }
    }

    public static final class HashtagLabel extends PFFeedLabel {
        private final String key;

        @Override
        public String getKey() {
            return this.key;
        }

        public HashtagLabel(String key) {
            // The subtitle is the key with '#' in front, so key "golf" gives subtitle "#golf".
            super(key, '#' + key, null);
            this.key = key;
        }
    }

    public static final class InterestLabel extends PFFeedLabel {
        private final String key;
        private final String subtitle;

        @Override
        public String getSubtitle() {
            return this.subtitle;
        }

        @Override
        public String getKey() {
            return this.key;
        }

        public InterestLabel(String key, String subtitle) {
            super(key, subtitle, null);
            this.key = key;
            this.subtitle = subtitle;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel fromFeedabel(Context context, de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedabel feedabel) {
            String string;
            PFFeedLabel label;
            Number titleRes = feedabel.getTitleRes();
            // The assignment inside the condition sets string from Context.getString; a missing
            // title resource or a null result leaves it "".
            if (titleRes == null || (string = context.getString(titleRes.intValue())) == null) {
                string = "";
            }
            String type = feedabel.getType();
            // Each label needs a Context only through the title lookup above, which runs even for
            // Hashtag and Activity, where the result is not used.
            switch (type) {
                case "Hashtag": {
                    String value = feedabel.getValue();
                    // Removes every '#' case-sensitively, not only a leading one: "#golf" becomes
                    // key "golf", and "a#b" becomes "ab".
                    return new HashtagLabel(StringsKt.replace(value, "#", "", false));
                }
                case "Interest": {
                    label = new de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel.InterestLabel(feedabel.getValue(), string);
                    break;
                }
                case "Category": {
                    label = new de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel.CategoryLabel(feedabel.getValue(), string);
                    break;
                }
                case "Activity": {
                    return new de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel.ActivityLabel(feedabel.getValue());
                }
                default:
                    // Callers must handle null for any type other than Hashtag, Interest, Category
                    // or Activity.
                    return null;
            }
            return label;
        }
    }
}
