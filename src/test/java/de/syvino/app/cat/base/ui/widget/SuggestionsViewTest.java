package de.syvino.app.cat.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.cat.base.ui.widget.awgc.AWGCTableView;
import de.syvino.app.feed.adapter.FeedFragment;
import de.syvino.app.golfclub.ui.GolfClubActivity;
import de.syvino.app.ui.home.ToolbarTitleView;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Job 6: the feed's user carousel follows in place; its club carousel (without follow badges in the feed, as the feed's
 * model builds it) opens a club; the AWGC widget opens its table and a tournament's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class SuggestionsViewTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /** Scrolls the feed until a cell shows this text; returns that text's view. */
    static TextView find(RecyclerView feed, String text) throws InterruptedException {
        feed.scrollToPosition(0);
        for (int i = 0; i < 60; i++) {
            JobHost.settle(() -> true);
            TextView found = JobHost.withText(feed, text);
            if (found != null) return found;
            feed.scrollBy(0, 150);
        }
        throw new AssertionError("no cell shows " + text);
    }

    /** The nearest view around this one that also shows the given text. */
    static TextView near(View view, String text) {
        for (View up = view; up instanceof View; up = (View) up.getParent()) {
            TextView found = JobHost.withText(up, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void carouselsFollowInPlaceAndAwgcOpensItsTable() throws Exception {
        FragmentActivity home = (FragmentActivity) JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("anna@example.org", "golf1234");
        RecyclerView feed = home.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof FeedFragment).findFirst().get().getView().findViewById(R.id.recycler);
        JobHost.settle(() -> JobHost.texts(feed).stream().anyMatch(t -> t.contains("Windy morning at the Isar.")));

        // Follow David from the user carousel, in place.
        TextView david = find(feed, "David Schulz");
        near(david, "FOLLOW").performClick();
        JobHost.settle(() -> near(david, "Following") != null);
        assertNotNull(near(find(feed, "David Schulz"), "Following"));
        assertTrue(PostViewTest.entity(JobHost.ask("GET", "/users/u4", null, "anna@example.org"), "user:u4").contains("\"followed\":true"));

        // The AWGC widget: "All" opens the table of tournaments, a tournament's JOIN its page.
        near(find(feed, "AWGC tournaments"), "All").performClick();
        Activity table = JobHost.open(JobHost.lastStarted(home));
        assertEquals(AWGCTableView.class, table.getClass());
        assertTrue(JobHost.texts(table.getWindow().getDecorView()).containsAll(List.of("AWGC Qualifier Taunus", "AWGC Qualifier Isar", "AWGC German Final")));
        near(find(feed, "AWGC Qualifier Taunus"), "JOIN").performClick();
        Intent join = JobHost.lastStarted(home);
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("clubnews", join.getData().getQueryParameter("utm_source"));

        // The club carousel of the community feed opens a club.
        ((ToolbarTitleView) home.findViewById(R.id.toolbar_title_view)).getDropDownView().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_community));
        JobHost.settle(() -> JobHost.texts(feed).stream().anyMatch(t -> t.contains("Course record attempt")));
        JobHost.click(near(find(feed, "Golf clubs nearby"), "Golfclub Mainufer"));
        Intent club = JobHost.lastStarted(home);
        assertEquals(GolfClubActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("golfclub:gc7", String.valueOf(club.getExtras().get("de.syvino.app.id")));
    }
}
