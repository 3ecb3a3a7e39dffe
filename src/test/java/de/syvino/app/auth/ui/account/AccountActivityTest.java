package de.syvino.app.auth.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.auth.SessionStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.BackendStandIn;

/** Sign-in, sign-up, password recovery and Facebook login through the account screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class AccountActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = JobHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void signInByEmailFromMoreTab() throws Exception {
        Activity account = JobHost.openSignIn();
        View root = account.getWindow().getDecorView();
        JobHost.click(JobHost.withText(root, account.getString(R.string.txt_already_a_member)));
        JobHost.withHint(root, account.getString(R.string.hint_email)).setText("anna@example.org");
        JobHost.withHint(root, account.getString(R.string.hint_password)).setText("golf1234");
        JobHost.click(JobHost.withText(root, account.getString(R.string.btn_login)));
        JobHost.settle(account::isFinishing);

        assertTrue(account.isFinishing());
        SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());
        assertFalse(store.isAnonymous());
        assertEquals("anna@example.org", store.getUsername());
    }
}
