/*
 * Shows a web page in ReviewWebViewFragmentActivity. After each page load it passes the signed-in
 * actor's type and id, plus the OAuth token type and access token, to the page by calling its
 * setWebViewData JavaScript function. The Companion builds the launching intent, which carries the
 * fragment class, the title and the URL. isLoadedFromRequestedHost reads that URL key back from
 * the fragment's arguments, and data is sent only when the loaded page's host matches it. Views
 * looked up by id are cached in a map that is cleared when the view is destroyed.
 */
package de.syvino.app.cat.base.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.session.AuthSession;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.api.syvino.auth.OAuthSession;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.ui.WebViewFragment;
import de.syvino.app.ui.WebViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A web view fragment that hands the signed-in actor and its OAuth token to the loaded page.
 * Is used with ReviewWebViewFragmentActivity.
 */
public final class ReviewWebViewFragment extends WebViewFragment {

    public static final Companion companion = new Companion(null);

    /**
     * Maps view ids to views found under the root view. findViewCached creates it lazily and
     * clearViews empties it.
     */
    private HashMap viewCache;

    public static final class Companion {

        public final Intent newIntent(Context context, Uri urlToLoad, String title) {

            Intent intent = new Intent(context, ReviewWebViewFragmentActivity.class)
                .putExtra("de.syvino.app.fragment_class", ReviewWebViewFragment.class);

            Bundle args = new Bundle();
            args.putString("de.syvino.app.title", title);
            args.putParcelable("de.syvino.app.url", urlToLoad);

            // Title and URL travel in a nested Bundle under the arguments key. The URL key is the
            // one isLoadedFromRequestedHost reads.
            Intent result = intent.putExtra("de.syvino.app.arguments", args);
            return result;
        }

        // Falls back to the default title when bit 4 of flags is set
        public static Intent newIntent$default(final Companion receiver, Context context, Uri urlToLoad, String title,
                                               int flags, Object mask) {
            // Only bit 4 of flags is tested. With flags 5, 5 & 4 is 4, so the passed title is
            // ignored and the fixed title is used; with flags 0 the given title passes through.
            return receiver.newIntent(context, urlToLoad,(flags & 4) != 0 ? "Bewertungen" : title);
        }

        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the static companion field calls it with
         * null.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View findViewCached(int id) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);

        // A miss, or a stored null, triggers a fresh lookup from the root view.
        if (cachedView == null) {

            View rootView = this.getView();

            // With no root view it returns null without caching anything, so a later call can
            // still find the view.
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            // The result is cached even when findViewById returned null; such an entry reads back
            // as null and is looked up again on the next call.
            this.viewCache.put(id, cachedView);
        }

        return cachedView;

    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Runs after each page load. Every check below ends the flow silently when a piece is
        // missing.
        this.getWebView().setDelegate(new WebViewGroup.PageLoadListener() {

            @Override
            public void onPageLoaded(final WebView v) {
                // Pass the signed-in actor and the OAuth token to the page
                AuthSession authSession;
                FragmentActivity hostActivity = ReviewWebViewFragment.this.getActivity();
                ReviewWebViewFragmentActivity rwFragActivity =
                        hostActivity instanceof ReviewWebViewFragmentActivity ? (ReviewWebViewFragmentActivity) hostActivity : null;

                EntityActions baseDelegate1;
                // The analytics object of the activity's baseDelegate serves as the auth session.
                // Anything other than an OAuthSession means no data is sent.
                if (rwFragActivity != null && (baseDelegate1 = rwFragActivity.getBaseDelegate()) != null) {
                    authSession = baseDelegate1.getAnalytics();
                } else {
                    authSession = null;
                }
                OAuthSession oauth = (authSession instanceof OAuthSession ? (OAuthSession)authSession : null);
                if (oauth != null) {
                    String tokenType = oauth.getTokenType();
                    // Both the token type and the access token must be non-null before the actor
                    // is read.
                    if (tokenType != null) {
                        String token  = oauth.getAccessToken();
                        if (token != null) {

                            FragmentActivity hostActivit2 = ReviewWebViewFragment.this.getActivity();
                            ReviewWebViewFragmentActivity rwFragActivity2
                                    = hostActivit2 instanceof ReviewWebViewFragmentActivity ? (ReviewWebViewFragmentActivity) hostActivit2 : null;
                            if (rwFragActivity2 != null) {
                                CurrentUser actorManager = rwFragActivity2.getActorManager();
                                if (actorManager != null) {
                                    AuthenticatedActorEntity actor = actorManager.getMeEntity();

                                    // A null actor, or any actor type other than USER, yields
                                    // "Club". The enum is compared by identity.
                                    String userType = (actor != null ? actor.getActorType() : null)
                                            == AuthenticatedActorEntity.ActorType.USER
                                            ? "User" : "Club";

                                    // getMeEntity is read again for the id. A null actor or id
                                    // stops the flow at the check below.
                                    AuthenticatedActorEntity actor2 = actorManager.getMeEntity();
                                    EntityId actorId = actor2 != null ? actor2.getId() : null;
                                    String actorEntityId  = actorId != null ? actorId.getEntityId() : null;

                                    // Requires an actor id, a web view, and a loaded page whose
                                    // host matches the requested URL's host, so the token goes
                                    // only to the host the intent asked for.
                                    if (actorEntityId !=null && v != null && isLoadedFromRequestedHost(v)) {

                                        // JSONObject.quote wraps each value in double quotes and
                                        // escapes quotes, backslashes and control characters, so a
                                        // value containing a quote stays inside its string
                                        // literal. For example, userType User becomes
                                        // userType:"User".
                                        String jsonArgs = "setWebViewData({userType:" + JSONObject.quote(userType)
                                                + ", userId:" + JSONObject.quote(actorEntityId)
                                                + ", tokenType:" + JSONObject.quote(tokenType)
                                                + ", accessToken:" + JSONObject.quote(token) + "})";

                                        // The callback is null, so the script's result is ignored.
                                        v.evaluateJavascript(jsonArgs, null);

                                    }

                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares hosts only, ignoring letter case; scheme, port and path are not checked.
     */
    private boolean isLoadedFromRequestedHost(WebView v) {
        Bundle args = this.getArguments();
        Uri requested = args != null ? (Uri) args.getParcelable("de.syvino.app.url") : null;
        String current = v.getUrl();
        // Missing arguments, a missing requested URL, a missing current URL or a requested URL
        // without a host all count as a mismatch.
        if (requested == null || current == null || requested.getHost() == null) {
            return false;
        }
        // A current URL without a host parses to a null host, and equalsIgnoreCase(null) returns
        // false.
        return requested.getHost().equalsIgnoreCase(Uri.parse(current).getHost());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the map is emptied and stale views
        // are not returned after the view is recreated.
        this.clearViews();
    }
}
