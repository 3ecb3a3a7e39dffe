/*
 * Opens two profiles through UserActivity.IntentFactory: another user's (u4) and the signed-in
 * user's own (u1). For u4 it checks the header texts and the follower count before and after
 * following, compared with the server's followee list. It also checks the posts below the header,
 * the Followers link and the share intent. For u1 it checks that Edit opens the profile editor.
 */
package de.syvino.app.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.syvino.app.EditProfileActivity;
import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.entitylist.EntityListActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's profile, opened the way the app opens it (its createIntent), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class, qualifiers = "w400dp-h3000dp")
public class UserActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void detailsFollowListsAndShare() throws Exception {
        JobHost.startSignedIn("anna@example.org");
        Activity user = JobHost.open(UserActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), EntityId.Companion.fromString("user:u4", false)));
        View root = user.getWindow().getDecorView();
        // The follow button shows action_follow in upper case. toUpperCase without a locale uses
        // the JVM default.
        String follow = user.getString(R.string.action_follow).toUpperCase();
        JobHost.settle(() -> JobHost.withText(root, follow) != null);
        List<String> shown = JobHost.texts(root);
        assertTrue(shown.toString(), shown.contains("“Practice makes par.”"));
        // The count is read as the text right after the "Followers" label in the collected texts,
        // so this depends on that order. Before the click it must be "1".
        assertEquals("1", shown.get(shown.indexOf("Followers") + 1));
        // The server is checked too: u4 must be missing from u1's followee users before the click
        // and present after it.
        assertFalse(JobHost.backendGet("/users/u1/followee-users").contains("u4"));

        JobHost.click(JobHost.withText(root, follow));
        // The wait needs both the state_following text and the follow button gone, so a
        // half-updated header does not end it.
        JobHost.settle(() -> JobHost.texts(root).contains(user.getString(R.string.state_following)) && JobHost.withText(root, follow) == null);
        shown = JobHost.texts(root);
        // Following raises the count shown after "Followers" from 1 to 2.
        assertEquals(shown.toString(), "2", shown.get(shown.indexOf("Followers") + 1));
        assertTrue(JobHost.backendGet("/users/u1/followee-users").contains("u4"));
        // the user's posts below the header
        JobHost.settle(() -> JobHost.texts(root).stream().anyMatch(t -> t.startsWith("Lesson day: working on my takeaway.")));
        // startsWith allows the post cell's text to go on after this sentence.
        assertTrue(JobHost.texts(root).stream().anyMatch(t -> t.startsWith("Lesson day: working on my takeaway.")));

        JobHost.click(JobHost.withText(root, "Followers"));
        // Only the component of the started intent is checked; the followers list is never opened.
        assertEquals(EntityListActivity.class.getName(), JobHost.lastStarted(user).getComponent().getClassName());

        shadowOf(user).clickMenuItem(R.id.menu_share);
        // Share starts a chooser whose EXTRA_INTENT wraps the send intent. String.valueOf turns a
        // missing EXTRA_TEXT into "null", so contains fails instead of throwing.
        Intent send = JobHost.lastStarted(user).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send.getStringExtra(Intent.EXTRA_TEXT)).contains("/users/u4"));

        // Her own profile offers Edit, which opens the profile editor.
        Activity own = JobHost.open(UserActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), EntityId.Companion.fromString("user:u1", false)));
        View ownRoot = own.getWindow().getDecorView();
        JobHost.settle(() -> JobHost.withText(ownRoot, own.getString(R.string.action_edit)) != null);
        JobHost.click(JobHost.withText(ownRoot, own.getString(R.string.action_edit)));
        assertEquals(EditProfileActivity.class.getName(), JobHost.lastStarted(own).getComponent().getClassName());
    }
}
