/*
 * Opens a page's profile through PageActivity's createIntent after a sign-in and waits for the
 * follow button. It checks the page name, and that scrolling the feed reaches the oldest entry. It
 * then follows the page and checks both the button's new label and the backend's followed flag.
 * Last, it shares the page from the menu and checks the link in the wrapped send intent.
 */
package de.syvino.app.ui.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.data.entity.EntityId;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 18: a page's profile (details, feed with its next page, follow, share), opened the way the app opens it (its createIntent). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class PageActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void detailsFeedFollowAndShare() throws Exception {
        JobHost.startSignedIn("anna@example.org");
        // The screen is opened from the application context instead of from an activity.
        Activity page = JobHost.open(PageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), EntityId.Companion.fromString("page:pg2", true)));
        View root = page.getWindow().getDecorView();
        // The button shows the follow label in upper case, so the search text is upper-cased to
        // match it exactly.
        String follow = page.getString(R.string.action_follow).toUpperCase();
        JobHost.settle(() -> JobHost.withText(root, follow) != null);
        List<String> shown = JobHost.texts(root);
        assertTrue(shown.toString(), shown.contains("Pro Coaching Nord"));
        // The page has eleven feed entries; the oldest comes with the second page, loaded on scrolling.
        String oldest = "Winter lessons start in November: book now.";
        assertTrue(JobHost.scrollTexts(page.findViewById(R.id.recycler)).contains(oldest));
        // Before the click, the backend reports the page as not followed.
        assertTrue(JobHost.backendGet("/web-api/pages/pg2").contains("\"followed\":false"));

        JobHost.click(JobHost.withText(root, follow));
        // The button's label changing to the following state marks the follow as done.
        JobHost.settle(() -> JobHost.withText(root, page.getString(R.string.state_following)) != null);
        assertTrue(JobHost.texts(root).contains(page.getString(R.string.state_following)));
        // The follow has reached the backend as well.
        assertTrue(JobHost.backendGet("/web-api/pages/pg2").contains("\"followed\":true"));

        shadowOf(page).clickMenuItem(R.id.menu_share);
        // The started intent wraps the send intent under EXTRA_INTENT. String.valueOf turns a
        // missing text into "null", so the check fails instead of throwing.
        Intent send = JobHost.lastStarted(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send.getStringExtra(Intent.EXTRA_TEXT)).contains("/pages/pg2"));
    }
}
