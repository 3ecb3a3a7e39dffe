/*
 * Tests the golf club profile screen in three areas: its details and follow button, the links to
 * the followers and members lists together with sharing, and the reviews web view that receives
 * the user's token. openClub signs in, launches the screen for a club id through its launcher
 * intent and waits until "Followers" is shown. Each test relies on that label as the sign that the
 * details are bound. Results are checked against the visible texts and against backend lists read
 * through JobHost.
 */
package de.syvino.app.golfclub.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.cat.base.ui.ReviewWebViewFragmentActivity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.entitylist.EntityListActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The golf club profile, opened the way the app opens it (its createIntent), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class, qualifiers = "w400dp-h3000dp")
public class GolfClubActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    private static Activity openClub(String id) throws Exception {
        JobHost.startSignedIn("anna@example.org");
        Activity club = JobHost.open(GolfClubActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), EntityId.Companion.fromString("golfclub:" + id, false)));
        View root = club.getWindow().getDecorView();
        JobHost.settle(() -> JobHost.texts(root).contains("Followers"));
        return club;
    }

    @Test
    public void detailsAndFollow() throws Exception {
        Activity club = openClub("gc3");
        View root = club.getWindow().getDecorView();
        List<String> shown = JobHost.texts(root);
        assertTrue(shown.toString(), shown.contains("Golf & Country Club Elbufer"));
        // The count is the text right after the "Followers" label in the flattened texts, so the
        // label must come directly before the number.
        assertEquals("1", shown.get(shown.indexOf("Followers") + 1));
        assertFalse(JobHost.backendGet("/users/u1/followee-golfclubs").contains("gc3"));

        // The button shows its label in upper case, so the string resource is upper-cased to find
        // it.
        JobHost.click(JobHost.withText(root, club.getString(R.string.action_follow).toUpperCase()));
        JobHost.settle(() -> JobHost.withText(root, club.getString(R.string.state_following)) != null);

        shown = JobHost.texts(root);
        assertTrue(shown.toString(), shown.contains(club.getString(R.string.state_following)));
        // The count rises from 1 to 2, and the backend's followee-golfclubs list of u1 now holds
        // gc3.
        assertEquals("2", shown.get(shown.indexOf("Followers") + 1));
        assertTrue(JobHost.backendGet("/users/u1/followee-golfclubs").contains("gc3"));

        // the club's posts below its details
        JobHost.settle(() -> JobHost.texts(root).stream().anyMatch(t -> t.startsWith("Best fish sandwich at the 19th hole.")));
        assertTrue(JobHost.texts(root).stream().anyMatch(t -> t.startsWith("Best fish sandwich at the 19th hole.")));
    }

    @Test
    public void followersMembersAndShareOpenTheirScreens() throws Exception {
        Activity club = openClub("gc1");
        View root = club.getWindow().getDecorView();
        // Each click's intent is read with lastStarted right after the click, so the second check
        // sees the members intent and not the followers one.
        JobHost.click(JobHost.withText(root, "Followers"));
        assertEquals(EntityListActivity.class.getName(), JobHost.lastStarted(club).getComponent().getClassName());
        JobHost.click(JobHost.withText(root, "Members"));
        assertEquals(EntityListActivity.class.getName(), JobHost.lastStarted(club).getComponent().getClassName());

        // Share must start a chooser whose wrapped send intent carries text containing /clubs/gc1.
        // The send intent's extras serve as the failure message.
        shadowOf(club).clickMenuItem(R.id.menu_share);
        Intent share = JobHost.lastStarted(club);
        assertNotNull(share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send.getExtras()), String.valueOf(send.getStringExtra(Intent.EXTRA_TEXT)).contains("/clubs/gc1"));
    }

    /** Job 21: the club's reviews in the web view, which hands the page the signed-in user's token. */
    @Test
    public void reviewsWebViewGetsTheUsersToken() throws Exception {
        Activity club = openClub("gc1");
        View root = club.getWindow().getDecorView();
        // "2 ratings" opens the reviews web view activity. Its intent is then launched separately
        // with open.
        JobHost.click(JobHost.withText(root, "2 ratings"));
        Intent reviews = JobHost.lastStarted(club);
        assertEquals(ReviewWebViewFragmentActivity.class.getName(), reviews.getComponent().getClassName());

        Activity web = JobHost.open(reviews);
        WebView view = JobHost.find(web.getWindow().getDecorView(), WebView.class);
        // the web view client asks for https; the page is the stand-in's reviews page of the club
        assertEquals(backend.baseUrl().replace("http:", "https:") + "/clubs/gc1/reviews", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100); // the page has loaded
        // The token is read through a new SessionStore over the application, to compare with what
        // the page was handed.
        String token = new de.syvino.app.auth.SessionStore(RuntimeEnvironment.getApplication()).getAccessToken();
        String js = shadowOf(view).getLastEvaluatedJavascript();
        // The evaluated script must call setWebViewData with the token and u1, each as a
        // double-quoted string.
        assertTrue(js, js.startsWith("setWebViewData(") && js.contains("\"" + token + "\"") && js.contains("\"u1\""));
    }
}
