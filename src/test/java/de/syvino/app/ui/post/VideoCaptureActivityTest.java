/*
 * Starts the video path from the post composer and checks that it targets VideoCaptureActivity. It
 * then builds that activity from the capture intent, supplies two cameras and a preview surface
 * through Robolectric shadows, and taps the main button twice. Finally it hands the recorder's
 * result back to the composer. The test passes when the recorder finishes with RESULT_OK and names
 * a file that exists, and the composer's PostView2 then holds exactly one media item.
 */
package de.syvino.app.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.ViewIds;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** Job 25: a video captured from the post screen comes back to it as the post's media; the camera is the host's part. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class VideoCaptureActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /** The host's part: a back and a front camera with their recording profiles. */
    private static void cameras() {
        // The loop index serves as both camera id and facing, relying on CAMERA_FACING_BACK being
        // 0 and CAMERA_FACING_FRONT being 1.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
            // The profile is a 15-second 720x480 H.264 MPEG-4 stream at 1,000,000 bit/s and 30
            // fps, with mono AAC audio at 96,000 bit/s and 44,100 Hz. It is registered under both
            // QUALITY_480P and QUALITY_HIGH, so a lookup of either quality for either camera finds
            // it.
            CamcorderProfile profile = ShadowCamcorderProfile.createProfile(15, CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4,
                    MediaRecorder.VideoEncoder.H264, 1_000_000, 30, 720, 480, MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1);
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_480P, profile);
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_HIGH, profile);
        }
    }

    @Test
    public void recordedVideoReturnsToThePost() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("anna@example.org");
        // The cameras are registered before the composer opens, so they exist whenever the
        // recorder queries them.
        cameras();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity post = JobHost.open(PostCreationActivity.Companion.createIntent(home));
        PostCreationActivityTest.clickAction(post, R.string.btn_add_videos);
        PostCreationActivityTest.runDexter();
        Intent capture = shadowOf(post).getNextStartedActivityForResult().intent;
        // Robolectric does not launch activities that are started for result, so after checking
        // the target class the test builds VideoCaptureActivity itself from the same intent.
        assertEquals(VideoCaptureActivity.class.getName(), capture.getComponent().getClassName());

        VideoCaptureActivity recorder = Robolectric.buildActivity(VideoCaptureActivity.class, capture).setup().get();
        // the host's part: the system creates the preview surface
        SurfaceView preview = recorder.findViewById(R.id.CameraView);
        // The FakeSurfaceHolder lets the test fire surfaceCreated on every callback the recorder
        // registered, then surfaceChanged with format 0 and 720x480, the size of the registered
        // profile.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(0, 720, 480);
        // Two clicks on the same mainButton make one recording, with a settle pass between them.
        // After the second click the activity must already be finishing.
        recorder.findViewById(ViewIds.mainButton).performClick();
        JobHost.settle(() -> true);
        recorder.findViewById(ViewIds.mainButton).performClick();

        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Intent result = shadowOf(recorder).getResultIntent();
        // The "videoAbsolutePath" extra must name a file that exists on disk.
        // FullscreenVideoViewerActivityTest returns the same extra by hand.
        assertTrue(new File(result.getStringExtra("videoAbsolutePath")).exists());

        // The result is delivered against the original capture intent, so the composer sees it as
        // the answer to its own request.
        shadowOf(post).receiveResult(capture, Activity.RESULT_OK, result);
        // Exactly one media item on PostView2 shows the returned video was added once.
        assertEquals(1, ((PostView2) PostCreationActivityTest.findView(post.getWindow().getDecorView(), PostView2.class)).getMedias().size());
    }
}
