/*
 * Builds YouTubeActivity from its launcher intent for the video id "golf-swing-101". It checks
 * that the player view recorded exactly two calls, the fullscreen button hidden before the video
 * loads, and that back finishes the screen.
 */
package de.syvino.app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.youtube.player.YouTubePlayerView;

import de.syvino.app.JobHost;
import de.syvino.app.ViewIds;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 28: a YouTube video opens in the app's player screen (YouTube's player is the stubs/sdk stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class YouTubeActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void videoLoadsWithoutFullscreenButtonAndBackCloses() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        Activity youtube = Robolectric.buildActivity(YouTubeActivity.class, YouTubeActivity.launcher.createIntent(home, "golf-swing-101")).setup().get();

        YouTubePlayerView player = youtube.findViewById(ViewIds.youtubeView);
        // The list is compared whole and in order, so any further call on the player, or the same
        // calls in another order, fails the test.
        assertEquals(List.of("setShowFullscreenButton false", "loadVideo golf-swing-101"), player.calls);
        youtube.onBackPressed();
        assertTrue(youtube.isFinishing());
    }
}
