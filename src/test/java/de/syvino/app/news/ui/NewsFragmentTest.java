/*
 * Opens the news tab, scrolls the article list so the next page loads, opens an article and checks
 * its share chooser. newsList finds the list by climbing from a known title's view up to its
 * nearest RecyclerView ancestor.
 */
package de.syvino.app.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Job 8: the news tab lists the articles page by page; an article opens and shares its link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class NewsFragmentTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void newsPagesOpensAndShares() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        View root = home.getWindow().getDecorView();
        // The result of this lastStarted call is not used. Later calls read the article and
        // chooser intents.
        JobHost.lastStarted(home);
        home.findViewById(R.id.navigation_news).performClick();
        JobHost.settle(() -> JobHost.withText(root, "Rookie wins in a playoff") != null);

        // the first page holds 20 articles; scrolling to its end loads the 21st
        assertTrue(JobHost.scrollTexts(newsList(root)).contains("Golf travel: Portugal in winter"));
        // The first article's row may have been recycled during scrolling, so the test waits for
        // it to be bound again before clicking its parent.
        JobHost.settle(() -> JobHost.withText(root, "Rookie wins in a playoff") != null);
        ((View) JobHost.withText(root, "Rookie wins in a playoff").getParent()).performClick();
        Activity article = JobHost.open(JobHost.lastStarted(home));
        View shown = article.getWindow().getDecorView();
        assertNotNull(JobHost.withText(shown, "Rookie wins in a playoff"));

        // The share item's id comes from the news module's ViewIds, not from R.
        shadowOf(article).clickMenuItem(de.syvino.app.newsmodule.ViewIds.menu_share);
        Intent chooser = JobHost.lastStarted(article);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain the article's path, /news/1001.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("/news/1001"));
    }

    private static RecyclerView newsList(View root) {
        // The walk starts from this title's view, so the title must be shown when newsList is
        // called.
        View title = JobHost.withText(root, "Rookie wins in a playoff");
        View v = title;
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }
}
