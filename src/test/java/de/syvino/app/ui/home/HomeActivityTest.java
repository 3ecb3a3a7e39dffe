/*
 * Checks the home screen's bottom navigation against the pager index and the toolbar. The
 * toolbar's search item is present only on the explore tab. The post-creation button, the search
 * item and the profile item each start their own screen. The feed drop-down switches the feed to
 * Community and loads its entries. A second test checks that, without a sign-in, the post-creation
 * button leads to the account screen. Intents are read back through JobHost.lastStarted.
 */
package de.syvino.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.auth.ui.account.AccountActivity;
import de.syvino.app.feed.adapter.FeedFragment;
import de.syvino.app.ui.post.PostCreationActivity;
import de.syvino.app.ui.search.SearchActivity;
import de.syvino.app.user.ui.UserActivity;

import java.util.Set;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** Job 3: the home screen's tabs, post-creation button, toolbar menu and feed filter drop-down. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class HomeActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void tabsSwitchAndButtonsOpenTheirScreens() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.signIn("anna@example.org", "golf1234");
        HomeViewPager pager = home.findViewById(R.id.pager);
        ToolbarTitleView title = home.findViewById(R.id.toolbar_title_view);
        Toolbar toolbar = home.findViewById(R.id.toolbar);

        home.findViewById(R.id.navigation_news).performClick();
        // The pager pages are feed 0, explore 1, news 2 and more 3, as the assertions in this test
        // show.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(JobHost.texts(title).contains("News"));
        home.findViewById(R.id.navigation_more).performClick();
        assertEquals(3, pager.getCurrentItem());
        home.findViewById(R.id.navigation_explore).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The search item appears only once the explore tab's toolbar menu has been rebuilt, so
        // the test waits for it before invoking it.
        JobHost.settle(() -> toolbar.getMenu().findItem(R.id.menu_search) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        assertEquals(SearchActivity.class.getName(), JobHost.lastStarted(home).getComponent().getClassName());
        home.findViewById(R.id.navigation_feed).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The post-creation button starts a screen without switching pages, so the pager stays on
        // the feed at index 0.
        home.findViewById(R.id.navigation_post_creation).performClick();
        assertEquals(PostCreationActivity.class.getName(), JobHost.lastStarted(home).getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
        // On the feed tab the search item is gone again. The profile item is then used to reach
        // the user screen.
        JobHost.settle(() -> toolbar.getMenu().findItem(R.id.menu_search) == null);
        toolbar.getMenu().performIdentifierAction(R.id.menu_profile, 0);
        assertEquals(UserActivity.class.getName(), JobHost.lastStarted(home).getComponent().getClassName());

        // The drop-down switches the feed: "Community" loads the global feed from the stand-in.
        title.getDropDownView().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_community));
        assertTrue(JobHost.texts(title).contains("Community"));
        // Takes the first FeedFragment among the activity's fragments. get() throws if there is
        // none.
        View page = ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof FeedFragment).findFirst().get().getView();
        // The rows are read only after the refresh indicator has stopped, which is when the new
        // feed has loaded.
        JobHost.settle(() -> !((SwipeRefreshLayout) page.findViewById(R.id.refresh)).isRefreshing());
        RecyclerView feed = page.findViewById(R.id.recycler);
        // The texts come back as a set, so a text that repeats across rows counts once. The entry
        // is matched by a substring.
        Set<String> shown = JobHost.scrollTexts(feed);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Course record attempt failed by one stroke.")));
    }

    @Test
    public void anonymousUsersAreSentToSignInFirst() throws Exception {
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        JobHost.lastStarted(home);
        home.findViewById(R.id.navigation_post_creation).performClick();
        assertEquals(AccountActivity.class.getName(), JobHost.lastStarted(home).getComponent().getClassName());
    }
}
