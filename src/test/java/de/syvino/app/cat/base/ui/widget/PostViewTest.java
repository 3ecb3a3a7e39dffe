/*
 * Opens the home activity, signs in a seed user through JobHost and exercises the post cells in
 * the feed fragment's RecyclerView: like and unlike, the likes list, comments, share, author,
 * media and in-text links, following from the community feed, and the overflow menu's delete and
 * block. The cell helper finds a cell by message text, scrolling in steps and settling between
 * them; each action is reached by its index in the cell's actions row. After an action the test
 * waits for the cell or the backend to change, then queries the backend directly through
 * JobHost.ask and uses entity to cut one entity's fields out of the JSON answer.
 */
package de.syvino.app.cat.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.entitylist.EntityListActivity;
import de.syvino.app.feed.adapter.FeedFragment;
import de.syvino.app.post.ui.PostActivity;
import de.syvino.app.ui.home.ToolbarTitleView;
import de.syvino.app.ui.image.FullscreenImageViewerActivity;
import de.syvino.app.user.ui.UserActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** Job 5: the post cells of the home feed, their actions against the backend stand-in and the screens they open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class PostViewTest {

    /**
     * Static class rule: both tests run against this one backend.
     */
    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    /** The flat fields of one entity in an answer of the stand-in, e.g. "post:p3". */
    static String entity(String answer, String id) {
        // Finds the quoted id field, e.g. "id":"post:p3", and cuts up to the next closing brace,
        // so fields after a nested object are cut off; if the id is absent indexOf gives -1 and
        // substring throws.
        int at = answer.indexOf("\"id\":\"" + id + "\"");
        return answer.substring(at, answer.indexOf('}', at));
    }

    /** Scrolls the feed to the post cell whose message holds this text. */
    static PostView cell(RecyclerView feed, String text) {
        // Starts from the top on every call, so a cell above the current scroll position is found
        // too.
        feed.scrollToPosition(0);
        // At most 60 steps of 150 pixels, 9000 pixels of feed, before giving up.
        for (int i = 0; i < 60; i++) {
            try {
                // Lets pending layout and binding run so the children reflect the new scroll
                // position; settle's InterruptedException is wrapped because this helper declares
                // none.
                JobHost.settle(() -> true);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            for (int c = 0; c < feed.getChildCount(); c++) {
                View child = feed.getChildAt(c);
                // Only attached children are searched, matched on their message TextView; the
                // first match in child order wins.
                if (child instanceof PostView && ((TextView) child.findViewById(R.id.message)).getText().toString().contains(text)) {
                    return (PostView) child;
                }
            }
            feed.scrollBy(0, 150);
        }
        throw new AssertionError("no cell shows " + text);
    }

    /**
     * Depth-first search for the first view in the subtree, this one included, that has a click
     * listener; null if there is none. Used for the media list, whose clickable child has no known
     * id.
     */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (a call the app made has come back), at most 20 s. */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Up to 100 rounds; when they run out it returns without failing, so callers assert the
        // condition again afterwards.
        for (int i = 0; i < 100 && !done.call(); i++) JobHost.settle(() -> true);
    }

    static Intent started(Activity home) {
        // assertNotNull makes a click that started nothing fail here instead of with a null
        // pointer later.
        Intent next = JobHost.lastStarted(home);
        assertNotNull(next);
        return next;
    }

    static RecyclerView signedInFeed(FragmentActivity home, String login, String shown) throws Exception {
        // The settle below waits for a post known to be in this user's feed, so the list has
        // loaded before cells are searched.
        JobHost.signIn(login, "golf1234");
        // Takes the first FeedFragment among the activity's fragments; get() throws if none is
        // attached.
        RecyclerView feed = home.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof FeedFragment).findFirst().get().getView().findViewById(R.id.recycler);
        JobHost.settle(() -> JobHost.texts(feed).stream().anyMatch(t -> t.contains(shown)));
        return feed;
    }

    @Test
    public void cellsLikeFollowAndOpenTheirScreens() throws Exception {
        // Ben posts a link before the home screen opens, so Anna's feed has it on its first load;
        // its URL is checked later as the target of the message's link span.
        JobHost.ask("POST", "/posts", "{\"text\":\"Tee times: https://www.teebox.example/golfclubs/gc2\"}", "ben@example.org");
        FragmentActivity home = (FragmentActivity) JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        RecyclerView feed = signedInFeed(home, "anna@example.org", "Windy morning at the Isar.");
        String range = "Range session before the club championship.";

        // Like, then unlike, Clara's post.
        ViewGroup actions = cell(feed, range).findViewById(R.id.actions);
        // Child 0 of the actions row is like; its label turns to Liked once the call returns.
        actions.getChildAt(0).performClick();
        JobHost.settle(() -> JobHost.texts(cell(feed, range)).contains("Liked"));
        // The count is checked as exactly 1 after liking, so p3 starts with no likes.
        assertTrue(entity(JobHost.ask("/posts/p3"), "post:p3").contains("\"likesCount\":1"));
        ((ViewGroup) cell(feed, range).findViewById(R.id.actions)).getChildAt(0).performClick();
        // The cell is looked up again for each click because the list may have rebound it to
        // another row since.
        JobHost.settle(() -> !JobHost.texts(cell(feed, range)).contains("Liked"));
        assertTrue(entity(JobHost.ask("/posts/p3"), "post:p3").contains("\"likesCount\":0"));

        // Who liked, comments, share, author, media and links open their screens.
        String birdie = "First birdie on 18 at Taunusblick!";
        // The likes count opens the list of users who liked the post.
        cell(feed, birdie).findViewById(R.id.likes).performClick();
        assertEquals(EntityListActivity.class.getName(), started(home).getComponent().getClassName());
        ((ViewGroup) cell(feed, birdie).findViewById(R.id.actions)).getChildAt(1).performClick();
        // Child 1 opens the post screen.
        assertEquals(PostActivity.class.getName(), started(home).getComponent().getClassName());
        ((ViewGroup) cell(feed, birdie).findViewById(R.id.actions)).getChildAt(2).performClick();
        // Child 2 shares: the started intent is a chooser that wraps the send intent in
        // EXTRA_INTENT, whose text holds the post's portal URL.
        Intent share = started(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.portal.example/posts/p1"));
        // Author image on Clara's post; the extra de.syvino.app.id carries the author's entity id,
        // here user:u3.
        cell(feed, range).findViewById(R.id.user_image).performClick();
        Intent author = started(home);
        assertEquals(UserActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("user:u3", String.valueOf(author.getExtras().get("de.syvino.app.id")));
        // The media list's first clickable descendant opens the fullscreen image viewer.
        clickable(cell(feed, birdie).findViewById(R.id.media_list)).performClick();
        assertEquals(FullscreenImageViewerActivity.class.getName(), started(home).getComponent().getClassName());
        // The message's first ClickableSpan is invoked directly, as a tap on the link would, and
        // must start ACTION_VIEW for the URL Ben posted.
        TextView tip = cell(feed, "Tee times:").findViewById(R.id.message);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        Intent link = started(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.teebox.example/golfclubs/gc2", String.valueOf(link.getData()));

        // Follow David from his post in the community feed.
        ((ToolbarTitleView) home.findViewById(R.id.toolbar_title_view)).getDropDownView().performClick();
        // The toolbar title's dropdown shows a PopupMenu; choosing menu_community switches the
        // same RecyclerView to the community feed.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_community));
        String record = "Course record attempt failed by one stroke.";
        ((ViewGroup) cell(feed, record).findViewById(R.id.actions)).getChildAt(4).performClick();
        // Child 4 is follow; the wait ends once the cell no longer shows Follow, then the backend
        // must report u4 as followed for Anna.
        JobHost.settle(() -> !JobHost.texts(cell(feed, record)).contains("Follow"));
        assertTrue(entity(JobHost.ask("GET", "/users/u4", null, "anna@example.org"), "user:u4").contains("\"followed\":true"));
    }

    @Test
    public void menuBlocksAuthorsAndDeletesOwnPosts() throws Exception {
        FragmentActivity home = (FragmentActivity) JobHost.open(JobHost.launch(new Intent(Intent.ACTION_MAIN)));
        // Clara's feed: her own posts and those of Anna and David, whom she follows.
        RecyclerView feed = signedInFeed(home, "clara@example.org", "First birdie on 18 at Taunusblick!");

        // Clara's own post p9; child 3 opens the post's overflow menu.
        String own = "Best fish sandwich at the 19th hole.";
        ((ViewGroup) cell(feed, own).findViewById(R.id.actions)).getChildAt(3).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's recorded click listener with the delete item, as choosing that item
        // would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete_post));
        // The deletion counts as done once the backend answers not_found for p9.
        waitFor(() -> JobHost.ask("/posts/p9").contains("not_found"));
        assertTrue(JobHost.ask("/posts/p9").contains("not_found"));

        String david = "Course record attempt failed by one stroke.";
        ((ViewGroup) cell(feed, david).findViewById(R.id.actions)).getChildAt(3).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_block_user));
        // Block is confirmed by user:u4 appearing in Clara's blocked-users list on the backend.
        waitFor(() -> JobHost.ask("GET", "/me/blocked-users", null, "clara@example.org").contains("\"user:u4\""));
        assertTrue(JobHost.ask("GET", "/me/blocked-users", null, "clara@example.org").contains("\"user:u4\""));
        // scrollTexts collects the texts over the whole list; the wait ends once David's post is
        // gone from it.
        waitFor(() -> !JobHost.scrollTexts(feed).toString().contains(david));
        String shown = JobHost.scrollTexts(feed).toString();
        // The collected texts serve as the failure message, so a failed check shows what the feed
        // held.
        assertTrue(shown, !shown.contains(david) && !shown.contains(own) && shown.contains("First birdie on 18 at Taunusblick!"));
        // David's review goes with his posts; Anna's stays.
        assertTrue(shown, !shown.contains("Real links feeling in Hamburg.") && shown.contains("Long and flat, bring your driver."));
    }
}
