/*
 * Opens a post's photos full screen by tapping the first clickable image inside the post's
 * MediaListView. It checks the "n of m" counter as the pager moves and that back finishes the
 * viewer. Then it opens the viewer directly through its createIntent with two image URLs on the
 * backend's base URL and a start index, and checks which image the counter reports. The clickable
 * helper walks the view tree depth first to find the image to tap.
 */
package de.syvino.app.ui.image;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import de.syvino.app.JobHost;
import de.syvino.app.cat.base.ui.widget.MediaListView;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.post.ui.PostActivity;
import de.syvino.app.ui.image.PFImage.PFFullscreenImageViewerActivity;
import de.syvino.app.ui.post.PostCreationActivityTest;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 26: a post's photos full screen from the post, paged through; and a gallery of image URLs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class FullscreenImageViewerActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /**
     * The view itself is checked before its children, and the first ImageView with a click
     * listener found in child order wins. The helper returns null when no such view exists
     * anywhere below.
     */
    private static View clickable(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void postPhotosAndUrlGalleryShowFullScreen() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("clara@example.org");
        Activity post = JobHost.open(PostActivity.Companion.createIntent(home, EntityId.Companion.fromString("post:p1", false)));
        // The post counts as loaded once its "Liked" state shows.
        JobHost.settle(() -> JobHost.texts(post.getWindow().getDecorView()).contains("Liked"));
        // The findView helper of the post-creation test locates the media list. Tapping its first
        // clickable image starts the viewer, which is read back with lastStarted.
        clickable(PostCreationActivityTest.findView(post.getWindow().getDecorView(), MediaListView.class)).performClick();

        Activity viewer = JobHost.open(JobHost.lastStarted(post));
        View root = viewer.getWindow().getDecorView();
        // The post has two photos and the viewer opens on the first, so the counter reads "1 of
        // 2".
        assertTrue(JobHost.texts(root).toString(), JobHost.texts(root).contains("1 of 2"));
        ((ViewPager) PostCreationActivityTest.findView(root, ViewPager.class)).setCurrentItem(1);
        assertTrue(JobHost.texts(root).contains("2 of 2"));
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());

        // The last argument is the start index. Index 1 of the two URLs opens on the second image,
        // so the counter shows "2 of 2".
        Activity gallery = JobHost.open(PFFullscreenImageViewerActivity.Companion.createIntent(home,
                List.of(backend.baseUrl() + "/static/img/cover-pg1.png", backend.baseUrl() + "/static/img/logo-pg1.png"), 1));
        assertTrue(JobHost.texts(gallery.getWindow().getDecorView()).contains("2 of 2"));
    }
}
