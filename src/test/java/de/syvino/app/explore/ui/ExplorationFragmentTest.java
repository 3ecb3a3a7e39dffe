package de.syvino.app.explore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.JobHost;
import de.syvino.app.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7: the explore tab shows the discover buckets and the featured pages, events and deals; a tag opens the golf clubs with that tag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class, qualifiers = "w400dp-h3000dp")
public class ExplorationFragmentTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void tagOpensClubsWithThatTag() throws Exception {
        JobHost.signIn("clara@example.org");
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        View root = home.getWindow().getDecorView();
        home.findViewById(R.id.navigation_explore).performClick();
        // the discover buckets, the AWGC row and the featured pages, events and deals arrive by separate calls
        JobHost.settle(() -> JobHost.withText(root, "Discover by tag") != null && JobHost.withText(root, "AWGC tournaments") != null
            && JobHost.withText(root, "Fairway Golfshop") != null && JobHost.withText(root, "Club fitting day") != null
            && JobHost.withText(root, "20% off golf bags") != null);
        View explore = JobHost.withText(root, "Discover by tag");
        while (!(explore instanceof RecyclerView)) explore = (View) explore.getParent();
        assertEquals(1, JobHost.texts(explore).stream().filter("AWGC tournaments"::equals).count());
        // without a location the featured pages, events and deals show
        assertNotNull(JobHost.withText(root, "Fairway Golfshop"));
        assertNotNull(JobHost.withText(root, "Club fitting day"));
        assertNotNull(JobHost.withText(root, "20% off golf bags"));

        ((View) JobHost.withText(root, "Links").getParent()).performClick();
        Activity list = JobHost.open(JobHost.lastStarted(home));
        View shown = list.getWindow().getDecorView();
        JobHost.settle(() -> JobHost.withText(shown, "Golf & Country Club Elbufer") != null);
        assertNotNull(JobHost.withText(shown, "Golf & Country Club Elbufer"));
        assertNull(JobHost.withText(shown, "Golfclub Taunusblick"));
    }
}
