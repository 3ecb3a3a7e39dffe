/*
 * Intercepts link navigation inside a WebView. Mailto, tel and intent links go to other
 * activities, and every other URL is rebuilt and reloaded. Tracking parameters and auth headers
 * are added only when the stateless Companion's isAppDomainUrl accepts the host, and each URL
 * loaded here first passes through Companion.prepareUri. The token is fixed per client instance,
 * so a new token needs a new client.
 */
package de.syvino.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Hands mail, phone and intent links to the system and reroutes every other in-page navigation
 * through loadUrl so app-domain links get tracking parameters
 * and, with a token, auth headers.
 */
public final class AppWebViewClient extends WebViewClient {

    /**
     * May be null; app-domain links are then still tagged but carry no auth headers.
     */
    private final String accessToken;

    public AppWebViewClient(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Always returns true, so the WebView never follows a link by itself: the link is handed
        // to another app, dropped, or reloaded here through loadUrl.
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                String scheme = uri.getScheme();
                if (view != null && ("mailto".equalsIgnoreCase(scheme) || "tel".equalsIgnoreCase(scheme)
                        || "intent".equalsIgnoreCase(scheme))) {
                    try {
                        Intent intent = "intent".equalsIgnoreCase(scheme)
                                ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                                : new Intent(Intent.ACTION_VIEW, uri);
                        // The BROWSABLE category plus the cleared component and selector leave
                        // only activities that accept browser links as targets, rather than a
                        // component named inside an intent: URI.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException | URISyntaxException e) {
                        // No app can handle this link; the navigation is simply dropped.
                    }
                    return true;
                }
                Uri.Builder newUri = uri.buildUpon();
                Map headerParams = MapsKt.emptyMap();
                // Other hosts are reloaded with only prepareUri applied and never receive the
                // token.
                if (companion.isAppDomainUrl(uri)) {
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    // Existing utm values are kept: a link that already has utm_source keeps it
                    // and gains only utm_medium, utm_campaign and gp_sid.
                    if (!queryParameterNames.contains("utm_source")) {
                        newUri.appendQueryParameter("utm_source", "newsportal");
                    }

                    if (!queryParameterNames.contains("utm_medium")) {
                        newUri.appendQueryParameter("utm_medium", "app");
                    }

                    if (!queryParameterNames.contains("utm_campaign")) {
                        newUri.appendQueryParameter("utm_campaign", "link");
                    }

                    // Unlike the utm parameters, gp_sid is appended whether or not the link
                    // already has one.
                    newUri.appendQueryParameter("gp_sid", "app");
                    String token = this.accessToken;
                    if (token != null) {
                        // The raw token goes under both header names, with no scheme prefix added
                        // here.
                        headerParams = MapsKt.mapOf(TuplesKt.to("Authorization", token), TuplesKt.to("X-Authorization", token));
                    }
                }

                if (view != null) {
                    Uri builtUri = newUri.build();
                    view.loadUrl(companion.prepareUri(builtUri), (Map) headerParams);
                }
            }
        }

        return true;
    }

    public static final AppWebViewClient.Companion companion = new AppWebViewClient.Companion(null);

    public static final class Companion {

        /**
         * Matches either domain or any of its subdomains, ignoring case. The leading dot in the
         * suffix test rejects hosts that merely end with the same letters, and a URI without a
         * host never matches.
         */
        public final boolean isAppDomainUrl(Uri uri) {
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            return host.equals("newsportal.example") || host.endsWith(".newsportal.example")
                    || host.equals("newsportal-intl.example") || host.endsWith(".newsportal-intl.example");
        }

        public final String prepareUri(Uri uri) {
            String url = uri.toString();
            String changedUriString;
            if (StringsKt.startsWith(url, "http://", false)) {
                url = "https://" + url.substring("http://".length());
                changedUriString = url;
            } else if (StringsKt.startsWith(url, "https://", false)) {
                changedUriString = url;
            } else {
                changedUriString = StringsKt.replace(url, "www.", "https://", false);
            }

            System.out.println("AAABB prepareUri.changedUriString: " + changedUriString);
            return changedUriString;
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

    }
}
