/*
 * Drives the post detail screen end to end under Robolectric. The app is launched from its main
 * intent, a user signs in, and the post screen is opened through its own createIntent. Before each
 * assertion the test hands JobHost.settle the condition that assertion reads, then checks the
 * screen's texts and, through backendGet, what the class rule's backend has stored. The shown
 * helper scrolls the list to its last item before reading, so comments further down are in the
 * view tree when the texts are collected.
 */
package de.syvino.app.post.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** Job 19: a post's detail with its comments and likes, and a comment written there, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class PostActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /** The texts of the screen with its list scrolled to the end, so the comments below the post are laid out too. */
    private static List<String> shown(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Scrolling to the last adapter position makes the recycler bind the bottom rows, which a
        // first layout need not have created.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        JobHost.settle(() -> true);
        return JobHost.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void postShowsCommentsAndLikesAndTakesANewComment() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("clara@example.org");
        Activity post = JobHost.open(PostActivity.Companion.createIntent(home, EntityId.Companion.fromString("post:p1", false)));
        View root = post.getWindow().getDecorView();
        // "Liked" is used as the sign that the post and its like state have loaded, so the list
        // below is filled.
        JobHost.settle(() -> JobHost.texts(root).contains("Liked"));
        List<String> shown = shown(post);
        assertTrue(shown.toString(), shown.containsAll(List.of("First birdie on 18 at Taunusblick! #birdie #taunus", "3", "Congrats!", "Nice one, Anna.")));

        ((EditText) post.findViewById(R.id.edittext_message)).setText("See you on the range");
        post.findViewById(R.id.btn_send).performClick();
        // The wait is on the backend's comment list rather than on the screen, so the next
        // assertion runs only after the server holds the new comment.
        JobHost.settle(() -> JobHost.backendGet("/posts/p1/comments").contains("See you on the range"));
        assertTrue(shown(post).contains("See you on the range"));

        ((View) JobHost.withText(root, "3").getParent()).performClick(); // the like button with its count
        JobHost.settle(() -> JobHost.texts(root).contains("2"));
        assertTrue(JobHost.texts(root).toString(), JobHost.texts(root).contains("2"));
        // The unlike must also reach the backend: the post's likes no longer include user:u3.
        assertFalse(JobHost.backendGet("/posts/p1/likes").contains("user:u3"));
    }
}
