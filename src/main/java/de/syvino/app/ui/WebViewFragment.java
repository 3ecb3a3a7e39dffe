/*
 * Shows one web page in a WebViewGroup under a toolbar, configured entirely from its arguments.
 * Companion.newIntent builds that bundle, and onViewCreated reads the same keys back for the
 * token, title and URL. Views are found through an id cache that is cleared whenever the view is
 * destroyed.
 */
package de.syvino.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.res.ColorResources;
import de.syvino.app.res.DrawableResources;
import de.syvino.app.resources.IdResources;
import de.syvino.app.resources.LayoutResources;
import de.syvino.app.resources.StyleResources;

import java.util.HashMap;

public class WebViewFragment extends BaseFragment {

    public final WebViewGroup getWebView() {
        return this.webView;
    }

    public WebViewGroup webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WebViewGroup group = (WebViewGroup) this.findViewCached(IdResources.webview_group);
        this.webView = group;
        Bundle arguments = this.getArguments();
        // Missing arguments or a missing token yield null, which still installs a client, but one
        // that sends no auth headers.
        String accessToken = arguments != null ? arguments.getString("de.syvino.app.access_token") : null;
        // Set before setWebUrl, so links on the first page are already handled by the new client.
        this.webView.setAccessToken(accessToken);
        Toolbar toolbar = (Toolbar) this.findViewCached(IdResources.toolbar);
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        int[] colors = new int[3];
        colors[0] = ContextUtils.getColor(toolbar.getContext(), ColorResources.darkGreen);
        colors[1] = ContextUtils.getColor(toolbar.getContext(), ColorResources.lightGreen);
        colors[2] = ContextUtils.getColor(toolbar.getContext(), ColorResources.darkGreen);
        toolbar.setBackground(new GradientDrawable(orientation, colors));
        // mutate gives this toolbar its own drawable state, so the white tint doesn't reach other
        // users of the same icon.
        Drawable backIcon = toolbar.getContext().getDrawable(DrawableResources.abc_ic_ab_back_material).mutate();
        backIcon.setTint(-1);
        toolbar.setNavigationIcon(backIcon);
        toolbar.setTitleTextAppearance(toolbar.getContext(), StyleResources.AppTheme_ToolbarTitle);
        toolbar.setTitleTextColor(-1);
        Toolbar titleToolbar = (Toolbar) this.findViewCached(IdResources.toolbar);
        Bundle titleArguments = this.getArguments();
        // A missing title gives an empty string; with no arguments at all the title is null.
        titleToolbar.setTitle(titleArguments != null ? titleArguments.getString("de.syvino.app.title", "") : null);
        FragmentActivity activity = this.getActivity();
        AppCompatActivity appCompatActivity = (AppCompatActivity) (!(activity instanceof AppCompatActivity) ? null
                : activity);
        if (appCompatActivity != null) {
            // Only an AppCompatActivity host gets this toolbar as its action bar; other hosts skip
            // this step and the up-arrow setup below.
            appCompatActivity.setSupportActionBar((Toolbar) this.findViewCached(IdResources.toolbar));
        }

        FragmentActivity barActivity = this.getActivity();
        AppCompatActivity barAppCompatActivity = (AppCompatActivity) (!(barActivity instanceof AppCompatActivity)
                ? null : barActivity);
        if (barAppCompatActivity != null) {
            ActionBar actionBar = barAppCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }

        // The URL is loaded only when arguments exist; newIntent always puts it under this key.
        if (this.getArguments() != null) {
            WebViewGroup urlGroup = (WebViewGroup) this.findViewCached(IdResources.webview_group);
            Bundle urlArguments = this.getArguments();
            Parcelable url = urlArguments.getParcelable("de.syvino.app.url");
            urlGroup.setWebUrl((Uri) url);
        }

    }

    @Override
    public void clearViews() {
        // Dropping the cached views makes a recreated view hierarchy get looked up afresh, instead
        // of reusing views from the destroyed one.
        HashMap cache = this.fragmentCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Tries the cache first, then the fragment's root view, and stores what it finds. The cache is
     * created on first use.
     */
    public View findViewCached(int id) {
        if (this.fragmentCache == null) {
            this.fragmentCache = new HashMap();
        }

        View view = (View) this.fragmentCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before onCreateView or after the view is gone there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result is stored too, but the lookup above treats it as a miss, so the next
            // call searches again.
            this.fragmentCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    private HashMap fragmentCache;
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * Uses the same keys that onViewCreated reads. The token key is left out when accessToken
         * is null, so the fragment reads null there.
         */
        public final Intent newIntent(Context context, Uri url, String title, String accessToken) {
            Intent intent = new Intent(context, GenericFragmentActivity.class)
                    .putExtra("de.syvino.app.fragment_class", WebViewFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("de.syvino.app.title", title);
            bundle.putParcelable("de.syvino.app.url", url);
            if (accessToken != null) {
                bundle.putString("de.syvino.app.access_token", accessToken);
            }
            Intent argumentsIntent = intent.putExtra("de.syvino.app.arguments", bundle);
            return argumentsIntent;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
