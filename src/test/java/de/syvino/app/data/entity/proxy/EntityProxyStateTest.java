/*
 * Drives a real PostActivity under Robolectric and works on the post entity that the screen's
 * repository holds. Each action is checked twice: once right after the call, before any answer,
 * and again after JobHost.settle has waited for the answer. The backend's like and follower lists
 * are read at the end to confirm what reached the server.
 */
package de.syvino.app.data.entity.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import de.syvino.app.JobHost;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.post.ui.PostActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The proxies' like and follow state: the server's flag, unknown (null) while a like/unlike or follow request is
 * under way, the answer's flag after it; a like taken back at once leaves only the unlike to be sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class EntityProxyStateTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void likeAndFollowStateFollowTheRequests() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("clara@example.org");
        EntityId p2 = EntityId.Companion.fromString("post:p2", false);
        PostActivity screen = (PostActivity) JobHost.open(PostActivity.Companion.createIntent(home, p2));
        // The entity is loaded asynchronously, so the test waits until the repository returns it
        // before reading its flags.
        JobHost.settle(() -> screen.getPostEntityRepository().get(p2, false) != null);
        PostEntity post = screen.getPostEntityRepository().get(p2, false);
        assertEquals(Boolean.FALSE, post.isLiked());

        post.like();
        assertNull(post.isLiked());
        JobHost.settle(() -> Boolean.TRUE.equals(post.isLiked()));
        assertEquals(Boolean.TRUE, post.isLiked());
        // The count is read only after settle, once the answer has been applied to the entity.
        assertEquals(2, post.getLikesCount());

        // Like and unlike are issued back to back without waiting. The flag stays null until the
        // last answer arrives, and user:u3 must then be absent from the post's like list.
        post.like();
        post.unlike();
        assertNull(post.isLiked());
        JobHost.settle(() -> Boolean.FALSE.equals(post.isLiked()));
        assertEquals(Boolean.FALSE, post.isLiked());
        assertFalse(JobHost.backendGet("/posts/p2/likes").contains("user:u3"));

        // The author returned by the post is cast to Followable, so this cast fails if the author
        // entity does not carry follow state.
        Followable ben = (Followable) post.getAuthor();
        assertEquals(Boolean.FALSE, ben.isFollowed());
        ben.follow();
        assertNull(ben.isFollowed());
        JobHost.settle(() -> Boolean.TRUE.equals(ben.isFollowed()));
        assertEquals(Boolean.TRUE, ben.isFollowed());
        // After the follow settles, the backend's follower list of u2 must contain user:u3.
        assertTrue(JobHost.backendGet("/users/u2/followers").contains("user:u3"));
    }
}
