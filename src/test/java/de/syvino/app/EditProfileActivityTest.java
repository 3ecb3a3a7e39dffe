/*
 * Tests the profile edit screen from the app's start, using the JobHost helpers. Each test signs
 * in with a seed login, opens the edit screen and changes fields or the avatar through its views.
 * It then presses the save menu item and waits until the screen finishes. Finally it reads the
 * user record back from the backend over HTTP to check what was stored.
 */
package de.syvino.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import de.syvino.app.cat.base.ui.widget.UserImageView;
import de.syvino.app.ui.post.PostCreationActivityTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 29: editing the signed-in user's profile and saving it to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class EditProfileActivityTest {

    /**
     * As a class rule, one backend serves both tests, and its before() sets the syvino.backend
     * property before either test starts the app.
     */
    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void editNamesAndMottoThenSave() throws Exception {
        JobHost.startSignedIn("anna@example.org");
        Activity edit = JobHost.open(EditProfileActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication()));
        View root = edit.getWindow().getDecorView();
        // open() only waits until some text shows, and the form's fields can come later, so this
        // waits for the slogan field before typing into any field.
        JobHost.settle(() -> JobHost.withHint(root, edit.getString(R.string.hint_slogan)) != null);
        JobHost.withHint(root, edit.getString(R.string.hint_first_name)).setText("Annika");
        JobHost.withHint(root, edit.getString(R.string.hint_slogan)).setText("Birdies before lunch");
        JobHost.withText(root, "12.4").performClick(); // the handicap, confirmed as the picker opens
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button was pressed without moving the picker, and the test expects the
        // handicap field to read 0.0 afterwards; the save check below expects the same value.
        JobHost.settle(() -> JobHost.withText(root, "0.0") != null);
        // Edits stay on the screen until save: the backend's user record must not hold the new
        // motto yet.
        assertFalse(JobHost.backendGet("/users/u1").contains("Birdies before lunch"));

        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // Saving ends by finishing the screen; settle keeps running the main looper until then,
        // for at most 45 s.
        JobHost.settle(edit::isFinishing);

        assertTrue(edit.isFinishing());
        String me = JobHost.backendGet("/users/u1");
        // The contains checks rely on the backend writing JSON with no spaces around the colon,
        // and on the handicap being a string.
        assertTrue(me, me.contains("\"motto\":\"Birdies before lunch\"") && me.contains("\"firstname\":\"Annika\"") && me.contains("\"handicap\":\"0.0\""));
    }

    @Test
    public void pickAvatarFromTheCameraThenSaveUploadsIt() throws Exception {
        // the host's part: each test gets a new files dir, but FileProvider keeps the paths of the first app started in this JVM
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is static, so get(null) reads it; clearing it before the app starts makes this
        // test's first FileProvider lookup use the new files dir.
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        JobHost.startSignedIn("anna@example.org");
        // the host's part: a camera app is installed and the user granted the permissions
        JobHost.installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity edit = JobHost.open(EditProfileActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication()));
        // The avatar view is what opens the picker, so the test waits until it is laid out.
        JobHost.settle(() -> PostCreationActivityTest.findView(edit.getWindow().getDecorView(), UserImageView.class) != null);
        // The avatar is either a JSON object with no nested braces or a string, e.g.
        // "avatar":{"url":"x"} matches up to its first closing brace; this snapshot is compared
        // after saving.
        java.util.regex.Matcher avatar = java.util.regex.Pattern.compile("\"avatar\":(\\{[^}]*}|\"[^\"]*\")").matcher(JobHost.backendGet("/users/u1"));
        assertTrue(avatar.find());
        String before = avatar.group();

        PostCreationActivityTest.findView(edit.getWindow().getDecorView(), UserImageView.class).performClick();
        // Clicking the avatar starts a chooser for a result; the test takes the first of its
        // initial intents as the camera capture intent.
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        Intent take = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The app names the photo's target through EXTRA_OUTPUT; its last path segment is the file
        // name used below.
        Uri output = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where the app asked
        try (FileOutputStream out = new FileOutputStream(new File(edit.getFilesDir(), "Pictures/SyviNo/" + output.getLastPathSegment()))) {
            // A real 64 by 48 JPEG at quality 90 gives the app a decodable image to upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, as from a camera given EXTRA_OUTPUT, so the app must read the
        // photo from the file it named.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, null);
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        JobHost.settle(edit::isFinishing);

        assertTrue(edit.isFinishing());
        String me = JobHost.backendGet("/users/u1");
        // The saved record must still have an avatar, but not the one from before; the message
        // prints both for a failure.
        assertTrue(before + " / " + me, me.contains("\"avatar\":") && !me.contains(before));
    }
}
