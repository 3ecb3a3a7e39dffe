package de.syvino.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.BackendStandIn;

/** Job 29: editing the signed-in user's profile and saving it to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class EditProfileActivityTest {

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
    public void editNamesAndMottoThenSave() throws Exception {
        JobHost.startSignedIn("anna@example.org");
        Activity edit = JobHost.open(EditProfileActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication()));
        View root = edit.getWindow().getDecorView();
        JobHost.settle(() -> JobHost.withHint(root, edit.getString(R.string.hint_slogan)) != null);
        JobHost.withHint(root, edit.getString(R.string.hint_first_name)).setText("Annika");
        JobHost.withHint(root, edit.getString(R.string.hint_slogan)).setText("Birdies before lunch");
        assertFalse(JobHost.backendGet("/users/u1").contains("Birdies before lunch"));

        shadowOf(edit).clickMenuItem(R.id.menu_save);
        JobHost.settle(edit::isFinishing);

        assertTrue(edit.isFinishing());
        String me = JobHost.backendGet("/users/u1");
        assertTrue(me, me.contains("\"motto\":\"Birdies before lunch\"") && me.contains("\"firstname\":\"Annika\""));
    }
}
