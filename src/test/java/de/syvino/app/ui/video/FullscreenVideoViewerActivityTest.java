/*
 * Adds a video to a new post by answering the capture request with a small file the test writes
 * itself, then taps the media item to start the viewer. It builds FullscreenVideoViewerActivity
 * from that intent and, through ShadowVideoView, checks that it plays the same path and finishes
 * when playback completes.
 */
package de.syvino.app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.ui.post.MediaItemView;
import de.syvino.app.ui.post.PostCreationActivity;
import de.syvino.app.ui.post.PostCreationActivityTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

/** Job 27: the video picked for a post plays full screen when tapped, and the screen closes when it ends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class FullscreenVideoViewerActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void tappedVideoPlaysUntilItEnds() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("anna@example.org");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity post = JobHost.open(PostCreationActivity.Companion.createIntent(home));
        PostCreationActivityTest.clickAction(post, R.string.btn_add_videos);
        PostCreationActivityTest.runDexter();
        Intent capture = shadowOf(post).getNextStartedActivityForResult().intent;
        // what the capture screen returns (job 25): the recorded file
        File video = File.createTempFile("videocapture", ".mp4");
        // The file holds only a few bytes. The shadow player never decodes it, and the test only
        // compares its path.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The result uses the same "videoAbsolutePath" extra that VideoCaptureActivity returns, so
        // the composer takes it as a recorded video.
        shadowOf(post).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("videoAbsolutePath", video.getAbsolutePath()));
        JobHost.settle(() -> true);

        MediaItemView item = (MediaItemView) PostCreationActivityTest.findView(post.getWindow().getDecorView(), MediaItemView.class);
        ((ViewGroup) item).getChildAt(0).performClick();
        Intent play = JobHost.lastStarted(post);
        // The viewer is built with Robolectric from the intent the tap started, since started
        // activities are not launched by themselves.
        Activity viewer = Robolectric.buildActivity(FullscreenVideoViewerActivity.class, play).setup().get();
        VideoView videoView = viewer.findViewById(R.id.videoView);
        ShadowVideoView player = shadowOf(videoView);
        // The player must have been given the absolute path exactly as its URI string.
        assertEquals(video.getAbsolutePath(), player.getVideoURIString());

        // the host's part: the player has the video ready, then reaches its end
        player.getOnPreparedListener().onPrepared(null);
        // Both listeners are called with a null MediaPlayer, so the viewer's listeners must not
        // use that argument. After onPrepared the shadow has to be in START, meaning playback was
        // started from the prepared listener.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(viewer.isFinishing());
    }
}
