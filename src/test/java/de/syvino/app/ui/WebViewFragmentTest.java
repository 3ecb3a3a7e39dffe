/*
 * Opens the Imprint entry of the More tab as a signed-in user and follows the app into the web
 * view screen. There it checks the page URL built from the app's base setting and the title shown.
 * It then hands the WebView client a link on the page and checks that the client reloads that link
 * itself. The reload must carry a query string and an Authorization header holding the access
 * token that the sign-in stored.
 */
package de.syvino.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import de.syvino.app.JobHost;
import de.syvino.app.R;
import de.syvino.app.auth.SessionStore;

import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 30: a web page of the More tab in the web view screen (generic fragment host), sent with the user's auth header. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.PlayServicesPresent.class)
public class WebViewFragmentTest {

    @ClassRule
    public static final JobHost.Backend backend = new JobHost.Backend();

    @Test
    public void imprintOpensWithTheAuthHeader() throws Exception {
        Activity home = JobHost.startSignedIn("anna@example.org");
        View root = home.getWindow().getDecorView();
        // The localized label serves twice: to find the row to tap, and to compare with the title
        // of the web screen.
        String imprint = home.getString(R.string.ttl_imprint);
        JobHost.openMoreTab(home, imprint);
        JobHost.click(JobHost.withText(root, imprint));
        Intent next = JobHost.lastStarted(home);
        assertEquals(GenericFragmentActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = JobHost.open(next);
        WebView web = JobHost.find(screen.getWindow().getDecorView(), WebView.class);
        // The loaded URL is the app_webViewBase string followed by "/legal-notice".
        assertEquals(home.getString(R.string.app_webViewBase) + "/legal-notice", shadowOf(web).getLastLoadedUrl());
        // The first text in the new screen's view tree is expected to be the page title.
        assertEquals(imprint, JobHost.texts(screen.getWindow().getDecorView()).get(0));

        // a link on the page into the app's news portal: loaded by the app with the user's token
        Uri terms = Uri.parse("https://www.newsportal.example/premium");
        // A minimal request built by hand: a main-frame GET with a user gesture, no redirect and
        // no headers. A true result means the client takes the load over instead of the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            @Override public Uri getUrl() { return terms; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        }));
        // The client loads the URL itself with a query appended, which is why only the prefix
        // terms + "?" is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(terms + "?"));
        // A new SessionStore on the application context reads the token that was stored by the
        // sign-in.
        SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // Only the end of the header value is compared, so any scheme prefix in front of the token
        // passes.
        assertTrue(String.valueOf(headers), headers.get("Authorization").endsWith(store.getAccessToken()));
    }
}
