package de.syvino.app.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import j.f0.n_2;
import j.q_2;
import j.v.z;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Reroutes every in-page navigation through loadUrl so app-domain links get tracking parameters
 * and, with a token, auth headers.
 */
public final class AppWebViewClient extends WebViewClient {

    private final String accessToken;

    public AppWebViewClient(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                Uri.Builder newUri = uri.buildUpon();
                Map headerParams = z.d();
                if (companion.isAppDomainUrl(uri)) {
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    // Existing utm values are kept; gp_sid is appended every time.
                    if (!queryParameterNames.contains("utm_source")) {
                        newUri.appendQueryParameter("utm_source", "newsportal");
                    }

                    if (!queryParameterNames.contains("utm_medium")) {
                        newUri.appendQueryParameter("utm_medium", "app");
                    }

                    if (!queryParameterNames.contains("utm_campaign")) {
                        newUri.appendQueryParameter("utm_campaign", "link");
                    }

                    newUri.appendQueryParameter("gp_sid", "app");
                    String token = this.accessToken;
                    if (token != null) {
                        // The token goes out unchanged under both Authorization and
                        // X-Authorization.
                        headerParams = z.f(q_2.a("Authorization", token), q_2.a("X-Authorization", token));
                    }
                }

                if (view != null) {
                    Uri builtUri = newUri.build();
                    view.loadUrl(companion.prepareUri(builtUri), (Map) headerParams);
                }
            }
        }

        // true means the WebView never loads the URL itself, so a null request, URL or view stops
        // the navigation.
        return true;
    }

    public static final AppWebViewClient.Companion companion = new AppWebViewClient.Companion(null);

    public static final class Companion {

        public final boolean isAppDomainUrl(Uri uri) {
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            // Locale.ROOT keeps the match independent of the device locale. The leading dot blocks
            // lookalikes: shop.newsportal.example matches, xnewsportal.example does not.
            host = host.toLowerCase(Locale.ROOT);
            return host.equals("newsportal.example") || host.endsWith(".newsportal.example")
                    || host.equals("newsportal-intl.example") || host.endsWith(".newsportal-intl.example");
        }

        public final String prepareUri(Uri uri) {
            String url = uri.toString();
            String changedUriString;
            if (n_2.C(url, "http://", false, 2, null)) {
                url = n_2.t(url, "http://", "https://", false, 4, null);
                changedUriString = url;
            } else if (n_2.C(url, "https://", false, 2, null)) {
                changedUriString = url;
            } else {
                changedUriString = n_2.t(url, "www.", "https://", false, 4, null);
            }

            System.out.println("AAABB prepareUri.changedUriString: " + changedUriString);
            return changedUriString;
        }

        private Companion() {
        }

        public Companion(j.a0.d.g_2 marker) {
            this();
        }

    }
}
