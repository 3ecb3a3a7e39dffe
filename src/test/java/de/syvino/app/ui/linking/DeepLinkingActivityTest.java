/*
 * Feeds VIEW intents for site links to the launcher and checks which screen class each one
 * resolves to. For a signed-in user, each path in the route table must start its listed activity,
 * and an unknown sub-path must fall back to home. The followees link must also carry the Followees
 * list type. A separate test without a sign-in checks that a user link goes home, while a
 * forgot-password link still opens the web screen with the full link as its URL argument.
 */
package de.syvino.app.ui.linking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import de.syvino.app.EditProfileActivity;
import de.syvino.app.JobHost;
import de.syvino.app.cat.base.ui.ReviewWebViewFragmentActivity;
import de.syvino.app.entitylist.EntityListActivity;
import de.syvino.app.entitylist.ListType;
import de.syvino.app.golfclub.ui.GolfClubActivity;
import de.syvino.app.post.ui.PostActivity;
import de.syvino.app.review.ui.ReviewActivity;
import de.syvino.app.ui.GenericFragmentActivity;
import de.syvino.app.ui.home.HomeActivity;
import de.syvino.app.ui.post.PostCreationActivity;
import de.syvino.app.user.ui.UserActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2: the launcher opens the screen a link names, for a signed-in user; anonymous users go home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class DeepLinkingActivityTest {

    /**
     * Every link under test is this prefix plus a path.
     */
    private static final String SITE = "https://www.teebox.example/";

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /**
     * JobHost.launch is given a VIEW intent for the link. The component of the intent it returns
     * names the screen chosen for that link.
     */
    private static Intent open(String link) throws Exception {
        return JobHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + link)));
    }

    @Test
    public void linksOpenTheirScreensForSignedInUsers() throws Exception {
        JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("anna@example.org", "golf1234");
        // A LinkedHashMap keeps insertion order, so routes are checked in the listed order. The
        // path is used as the failure message, which shows which link misrouted.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("golfclubs/gc2", GolfClubActivity.class);
        routes.put("golfclubs/gc2/members", EntityListActivity.class);
        routes.put("golfclubs/gc1/reviews/r1", ReviewActivity.class);
        routes.put("golfclubs/gc1/reviews", ReviewWebViewFragmentActivity.class);
        routes.put("golfclubs/gc1/description", GenericFragmentActivity.class);
        routes.put("users/u2", UserActivity.class);
        routes.put("users/u2/followers", EntityListActivity.class);
        routes.put("users/u1/edit-profile", EditProfileActivity.class);
        routes.put("me", UserActivity.class);
        routes.put("posts/p2", PostActivity.class);
        routes.put("news/1001", GenericFragmentActivity.class);
        routes.put("more/privacy-policy", GenericFragmentActivity.class);
        routes.put("compose", PostCreationActivity.class);
        routes.put("feed", HomeActivity.class);
        // The club is known but the sub-path is not, so the link falls back to HomeActivity.
        routes.put("golfclubs/gc1/unknown", HomeActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            Intent next = open(route.getKey());
            assertEquals(route.getKey(), route.getValue().getName(), next.getComponent().getClassName());
        }
        // Only the class of the list-type argument is compared, so any ListType.Followees instance
        // passes.
        assertEquals(ListType.Followees.class, open("users/u2/followees").getParcelableExtra("ARG_LIST_TYPE").getClass());
    }

    @Test
    public void anonymousUsersGoHomeButMayResetTheirPassword() throws Exception {
        // With no sign-in in this test, even a user link resolves to HomeActivity.
        assertEquals(HomeActivity.class.getName(), open("users/u2").getComponent().getClassName());
        // Password reset is the one link expected to open its own screen for an anonymous user.
        Intent reset = open("forgot-password");
        assertEquals(GenericFragmentActivity.class.getName(), reset.getComponent().getClassName());
        // The full link URL is handed to the web screen in the arguments bundle under the url key.
        assertEquals(Uri.parse(SITE + "forgot-password"), reset.getBundleExtra("de.syvino.app.arguments").getParcelable("de.syvino.app.url"));
    }
}
