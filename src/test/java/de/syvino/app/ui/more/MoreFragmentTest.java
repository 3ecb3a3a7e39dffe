/*
 * Taps each entry of the More tab and checks what that tap starts. Web entries must open
 * GenericFragmentActivity with a page URL, and other entries must start a share, store or browser
 * intent. For an anonymous user, the social row must hold four clickable buttons. For a signed-in
 * user, the profile and club entries open their screens, and signing out brings back the sign-in
 * entry. The tall screen qualifier of the class config is there so that rows down to the social
 * buttons are in the tree without scrolling. The tap helper climbs from a label to its clickable
 * row.
 */
package de.syvino.app.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.auth.ui.account.AccountActivity;
import de.syvino.app.golfclub.ui.GolfClubActivity;
import de.syvino.app.ui.GenericFragmentActivity;
import de.syvino.app.user.ui.UserActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 9: each entry of the more tab starts what it should. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class, qualifiers = "w400dp-h2000dp")
public class MoreFragmentTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void entriesStartTheirScreens() throws Exception {
        // No sign-in happens here, so the tab shows the anonymous rows, including "Sign in".
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        View root = home.getWindow().getDecorView();
        JobHost.lastStarted(home);
        home.findViewById(R.id.navigation_more).performClick();
        // The tab counts as built once the version row has appeared.
        JobHost.settle(() -> JobHost.withText(root, "Version 2.2") != null);

        assertEquals(AccountActivity.class.getName(), tap(home, root, "Sign in").getComponent().getClassName());
        // The invite intent wraps an ACTION_SEND intent under EXTRA_INTENT, and that send intent
        // must carry some text.
        Intent invite = tap(home, root, "Invite friends").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertNotNull(invite.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://www.fairway-news.example/premium/me", webUrl(tap(home, root, "SyviNo Premium")));
        assertEquals(Uri.parse("https://uservoice.example"), tap(home, root, "Feedback").getData());
        // The rating link is a market URI built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), tap(home, root, "Rate this app").getData());
        assertEquals("https://www.teebox.example/legal-notice", webUrl(tap(home, root, "Imprint")));
        assertEquals("https://www.teebox.example/privacy-policy", webUrl(tap(home, root, "Privacy policy")));
        assertEquals("https://www.teebox.example/terms-of-service", webUrl(tap(home, root, "Terms of service")));

        // The social buttons are the siblings of the "Follow us" label inside its parent.
        ViewGroup social = (ViewGroup) JobHost.withText(root, "Follow us").getParent();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < social.getChildCount(); i++) {
            // Children without a click listener are skipped, such as the label itself, so only the
            // buttons are counted.
            if (!social.getChildAt(i).hasOnClickListeners()) continue;
            social.getChildAt(i).performClick();
            opened.add(JobHost.lastStarted(home).getDataString());
        }
        assertEquals(4, opened.size());
        // Only the first and last links are matched, each by a service name in its data string.
        assertTrue(opened.toString(), opened.get(0).contains("facebook") && opened.get(3).contains("youtube"));
    }

    @Test
    public void signedInEntriesOpenProfileAndClubAndSignOut() throws Exception {
        // Here the sign-in happens before the launch, so the More tab is built with the signed-in
        // rows.
        JobHost.signIn("clara@example.org");
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        View root = home.getWindow().getDecorView();
        home.findViewById(R.id.navigation_more).performClick();
        JobHost.settle(() -> JobHost.withText(root, "My profile") != null);

        assertEquals(UserActivity.class.getName(), tap(home, root, "My profile").getComponent().getClassName());
        assertEquals(GolfClubActivity.class.getName(), tap(home, root, "My golf club").getComponent().getClassName());

        // Signing out starts no screen, so the row is clicked directly. The test then waits for
        // the anonymous "Sign in" row to appear.
        JobHost.withText(root, "Sign out").performClick();
        JobHost.settle(() -> JobHost.withText(root, "Sign in") != null);
        assertNotNull(JobHost.withText(root, "Sign in"));
    }

    /** Taps the row with this label and returns the intent it started. */
    private static Intent tap(Activity home, View root, String label) {
        // The label's view must sit inside a row that has a click listener. The loop below climbs
        // parent by parent until it reaches one.
        View row = JobHost.withText(root, label);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent started = JobHost.lastStarted(home);
        // A row that started nothing fails here, and the failure message names its label.
        assertNotNull(label + " starts nothing", started);
        return started;
    }

    private static String webUrl(Intent intent) {
        // The screen class is checked first. The page URL is then read from the arguments bundle
        // and turned into a string for comparison.
        assertEquals(GenericFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("de.syvino.app.arguments").getParcelable("de.syvino.app.url").toString();
    }
}
