/*
 * Checks that DefaultEntityRepositoryHub sends a merged API object to the repository for its id's
 * type. A second merge with the same id must update the proxy already stored rather than replace
 * it. The hub is built over a ProxySource holding one repository per entity type, and only the tag
 * merger gets a proxy factory here. A type with nothing merged must yield null from get.
 */
package de.syvino.app.data.entity.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.Test;

import de.syvino.app.data.api.syvino.main.tag.Tag;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.proxy.activity.ActivityCategoryProxyRepository;
import de.syvino.app.data.entity.proxy.activity.ActivityProxyRepository;
import de.syvino.app.data.entity.proxy.comment.CommentProxyRepository;
import de.syvino.app.data.entity.proxy.feed.FeedEntryEntityRepositoryProxy;
import de.syvino.app.data.entity.proxy.golfclub.GolfClubEntityRepositoryProxy;
import de.syvino.app.data.entity.proxy.golfclub.GolfCourseEntityRepositoryProxy;
import de.syvino.app.data.entity.proxy.like.LikeEntityMerger;
import de.syvino.app.data.entity.proxy.media.MediaEntityMerger;
import de.syvino.app.data.entity.proxy.post.PostEntityMerger;
import de.syvino.app.data.entity.proxy.review.ReviewEntityMerger;
import de.syvino.app.data.entity.proxy.tag.TagEntityMerger;
import de.syvino.app.data.entity.proxy.tag.TagEntityProxyImpl;
import de.syvino.app.data.entity.proxy.user.UserEntityProxyRepository;
import de.syvino.app.data.entity.tag.TagEntity;
import de.syvino.app.util.MapsKt;

public class DefaultEntityRepositoryHubTest {

    @Test
    public void mergeGoesToTheRepositoryOfTheIdsTypeAndUpdatesTheStoredProxy() {
        // The tag merger is kept in a variable so its own get can be compared with the hub's. Its
        // factory is a JDK dynamic proxy whose handler wraps the first argument in a
        // TagEntityProxyImpl for whatever method is called.
        TagEntityMerger tags = new TagEntityMerger();
        // Only proxyTag is reached here.
        tags.setEntityProxyFactory((EntityProxyFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EntityProxyFactory.class}, (proxy, method, args) -> new TagEntityProxyImpl((TagEntity) args[0])));
        // ProxySource takes one repository per type in this constructor order. The other
        // repositories get no factory set in this test.
        DefaultEntityRepositoryHub hub = new DefaultEntityRepositoryHub(new ProxySource(new ActivityProxyRepository(),
                new ActivityCategoryProxyRepository(), new CommentProxyRepository(), new FeedEntryEntityRepositoryProxy(),
                new GolfClubEntityRepositoryProxy(), new GolfCourseEntityRepositoryProxy(), new LikeEntityMerger(),
                new MediaEntityMerger(), new PostEntityMerger(), new ReviewEntityMerger(), tags, new UserEntityProxyRepository()));
        EntityId id = EntityId.Companion.fromString("tag:9", false);

        // The first merge creates the stored proxy, and the get after it captures that instance
        // for the identity checks.
        hub.merge(new Tag(id).setName("green").setLabel("Green"));
        Entity stored = hub.get(id, false);
        hub.merge(new Tag(id).setName("fairway").setLabel("Fairway"));

        // The tag repository returns the same instance after the second merge, which shows that
        // the hub delegated to it and kept the first proxy.
        assertSame(stored, tags.get(id, false));
        // The repositories' getOrPut hands back the value it puts for a new key.
        assertSame(stored, MapsKt.getOrPut(new HashMap<EntityId, Entity>(), id, () -> stored));
        // The label is the second merge's, so the kept proxy now reflects the new data.
        assertEquals("Fairway", ((TagEntity) hub.get(id, false)).getLabel());
        // A user id that was never merged gives null rather than an exception.
        assertNull(hub.get(EntityId.Companion.fromString("user:1", false), false));
    }
}
