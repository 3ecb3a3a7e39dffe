/*
 * Drives the account screen opened by JobHost.openSignIn through its fields and buttons, found by
 * hint or label text from resources, then waits with JobHost.settle until the activity finishes or
 * a dialog or toast appears. Each test then reads the result through a fresh SessionStore on the
 * Robolectric application. A single JobHost.Backend class rule is shared by all five tests. The
 * FacebookAnswers shadow replaces LoginManager's result handling, so a Facebook login completes
 * without the Facebook app.
 */
package de.syvino.app.auth.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.auth.SessionStore;

import java.util.List;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, sign-up, password recovery and Facebook login through the account screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JobHost.PlayServicesPresent.class, AccountActivityTest.FacebookAnswers.class})
public class AccountActivityTest {

    /** The Facebook app's answer to a login: the user agreed and Facebook hands over this token. */
    @Implements(LoginManager.class)
    public static class FacebookAnswers {
        /**
         * Token string handed to the app; the Facebook test only checks that the session is no
         * longer anonymous, not this value.
         */
        static final String TOKEN = "fb-token-of-a-golfer";

        /**
         * Replaces LoginManager.onActivityResult: whatever result code and data arrive, it builds
         * a token for the SDK's application id and reports success to the app's callback at once,
         * before returning.
         */
        @Implementation
        protected boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
            // The permissions given to the token match the granted set in the LoginResult below;
            // the declined set is empty.
            AccessToken token = new AccessToken(TOKEN, FacebookSdk.getApplicationId(), "fb-user-1", List.of("email", "public_profile"),
                    null, null, AccessTokenSource.FACEBOOK_APPLICATION_NATIVE, null, null, null);
            callback.onSuccess(new LoginResult(token, Set.of("email", "public_profile"), Set.of()));
            // Returning true tells LoginManager's caller the result was handled.
            return true;
        }
    }

    // Static class rule, so one backend instance serves every test of the class.
    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void signInByEmailFromMoreTab() throws Exception {
        // Views are looked up by the strings the user sees, so the root decor view is searched
        // rather than view ids.
        Activity account = JobHost.openSignIn();
        View root = account.getWindow().getDecorView();
        JobHost.withHint(root, account.getString(R.string.hint_email)).setText("anna@example.org");
        JobHost.withHint(root, account.getString(R.string.hint_password)).setText("golf1234");
        JobHost.click(JobHost.withText(root, account.getString(R.string.btn_login)));
        // settle runs until the condition holds; the assertion below checks it again, so the test
        // fails if settle returned without the screen finishing.
        JobHost.settle(account::isFinishing);

        assertTrue(account.isFinishing());
        // A new SessionStore over the same application reads what the sign-in stored.
        SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());
        assertFalse(store.isAnonymous());
        assertEquals("anna@example.org", store.getUsername());
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() throws Exception {
        Activity account = JobHost.openSignIn();
        View root = account.getWindow().getDecorView();
        JobHost.withHint(root, account.getString(R.string.hint_email)).setText("ben@example.org");
        JobHost.withHint(root, account.getString(R.string.hint_password)).setText("wrongpass1");
        JobHost.click(JobHost.withText(root, account.getString(R.string.btn_login)));
        // The wait ends once the latest dialog carries the invalid-credentials title; dialogTitle
        // is false while no dialog exists.
        JobHost.settle(() -> dialogTitle(account.getString(R.string.ttl_invalid_credentials)));

        assertTrue(dialogTitle(account.getString(R.string.ttl_invalid_credentials)));
        // A failed sign-in must leave the screen open and the session anonymous.
        assertFalse(account.isFinishing());
        assertTrue(new SessionStore(RuntimeEnvironment.getApplication()).isAnonymous());
    }

    @Test
    public void signUpThroughItsScreen() throws Exception {
        Activity account = JobHost.openSignIn();
        View root = account.getWindow().getDecorView();
        // Switches the same activity to sign-up; the root taken earlier still holds the new
        // fields, found again by hint.
        JobHost.click(JobHost.withText(root, account.getString(R.string.txt_not_a_member)));
        JobHost.withHint(root, account.getString(R.string.hint_first_name)).setText("Nora");
        JobHost.withHint(root, account.getString(R.string.hint_last_name)).setText("Neu");
        JobHost.withHint(root, account.getString(R.string.hint_email)).setText("Nora.Neu@example.org ");
        JobHost.withHint(root, account.getString(R.string.hint_password)).setText("birdie99");
        JobHost.click(JobHost.withText(root, account.getString(R.string.btn_register_now)));
        JobHost.settle(account::isFinishing);

        assertTrue(account.isFinishing());
        SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());
        assertFalse(store.isAnonymous());
        assertEquals("nora.neu@example.org", store.getUsername());
    }

    @Test
    public void recoverPassword() throws Exception {
        Activity account = JobHost.openSignIn();
        View root = account.getWindow().getDecorView();
        JobHost.click(JobHost.withText(root, account.getString(R.string.txt_password_forgotten)));
        JobHost.withHint(root, account.getString(R.string.hint_email)).setText("clara@example.org");
        JobHost.click(JobHost.withText(root, account.getString(R.string.btn_request_password)));
        String sent = account.getString(R.string.password_recovery_success_message);
        // Password recovery finishes nothing; its only sign is the latest toast showing the
        // success message.
        JobHost.settle(() -> sent.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(sent, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLogin() throws Exception {
        Activity account = JobHost.openSignIn();
        View root = account.getWindow().getDecorView();
        JobHost.click(JobHost.withText(root, account.getString(R.string.btn_login_with_facebook)));
        // The Facebook button starts FacebookActivity for a result; Robolectric records the intent
        // instead of running it.
        ShadowActivity.IntentForResult facebook = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // Feeding RESULT_OK back reaches LoginManager.onActivityResult, which the FacebookAnswers
        // shadow answers with a successful login.
        shadowOf(account).receiveResult(facebook.intent, Activity.RESULT_OK, new Intent());
        JobHost.settle(account::isFinishing);

        assertTrue(account.isFinishing());
        assertFalse(new SessionStore(RuntimeEnvironment.getApplication()).isAnonymous());
    }

    // True only when the latest dialog is still showing and its AlertDialog title equals the text
    // exactly, so it works as a settle condition.
    private static boolean dialogTitle(String title) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle()));
    }
}
