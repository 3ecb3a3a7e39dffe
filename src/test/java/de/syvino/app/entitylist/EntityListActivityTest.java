/*
 * Exercises EntityListActivity under Robolectric in two flows. In the first, a list opened from an
 * explore bucket's "All" link pages in more rows on scroll. In the second, two editable lists are
 * used: a swipe removes an entry and a search result adds one. UI actions go through views, menu
 * items and the private swipe callback. Outcomes are verified by calling the backend directly with
 * the app's own access token through call, so the assertions read server state rather than what
 * the list shows.
 */
package de.syvino.app.entitylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.SyviNoApplication;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.explore.ui.ExplorationFragment;
import de.syvino.app.ui.delegate.EntityListIntents;
import de.syvino.app.ui.search.SearchActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Job 22: entity lists; a URI list from explore pages on; the blocked list unblocks, the clubs played list adds and removes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class EntityListActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void uriListFromExplorePagesOn() throws Exception {
        JobHost.signIn("anna@example.org");
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        // Switches to the explore tab. Its fragment is then found among the activity's fragments
        // to reach the recycler inside it.
        home.findViewById(R.id.navigation_explore).performClick();
        RecyclerView explore = null;
        // If no ExplorationFragment is attached, explore stays null and the settle below throws.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExplorationFragment) explore = f.getView().findViewById(R.id.recycler);
        }
        // explore is copied to a local that is never reassigned, because explore itself changes in
        // the loop and lambdas may only capture effectively final locals.
        RecyclerView buckets = explore;
        JobHost.settle(() -> buckets.getAdapter().getItemCount() > 5);
        // Scrolls at most 40 times by 200 px until the "Latest photos" bucket is bound. After each
        // scroll, settle is called with a condition that always holds.
        for (int i = 0; i < 40 && JobHost.withText(buckets, "Latest photos") == null; i++) {
            buckets.scrollBy(0, 200);
            JobHost.settle(() -> true);
        }
        // "All" is searched only within the parent of the bucket's title, so this bucket's link is
        // clicked and not another bucket's.
        JobHost.withText((View) JobHost.withText(buckets, "Latest photos").getParent(), "All").performClick();

        // The click started the list screen; lastStarted returns its intent, and open launches it.
        Activity list = JobHost.open(JobHost.lastStarted(home));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The first page must hold exactly 10 rows.
        JobHost.settle(() -> recycler.getAdapter().getItemCount() >= 10);
        assertEquals(10, recycler.getAdapter().getItemCount());
        // Scrolls up to 10 times, stopping as soon as the count changes, to trigger the next page.
        // A count of 11 afterwards means that page added one row.
        for (int i = 0; i < 10 && recycler.getAdapter().getItemCount() == 10; i++) {
            recycler.scrollBy(0, 200);
            JobHost.settle(() -> true);
        }
        JobHost.settle(() -> recycler.getAdapter().getItemCount() == 11);
        assertEquals(11, recycler.getAdapter().getItemCount());
    }

    @Test
    public void blockedUnblocksAndClubsPlayedAddsAndRemoves() throws Exception {
        JobHost.signIn("anna@example.org");
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        // Blocks u5 directly at the backend, so the blocked list has an entry to remove.
        call("POST", "users/u5/block");

        Activity blocked = JobHost.open(EntityListIntents.createIntent(new EntityListArgs.FromListType(new ListType.BlockedUsers(), null), home));
        View shown = blocked.getWindow().getDecorView();
        // Waits until the blocked user's row is shown, because swipeFirst needs a bound view
        // holder at position 0.
        JobHost.settle(() -> JobHost.withText(shown, "Eva Hoffmann") != null);
        swipeFirst(blocked);
        // The backend is polled until user:u5 is gone from the blocked-users list, which is the
        // effect of the swipe.
        JobHost.settle(() -> !call("GET", "me/blocked-users").contains("user:u5"));
        assertFalse(call("GET", "me/blocked-users").contains("user:u5"));

        EntityId me = EntityId.Companion.parse("user:u1", false);
        Activity played = JobHost.open(EntityListIntents.createIntent(new EntityListArgs.FromListType(new ListType.GolfClubsPlayed(me), null), home));
        View playedShown = played.getWindow().getDecorView();
        JobHost.settle(() -> JobHost.withText(playedShown, "Golfclub Mainufer") != null);
        // The add item must start SearchActivity for a result. That intent is taken from the
        // shadow's queue and answered with one picked club id under the "de.syvino.app.results"
        // extra.
        played.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        Intent search = shadowOf(played).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        ArrayList<EntityId> picked = new ArrayList<>();
        picked.add(EntityId.Companion.parse("golfclub:gc4", false));
        shadowOf(played).receiveResult(search, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("de.syvino.app.results", picked));
        // The add counts as done only once the backend's played list contains gc4.
        JobHost.settle(() -> call("GET", "users/u1/golfclubs-played").contains("golfclub:gc4"));
        assertTrue(call("GET", "users/u1/golfclubs-played").contains("golfclub:gc4"));

        swipeFirst(played);
        // The wait ends when golfclub:gc1 is gone, so gc1 is expected to be the first row that was
        // swiped.
        JobHost.settle(() -> !call("GET", "users/u1/golfclubs-played").contains("golfclub:gc1"));
        String left = call("GET", "users/u1/golfclubs-played");
        // Passes as long as not all three clubs remain, that is, at least one of them was removed.
        assertFalse(left.contains("golfclub:gc1") && left.contains("golfclub:gc7") && left.contains("golfclub:gc4"));
    }

    /** The user's swipe on the list's first row, as the list's ItemTouchHelper reports it. */
    private static void swipeFirst(Activity list) throws Exception {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The callback is read by reflection from the private swipeCallback field, so renaming
        // that field breaks this helper. onSwiped is handed the view holder at adapter position 0,
        // which is null unless that row is bound.
        java.lang.reflect.Field field = EntityListActivity.class.getDeclaredField("swipeCallback");
        field.setAccessible(true);
        ((ItemTouchHelper.Callback) field.get(list)).onSwiped(recycler.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
    }

    /** The backend stand-in's answer to this API call with the app's current session. */
    private static String call(String method, String path) {
        try {
            // The token is read from the app's session store on every call, so each request acts
            // with the app's current session.
            String token = ((SyviNoApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getAuthComponent().sessionStore().getAccessToken();
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + token);
            // POST sends an empty JSON object as its body, while GET sends none.
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
            }
            // For status 400 or above the error stream is read, so the body is returned instead of
            // an exception being thrown. A null stream yields an empty string.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // IO failures are rethrown unchecked, so call can be used inside settle lambdas, which
            // cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
