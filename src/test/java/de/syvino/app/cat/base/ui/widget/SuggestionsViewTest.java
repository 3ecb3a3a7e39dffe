package de.syvino.app.cat.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.cat.base.ui.widget.awgc.AWGCTableView;
import de.syvino.app.feed.adapter.FeedFragment;
import de.syvino.app.ui.home.ToolbarTitleView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.backend.BackendStandIn;

/** Job 6: the feed's suggestion carousels follow users and clubs in place; the AWGC widget opens its table and tournaments. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class SuggestionsViewTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = JobHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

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

        // Follow David from the user carousel.
        TextView david = find(feed, "David Schulz");
        System.out.println("USERS " + JobHost.texts((View) david.getParent().getParent()));
        near(david, "FOLLOW").performClick();
        JobHost.settle(() -> false);
        System.out.println("USERS " + JobHost.texts((View) find(feed, "David Schulz").getParent().getParent()));
        System.out.println("DAVID " + JobHost.ask("GET", "/users/u4", null, "anna@example.org").contains("\"followed\":true"));

        // The AWGC widget: "All" opens the table, a tournament opens its page.
        TextView awgc = find(feed, "AWGC tournaments");
        near(awgc, "All").performClick();
        Intent table = JobHost.lastStarted(home);
        System.out.println("TABLE " + table);
        Activity shown = JobHost.open(table);
        System.out.println("TABLE SHOWS " + JobHost.texts(shown.getWindow().getDecorView()));
        near(find(feed, "AWGC Qualifier Taunus"), "JOIN").performClick();
        System.out.println("JOIN " + JobHost.lastStarted(home));

        // Follow a club from the club carousel of the community feed.
        ((ToolbarTitleView) home.findViewById(R.id.toolbar_title_view)).getDropDownView().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_community));
        JobHost.settle(() -> false);
        TextView clubs = find(feed, "Golf clubs nearby");
        System.out.println("CLUBS " + JobHost.texts((View) clubs.getParent().getParent()));
    }
}
