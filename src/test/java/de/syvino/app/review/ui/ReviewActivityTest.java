/*
 * Runs a review's detail screen end to end under Robolectric. The app is started from its main
 * intent, a user signs in, and the review is opened through ReviewActivity's createIntent. The
 * test then adds a comment and a like, checking each against the screen and against the backend
 * paths under the club and the review. Last, it triggers the share menu and inspects the intent
 * that was started. As in the post test, the shown helper scrolls the list to its end before it
 * reads the texts.
 */
package de.syvino.app.review.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.data.entity.EntityId;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 20: a review's detail with its comments, a comment written there, a like and the share menu, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class ReviewActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /** The texts of the screen with its list scrolled to the end, so the comments below the post are laid out too. */
    private static List<String> shown(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The last position is scrolled into view so that the recycler binds the comment rows at
        // the bottom of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        JobHost.settle(() -> true);
        return JobHost.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void reviewShowsCommentsTakesACommentALikeAndIsShared() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("clara@example.org");
        // A review is opened with two ids, its own and its golf club's. Both ids appear in the
        // backend paths checked below.
        Activity review = JobHost.open(ReviewActivity.Companion.createIntent(home,
                EntityId.Companion.fromString("review:r1", false), EntityId.Companion.fromString("golfclub:gc1", false)));
        View root = review.getWindow().getDecorView();
        // The review's body text appearing is taken as the sign that the detail has loaded.
        JobHost.settle(() -> JobHost.texts(root).contains("Great greens, friendly staff, tough par 3s."));
        List<String> shown = shown(review);
        assertTrue(shown.toString(), shown.containsAll(List.of("Great greens, friendly staff, tough par 3s.", "1", "Thanks, Ben!")));

        ((EditText) review.findViewById(R.id.edittext_message)).setText("Agreed, lovely greens");
        review.findViewById(R.id.btn_send).performClick();
        // Waiting on the backend's comment list ensures that the server has the comment before the
        // screen is read again.
        JobHost.settle(() -> JobHost.backendGet("/golfclubs/gc1/reviews/r1/comments").contains("Agreed, lovely greens"));
        assertTrue(shown(review).contains("Agreed, lovely greens"));

        ((View) JobHost.withText(root, "1").getParent()).performClick(); // the like button with its count
        JobHost.settle(() -> JobHost.texts(root).contains("2"));
        assertTrue(JobHost.texts(root).toString(), JobHost.texts(root).contains("2"));
        // The new like is stored on the backend under user:u3.
        assertTrue(JobHost.backendGet("/golfclubs/gc1/reviews/r1/likes").contains("user:u3"));

        // The started intent wraps the actual send intent under EXTRA_INTENT. The text of that
        // send intent must carry the club and review path.
        shadowOf(review).clickMenuItem(R.id.menu_share);
        Intent share = JobHost.lastStarted(review).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("/clubs/gc1/reviews/r1"));
    }
}
