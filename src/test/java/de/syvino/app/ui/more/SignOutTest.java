/*
 * Signs a user in, opens the More tab and taps the sign-out entry. It then waits until
 * SessionStore holds an anonymous session with a new access token. Next it reopens the tab by its
 * version row and checks that the sign-out entry has gone. It also checks that the backend's /me
 * now answers for a different private id than the signed-in one.
 */
package de.syvino.app.ui.more;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.auth.SessionStore;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 14: signing out from the More tab, where the app offers it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class SignOutTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void signOutFromMoreTab() throws Exception {
        Activity home = JobHost.startSignedIn("anna@example.org");
        View root = home.getWindow().getDecorView();
        SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());
        // The signed-in token is kept so that the token after sign-out can be compared with it.
        String signedIn = store.getAccessToken();
        JobHost.openMoreTab(home, home.getString(R.string.btn_sign_out));
        JobHost.click(JobHost.withText(root, home.getString(R.string.btn_sign_out)));
        // Three conditions must all hold: the session is anonymous, it has a token at all, and
        // that token is not the signed-in one.
        JobHost.settle(() -> store.isAnonymous() && store.getAccessToken() != null && !signedIn.equals(store.getAccessToken()));
        // The tab is reopened and waited for through its version row, which is shown whether or
        // not a user is signed in.
        JobHost.openMoreTab(home, home.getString(R.string.tpl_version, home.getString(R.string.versionName)));

        assertNull(JobHost.withText(root, home.getString(R.string.btn_sign_out)));
        assertTrue(store.isAnonymous());
        assertNotEquals(signedIn, store.getAccessToken());
        // The backend's /me must still report a private id of the "private-u" form, but not
        // private-u1.
        assertTrue(JobHost.backendGet("/me").contains("\"privateId\":\"private-u"));
        assertTrue(!JobHost.backendGet("/me").contains("\"private-u1\""));
    }
}
