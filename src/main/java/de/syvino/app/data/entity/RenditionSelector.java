/*
 * Picks one rendition out of a map keyed by RenditionSize, trying the exact key first and then a
 * per-size chain of fallbacks. selectRendition recurses into itself with other sizes, and each
 * chain ends in a case that does not recurse, either a dimension scan, a first-value pick or null,
 * so no request loops. The image and video helpers pass an entity's rendition map straight to it,
 * and isSixteenByNine serves the FEED and MAX scans.
 */
package de.syvino.app.data.entity;

import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.VideoEntity;
import de.syvino.app.data.entity.media.rendition.ImageRendition;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize;
import de.syvino.app.data.entity.media.rendition.Sized;
import de.syvino.app.data.entity.media.rendition.VideoRendition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public final class RenditionSelector {

    /**
     * Selects a Rendition based on the given expected @param type
     * This is a guided selection, which might not choose exactly the given type,
     * @see RenditionSize
     */
    @Nullable
    public static final <T extends Rendition & Sized> T selectRendition(@NotNull Map<RenditionSize, ? extends T> renditionMap, @NotNull RenditionSize type) {
        // An exact key hit always wins, before any dimension check; for example a rendition stored
        // under HD is returned for HD even if it is not 1280x720.
        T rendition = renditionMap.get(type);
        if (rendition != null) {
            return rendition;
        }
        // Every recursive call below repeats the key lookup first, so a fallback size such as
        // MASTER, which has no case of its own, succeeds only when that key is present; otherwise
        // default yields null.
        switch (type) {
            case AVATAR:
                // AVATAR falls back to AVATAR_SMALL and then to ICON, ending in null if no
                // rendition is under 100 pixels each way.
                return selectRendition(renditionMap, RenditionSize.AVATAR_SMALL);
            case AVATAR_SMALL:
                return selectRendition(renditionMap, RenditionSize.ICON);
            case THUMBNAIL:
                // Accepts a landscape or square rendition exactly 240 wide, or a portrait or
                // square one exactly 240 high; 240x180 and 180x240 both match, 320x240 does not.
                for (T candidate : renditionMap.values()) {
                    if ((candidate.getWidth() == 240 && candidate.getHeight() <= candidate.getWidth())
                            || (candidate.getHeight() == 240 && candidate.getHeight() >= candidate.getWidth())) {
                        rendition = candidate;
                        break;
                    }
                }
                if (rendition != null) {
                    return rendition;
                }
                return selectRendition(renditionMap, RenditionSize.ICON);
            case ICON:
                // Values are scanned in the map's iteration order and the first match is returned,
                // so with several small renditions the pick depends on the map implementation.
                for (T candidate : renditionMap.values()) {
                    if (candidate.getWidth() < 100 && candidate.getHeight() < 100) {
                        return candidate;
                    }
                }
                return null;
            case VIDEO_HD:
                // VIDEO_HD tries HD before FULL_HD, the reverse of VIDEO below.
                T videoRendition = selectRendition(renditionMap, RenditionSize.HD);
                if (videoRendition != null) {
                    return videoRendition;
                }
                return selectRendition(renditionMap, RenditionSize.FULL_HD);
            case VIDEO: // prefer FULL_HD, then HD, else the master
                // VIDEO never reaches the THUMBNAIL or ANY chains, so without a FULL_HD or HD
                // match or a MASTER key it returns null.
                videoRendition = selectRendition(renditionMap, RenditionSize.FULL_HD);
                if (videoRendition == null) {
                    videoRendition = selectRendition(renditionMap, RenditionSize.HD);
                }
                if (videoRendition != null) {
                    return videoRendition;
                }
                return selectRendition(renditionMap, RenditionSize.MASTER);
            case FEED:
                // Feed prefers HD, then any 16:9 rendition wider than 640, then VGA, then any
                T bestScaledRendition = selectRendition(renditionMap, RenditionSize.HD);

                // Only scans for a wide 16:9 rendition when no HD match exists; the first
                // qualifying value in iteration order is taken.
                if (bestScaledRendition == null) {
                    for (T candidate : renditionMap.values()) {
                        if (isSixteenByNine(candidate) && candidate.getWidth() > 640) {
                            bestScaledRendition = candidate;
                            break;
                        }
                    }
                }
                if (bestScaledRendition == null) {
                    bestScaledRendition = selectRendition(renditionMap, RenditionSize.VGA);
                }
                if (bestScaledRendition != null) {
                    return bestScaledRendition;
                }
                return selectRendition(renditionMap, RenditionSize.ANY);
            case MAX: {
                // Prefer FULL_HD, then HD, then any 16:9 rendition wider than 640, then VGA, then any
                T maxRendition = selectRendition(renditionMap, RenditionSize.FULL_HD);
                if (maxRendition == null) {
                    maxRendition = selectRendition(renditionMap, RenditionSize.HD);
                }
                if (maxRendition == null) {
                    for (T candidate : renditionMap.values()) {
                        if (isSixteenByNine(candidate) && candidate.getWidth() > 640) {
                            maxRendition = candidate;
                            break;
                        }
                    }
                }
                if (maxRendition == null) {
                    maxRendition = selectRendition(renditionMap, RenditionSize.VGA);
                }
                if (maxRendition != null) {
                    return maxRendition;
                }
                return selectRendition(renditionMap, RenditionSize.ANY);
            }
            case ANY:
                // Returns the first value in iteration order, or null for an empty map, which is
                // where FEED and MAX end up when nothing else matched.
                return kotlin.collections.CollectionsKt.firstOrNull(renditionMap.values());
            case VGA:
                for (T candidate : renditionMap.values()) {
                    // Exact 640x480 only; a portrait 480x640 rendition is not matched.
                    if (candidate.getWidth() == 640 && candidate.getHeight() == 480) {
                        return candidate;
                    }
                }
                return null;
            case HD:
                for (T candidate : renditionMap.values()) {
                    if (candidate.getWidth() == 1280 && candidate.getHeight() == 720) {
                        return candidate;
                    }
                }
                return null;
            case FULL_HD:
                for (T candidate : renditionMap.values()) {
                    if (candidate.getWidth() == 1920 && candidate.getHeight() == 1080) {
                        return candidate;
                    }
                }
                return null;
            default:
                return null;
        }

    }

    /**
     * Returns null when the entity's map holds no acceptable rendition for the requested size,
     * just as selectRendition does.
     */
    @Nullable
    public static final ImageRendition selectImageRendition(@NotNull ImageEntity entity, @NotNull RenditionSize type) {
        return selectRendition(entity.getRenditions(), type);
    }

    @Nullable
    public static final VideoRendition selectVideoRendition(@NotNull VideoEntity entity, @NotNull RenditionSize type) {
        return selectRendition(entity.getRenditions(), type);
    }

    public static final boolean isSixteenByNine(Sized dimensioned) {
        // The ratio is truncated after scaling, so 16:9 (1.777...) compares as 1777
        return (int) ((dimensioned.getWidth() / dimensioned.getHeight()) * 1000) == 1777;
    }
}
