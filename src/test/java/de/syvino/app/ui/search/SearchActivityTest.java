/*
 * Runs two searches for a signed-in account. The first opens from home's search menu item, types a
 * place name and then switches to golf club results. The second opens directly through
 * createIntent, limited to ApiView.GOLFCLUB with the flag true; there a row click must end the
 * screen with RESULT_OK and the picked EntityId.
 */
package de.syvino.app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.data.api.syvino.main.ApiView;
import de.syvino.app.data.entity.EntityId;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Job 15: search users and golf clubs from home's search; a picker search hands the picked club back to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class, qualifiers = "w400dp-h1500dp")
public class SearchActivityTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void searchFindsUsersAndGolfClubs() throws Exception {
        JobHost.signIn("anna@example.org");
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        // A RoboMenuItem carrying menu_search is passed straight to onOptionsItemSelected, so no
        // menu has to be inflated.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search));
        Activity search = JobHost.open(JobHost.lastStarted(home));
        View root = search.getWindow().getDecorView();

        type(root, "Hamburg");
        JobHost.settle(() -> JobHost.withText(root, "Clara Nowak") != null);
        assertNotNull(JobHost.withText(root, "Clara Nowak"));
        // This absence is checked only after settle has seen Clara Nowak, so the result list has
        // loaded when the missing name is tested.
        assertNull(JobHost.withText(root, "Anna Berger"));

        // The "Golfclub" text is clicked directly, so the matched view must handle clicks itself,
        // unlike the picker row below, which climbs to a parent first.
        JobHost.withText(root, "Golfclub").performClick();
        JobHost.settle(() -> JobHost.withText(root, "Golf & Country Club Elbufer") != null);
        assertNotNull(JobHost.withText(root, "Golf & Country Club Elbufer"));
    }

    @Test
    public void pickerReturnsThePickedClub() throws Exception {
        JobHost.signIn("anna@example.org");
        Activity home = JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        Activity search = JobHost.open(SearchActivity.Companion.createIntent(home, Arrays.asList(ApiView.GOLFCLUB), true));
        View root = search.getWindow().getDecorView();

        type(root, "Havel");
        JobHost.settle(() -> JobHost.withText(root, "Golfclub Havelseen") != null);
        View row = JobHost.withText(root, "Golfclub Havelseen");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The loop above climbs from the club name to the first ancestor that has an
        // OnClickListener before clicking.
        row.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The picked club comes back as an ArrayList of EntityId under "de.syvino.app.results".
        // Its getEntityId is the bare "gc4", without the type prefix.
        ArrayList<EntityId> picked = shadowOf(search).getResultIntent().getParcelableArrayListExtra("de.syvino.app.results");
        assertEquals("gc4", picked.get(0).getEntityId());
    }

    /**
     * setText goes to the first EditText found depth-first. If the layout has none, editText
     * returns null and this throws a NullPointerException.
     */
    private static void type(View root, String text) {
        editText(root).setText(text);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
