/*
 * Drives the post composer end to end. It fills the message, answers the photo chooser with a JPEG
 * written where the camera intent asked, and feeds back picked check-in and activity ids as
 * activity results. It then sends the post and reads the server's feed to confirm the fields
 * arrived. Its static helpers clickAction, runDexter, results and findView are also used by
 * VideoCaptureActivityTest and FullscreenVideoViewerActivityTest, which go through the same
 * add-media path.
 */
package de.syvino.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.data.entity.EntityId;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: a post with text, a photo, a check-in and an activity is written, its photo uploaded and the post sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class PostCreationActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /** Clicks the action item that shows this label. */
    public static void clickAction(Activity screen, int label) {
        // The label is matched as text, and the loop then climbs to the first clickable ancestor,
        // since the matched text view need not handle clicks itself. If no view shows the label,
        // the loop fails with a NullPointerException.
        View view = JobHost.withText(screen.getWindow().getDecorView(), screen.getString(label));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The host's part when the app asks for permissions (granted before, see the test): Dexter's screen reports them. */
    public static void runDexter() throws InterruptedException {
        // peekNextStartedActivity only looks at the next started intent. That intent is taken off
        // the queue and built only when its class name contains Dexter, so a later
        // getNextStartedActivityForResult still sees the chooser or capture intent that follows.
        Intent dexter = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (dexter != null && dexter.getComponent() != null && dexter.getComponent().getClassName().contains("Dexter")) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup();
        }
        // The condition is true at once, so nothing here waits for a particular screen state
        // before the caller inspects started intents.
        JobHost.settle(() -> true);
    }

    /**
     * Builds the result a picker hands back: a one-element ArrayList of EntityId under
     * "de.syvino.app.results". For example, "golfclub:gc1" gives the check-in. SearchActivityTest
     * reads the same key from a real picker result.
     */
    static Intent results(String id) {
        ArrayList<EntityId> picked = new ArrayList<>(List.of(EntityId.Companion.fromString(id, false)));
        return new Intent().putParcelableArrayListExtra("de.syvino.app.results", picked);
    }

    @Test
    public void postWithPhotoCheckinAndActivityShowsInTheFeed() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("anna@example.org");
        // the host's part: a camera app is installed and the user granted the permissions
        JobHost.installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity post = JobHost.open(PostCreationActivity.Companion.createIntent(home));
        // findView returns the first EditText in depth-first order, so the message field has to be
        // the first EditText in the composer's layout.
        EditText message = (EditText) findView(post.getWindow().getDecorView(), EditText.class);
        message.setText("Nine holes in the sun");

        clickAction(post, R.string.btn_add_photos);
        runDexter();
        // The photo button starts a chooser for result. The test treats the first
        // EXTRA_INITIAL_INTENTS entry as the capture intent and reads the target file's URI from
        // its EXTRA_OUTPUT.
        Intent chooser = shadowOf(post).getNextStartedActivityForResult().intent;
        Intent take = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where the app asked
        File photo = new File(post.getFilesDir(), "Pictures/SyviNo/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64x48 bitmap compressed to JPEG at quality 90 gives a decodable image rather than
            // empty bytes.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the photo can only be found through the
        // EXTRA_OUTPUT location chosen earlier.
        shadowOf(post).receiveResult(chooser, Activity.RESULT_OK, null);

        clickAction(post, R.string.btn_checkin);
        // Each picker is answered by taking its started-for-result intent and returning
        // results(...) with RESULT_OK: the check-in first, then the activity.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, results("golfclub:gc1"));
        clickAction(post, R.string.btn_activity);
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, results("activity:a1"));
        // The wait ends only once the club name is on screen, which shows the picked id gc1 was
        // resolved into a club shown in the composer.
        JobHost.settle(() -> JobHost.texts(post.getWindow().getDecorView()).contains("Golfclub Taunusblick"));
        List<String> shown = JobHost.texts(post.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Golfclub Taunusblick"));

        // The wait needs the latest dialog to be a showing AlertDialog whose message equals
        // msg_post_creation_completed. Any other dialog, such as one with an error text, does not
        // end it.
        shadowOf(post).clickMenuItem(R.id.menu_post);
        JobHost.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && post.getString(R.string.msg_post_creation_completed).equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        assertEquals(post.getString(R.string.msg_post_creation_completed), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Reading /me/feed from the server checks the request the app actually sent, not just what
        // the screen shows.
        String feed = JobHost.backendGet("/me/feed");
        // (?s) lets .* cross newlines. [^}]* keeps the text and golfClub in one JSON object, and
        // golfClub, activity and media must follow each other in that order. The media array must
        // hold exactly one "media/image:" id.
        assertTrue(feed, feed.matches("(?s).*\"text\":\"Nine holes in the sun\"[^}]*\"golfClub\":\"golfclub:gc1\",\"activity\":\"activity:a1\",\"media\":\\[\"media/image:[^\"]+\"\\].*"));
    }

    /**
     * Depth-first, pre-order search. It returns the view itself when it is an instance of type,
     * else the first match among its children in child order, else null. Callers cast the result,
     * so an absent type fails there.
     */
    public static View findView(View view, Class<? extends View> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findView(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
