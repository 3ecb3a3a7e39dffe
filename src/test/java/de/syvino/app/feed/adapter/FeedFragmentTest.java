/*
 * Drives the home feed fragment under Robolectric. The test waits for the first entries, switches
 * the feed type through the toolbar's drop-down popup, scrolls through every page, triggers a
 * refresh and checks the texts bound in the recycler. Texts are matched as substrings through
 * shows, so a row holding more text than the expected phrase still counts.
 */
package de.syvino.app.feed.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.ui.home.ToolbarTitleView;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** Job 4: the home feed with posts, reviews, suggestions and ads; refresh; paging; filter by feed type. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class FeedFragmentTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /**
     * Returns true if any collected text contains part. An empty set gives false.
     */
    static boolean shows(Set<String> texts, String part) {
        return texts.stream().anyMatch(t -> t.contains(part));
    }

    /**
     * Opens the drop-down on the toolbar title, then calls the latest popup's listener with the
     * menu item whose id is filter, as a tap would. This depends on the click having shown a
     * popup.
     */
    static void pick(FragmentActivity home, int filter) {
        ((ToolbarTitleView) home.findViewById(R.id.toolbar_title_view)).getDropDownView().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(filter));
    }

    @Test
    public void feedShowsEntriesRefreshesPagesAndFilters() throws Exception {
        FragmentActivity home = (FragmentActivity) JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        // get() throws if no FeedFragment is attached to the home activity.
        FeedFragment feed = (FeedFragment) home.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof FeedFragment).findFirst().get();
        RecyclerView recycler = feed.getView().findViewById(R.id.recycler);
        // Waits for the first feed's content before changing the filter, so later waits do not see
        // stale rows.
        JobHost.settle(() -> JobHost.texts(recycler).contains("Golfers you may know"));

        // The community feed: posts, reviews, suggestions and ads, page after page.
        pick(home, R.id.menu_community);
        // Set.copyOf snapshots the bound texts on each poll. The test waits for a known post
        // before scrolling.
        JobHost.settle(() -> shows(Set.copyOf(JobHost.texts(recycler)), "First birdie on 18"));
        // scrollTexts collects what is shown while scrolling the whole list, so texts from later
        // pages are included. The "last page" assertion relies on that.
        Set<String> community = JobHost.scrollTexts(recycler);
        assertTrue(community.toString(), shows(community, "First birdie on 18 at Taunusblick!"));
        assertTrue(shows(community, "Great greens, friendly staff, tough par 3s."));
        assertTrue(shows(community, "Golfers you may know"));
        assertTrue(shows(community, "Golf clubs nearby"));
        assertTrue(shows(community, "Shop now"));
        assertTrue("last page", shows(community, "Hilly, take a cart."));

        // Pull to refresh shows what was posted meanwhile.
        JobHost.ask("POST", "/posts", "{\"text\":\"Fresh post from the range\"}", "ben@example.org");
        SwipeRefreshLayout refresh = feed.getView().findViewById(R.id.refresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling its
        // onRefresh directly stands in for the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        JobHost.settle(() -> shows(Set.copyOf(JobHost.texts(recycler)), "Fresh post from the range"));
        assertTrue(shows(Set.copyOf(JobHost.texts(recycler)), "Fresh post from the range"));

        // "Popular" is the feed of whom the (anonymous) user follows: no posts, only suggestions.
        pick(home, R.id.menu_followers);
        // The wait is for the community post to vanish, so the following checks run on the
        // switched feed.
        JobHost.settle(() -> !shows(Set.copyOf(JobHost.texts(recycler)), "First birdie on 18"));
        Set<String> popular = JobHost.scrollTexts(recycler);
        assertTrue(popular.toString(), shows(popular, "Golfers you may know"));
        assertFalse(shows(popular, "First birdie on 18"));
    }
}
