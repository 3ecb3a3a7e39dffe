/*
 * Opens the personalized-feed screen once for each kind of PFAction (hashtag, interest, activity,
 * category) from a signed-in home screen. For each screen it checks for one post text that must
 * show and one that must not. The helper feed builds each screen's intent through
 * PFBasicActivity.Launcher, waits for and asserts the expected text, and returns the root view so
 * the caller can probe it further. The hashtag case also follows a cell's avatar to the author's
 * profile.
 */
package de.syvino.app.ui.pfBasic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.syvino.app.JobHost;
import de.syvino.app.cat.base.ui.widget.UserImageView;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFCategory;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider;
import de.syvino.app.res.StringResources;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 23: the personalized feed of a hashtag, an interest, an activity and a category shows just the posts that carry it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class, qualifiers = "w400dp-h3000dp")
public class PFBasicActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void feedsShowTheirPosts() throws Exception {
        JobHost.signIn("anna@example.org");
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));

        View hashtag = feed(home, new PFAction.HashtagAction("#travel"), "Weekend trip to Lake Garda planned. Any course tips? #travel");
        // This assertNull only counts because feed has already found the expected post; on a
        // screen that had not loaded yet, any absent text would pass.
        assertNull(JobHost.withText(hashtag, "Rain, rain, rain. Still fun. #wind"));
        // a cell's author avatar opens the author's profile
        View cell = JobHost.withText(hashtag, "Weekend trip to Lake Garda planned. Any course tips? #travel");
        while (JobHost.find(cell, UserImageView.class) == null) cell = (View) cell.getParent();
        // The loop above climbs from the matched text view through its parents until one contains
        // a UserImageView, so cell ends as the smallest ancestor that holds the author's avatar.
        JobHost.find(cell, UserImageView.class).performClick();
        // The profile intent is taken from JobHost.lastStarted(home), the activity started by the
        // avatar click, and the author's name is looked up in that screen's decor view.
        View author = JobHost.open(JobHost.lastStarted(home)).getWindow().getDecorView();
        JobHost.settle(() -> JobHost.withText(author, "Ben Krüger") != null);
        assertNotNull(JobHost.withText(author, "Ben Krüger"));

        View interest = feed(home, new PFAction.InterestAction(ContentSection.TravelDach), "First snow on the peaks, the course is still open. #travel");
        assertNull(JobHost.withText(interest, "Weekend trip to Lake Garda planned. Any course tips? #travel"));

        // The activity feed is keyed by an EntityId parsed from the typed string "activity:a6"
        // rather than by a bare id.
        View activity = feed(home, new PFAction.ActivityAction(EntityId.Companion.parse("activity:a6", false)), "Lesson day: working on my takeaway.");
        assertNull(JobHost.withText(activity, "Putting practice with the new routine. #practice"));

        // the feed cells' category: events only
        View category = feed(home, new PFAction.CategoryAction(new PFCategory("event", StringResources.pfCategoryEvent, 0, 0)), "Club fitting day");
        assertNull(JobHost.withText(category, "Greenfee + night"));
    }

    /**
     * Opens PFBasicActivity for the given action and passes the expected text's presence to
     * JobHost.settle as its condition. The assertNotNull after it is what fails the test if the
     * text never appears. It returns the decor view so the caller can check for texts that must be
     * absent or click into a cell.
     */
    private static View feed(Activity home, PFFeedProvider action, String expected) throws Exception {
        View root = JobHost.open(PFBasicActivity.Launcher.createIntent(home, action)).getWindow().getDecorView();
        JobHost.settle(() -> JobHost.withText(root, expected) != null);
        assertNotNull(JobHost.withText(root, expected));
        return root;
    }
}
