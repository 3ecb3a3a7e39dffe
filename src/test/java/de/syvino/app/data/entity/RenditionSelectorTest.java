/*
 * Checks RenditionSelector.selectRendition when the map lacks the requested size, so the result
 * must come from another entry, chosen by its dimensions and not by its key. Both tests put a
 * 4000x3000 master before a THUMBNAIL entry in a LinkedHashMap, so the master comes first in
 * iteration order. Each test expects the other entry back by identity.
 */
package de.syvino.app.data.entity;

import static org.junit.Assert.assertSame;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import de.syvino.app.data.api.syvino.main.media.rendition.ImageRendition;
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize;

public class RenditionSelectorTest {

    @Test
    public void feedFallsBackToAWideSixteenByNineRendition() {
        // 4000x3000 is 4:3 and does not fit a 16:9 feed slot. 1920x1080 is exactly 16:9 and is
        // picked, although it is stored under the THUMBNAIL key.
        ImageRendition master = new ImageRendition("image/jpeg", null, 4000, 3000, 1);
        ImageRendition wide = new ImageRendition("image/jpeg", null, 1920, 1080, 1);
        Map<RenditionSize, ImageRendition> renditions = new LinkedHashMap<>();
        renditions.put(RenditionSize.MASTER, master);
        renditions.put(RenditionSize.THUMBNAIL, wide);
        assertSame(wide, RenditionSelector.selectRendition(renditions, RenditionSize.FEED));
    }

    @Test
    public void avatarFallsBackToAnIconSizedRendition() {
        // For AVATAR the 80x80 entry must win over the larger master. The assertion fixes only
        // which entry wins, not the size limit the selector applies.
        ImageRendition master = new ImageRendition("image/jpeg", null, 4000, 3000, 1);
        ImageRendition small = new ImageRendition("image/jpeg", null, 80, 80, 1);
        Map<RenditionSize, ImageRendition> renditions = new LinkedHashMap<>();
        renditions.put(RenditionSize.MASTER, master);
        renditions.put(RenditionSize.THUMBNAIL, small);
        assertSame(small, RenditionSelector.selectRendition(renditions, RenditionSize.AVATAR));
    }
}
