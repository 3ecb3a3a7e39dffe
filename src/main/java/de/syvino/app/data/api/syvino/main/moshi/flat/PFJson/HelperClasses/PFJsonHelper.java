/*
 * Converts parsed feed JSON values into app entities: interest strings into content sections, a
 * resource-name string into an entity from the repository, and ad, cover or YouTube data into
 * media item lists. The outer class forwards its two static methods to the Companion instance,
 * which holds all the logic. adMediaParser builds on parseYoutube and parseToMedia, and the other
 * methods stand alone. Companion has no fields, so no call depends on an earlier one.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses;

import android.net.Uri;

import de.syvino.app.data.api.syvino.PFData.PFCoverImageMediaData;
import de.syvino.app.data.api.syvino.PFData.PFParserPostFollowData;
import de.syvino.app.data.api.syvino.PFData.PFPostData;
import de.syvino.app.data.api.syvino.PFData.PFYoutubeMediaData;
import de.syvino.app.data.api.syvino.main.moshi.JsonUtilsKt;
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPAdMediaType;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPFeedAdMediaEntity;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.FollowButtonData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFSomeId;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFIFeedEntity;
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity;
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.ResourceNameImpl;
import de.syvino.app.data.entity.EntityType;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PFJsonHelper {
    public static final Companion Companion = new Companion();

    public static PFSomeId populateSomeId(String value, FlatEntityRepositoryImpl repo, boolean useCache) {
        return Companion.populateSomeId(value, repo, useCache);
    }

    public static List<MediaItem> adMediaParser(GPFeedAdMediaEntity entity) {
        return Companion.adMediaParser(entity);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Diese Funktion erhält user-interessen als Strings und checkt ab,
         * ob wir sie überhaupt brauchen/haben
         */
        public final List<ContentSection> handleUserInterests(List<String> interests, List<String> knownInterests) {
            // A null interest list yields an empty list rather than null. knownInterests must be
            // non-null whenever interests is.
            if (interests == null) {
                return CollectionsKt.emptyList();
            }
            List<ContentSection> sections = new ArrayList<>();
            for (String interest : interests) {
                ContentSection section;
                // Order and duplicates from interests are kept. For example, interests [a, b, a]
                // with known [a] gives two sections for a, provided fromValue returns one for a.
                if (knownInterests.contains(interest)) {
                    section = ContentSection.Companion.fromValue(interest);
                } else {
                    section = null;
                }
                if (section != null) {
                    sections.add(section);
                }
            }
            return sections;
        }

        /**
         * Hilfsfunktion: liefert das Video als Liste, sonst die Bilder
         */
        public final List<MediaItem> toMediaList(PFMediaVideoEntity video, List<? extends PFMediaImageEntity> nonNulls) {
            // A present video wins even when images exist and is returned as a one-element list.
            // Otherwise the image list is returned as is, so a null image list gives null.
            List videoList = video != null ? CollectionsKt.listOf(video) : null;
            return videoList != null ? videoList : (List) nonNulls;
        }

        /**
         * Befüllt die ID nur für Nutzer, Deals, Golfclubs und Seiten
         */
        public final PFSomeId populateSomeId(String value, FlatEntityRepositoryImpl repo, boolean useCache) {
            // Null, empty or whitespace-only strings return null before the resource name is
            // parsed.
            if (value == null || StringsKt.isBlank(value)) {
                return null;
            }
            EntityType entityType = ResourceNameImpl.Companion.parse(value, useCache).getEntityType();
            // Only deal, golf club, page and user names are looked up in the repository, each
            // through the same call cast to PFSomeId. Every other entity type returns null.
            switch (entityType) {
                case PF_DEAL:
                    return (PFSomeId) JsonUtilsKt.populateOrNull(repo, value, useCache);
                case PF_GOLFCLUB:
                    return (PFSomeId) JsonUtilsKt.populateOrNull(repo, value, useCache);
                case PF_PAGE:
                    return (PFSomeId) JsonUtilsKt.populateOrNull(repo, value, useCache);
                case PF_USER:
                    return (PFSomeId) JsonUtilsKt.populateOrNull(repo, value, useCache);
                default:
                    return null;
            }
        }

        public final List<MediaItem> parseToMedia(Uri uri) {
            // Returns null, not an empty list, when uri is null; parseYoutube follows the same
            // rule.
            return uri != null ? CollectionsKt.listOf(new PFCoverImageMediaData(uri)) : null;
        }

        public final List<MediaItem> parseYoutube(String videoId) {
            return videoId != null ? CollectionsKt.listOf(new PFYoutubeMediaData(videoId)) : null;
        }

        public final PFPromotionType parseInfo(PFIFeedEntity<?> entity) {
            // The checks run in the order promoted, featured, trending, so an entity that is both
            // featured and trending maps to Featured.
            if (entity.getPromoted()) {
                return PFPromotionType.Promoted;
            } else if (entity.getFeatured()) {
                return PFPromotionType.Featured;
            } else if (entity.getTrending()) {
                return PFPromotionType.Trending;
            } else {
                return PFPromotionType.None;
            }
        }

        public final FollowButtonData parseFollowButton(PFPostData post) {
            PFSomeId author = post.getAuthor();
            // Only a user author gets a follow entry that carries the user, and a missing followed
            // flag counts as false. Any other author type, or a null author, gives false, false
            // and no user.
            if (author instanceof PFUserEntity) {
                PFUserEntity user = (PFUserEntity) author;
                Boolean followed = user.getFollowed();
                return new PFParserPostFollowData(true, followed != null ? followed.booleanValue() : false, user);
            } else {
                return new PFParserPostFollowData(false, false, null);
            }
        }

        public final List<MediaItem> adMediaParser(GPFeedAdMediaEntity entity) {
            List<MediaItem> ytVideo;
            // A YouTube id, when present, takes precedence over the URL-based media. The type
            // switch below still runs and reads the URL either way.
            if (entity.getYoutubeVideoId() != null) {
                ytVideo = parseYoutube(entity.getYoutubeVideoId());
            } else {
                ytVideo = null;
            }
            GPAdMediaType type = entity.getType();
            List mediaList;
            switch (type) {
                case image:
                    // Image ads become a single cover image built from the parsed URL.
                    mediaList = parseToMedia(Uri.parse(entity.getUrl()));
                    break;
                case video:
                    // Video ads wrap the URL in TempClass2 with its other three arguments null,
                    // then wrap that in TempClass1.
                    mediaList = CollectionsKt.listOf(new TempClass1(new TempClass2(entity.getUrl(), null, null, null)));
                    break;
                default:
                    // Reached only if the enum gains a constant that the cases above do not
                    // handle.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            return ytVideo != null ? ytVideo : mediaList;
        }
    }
}
