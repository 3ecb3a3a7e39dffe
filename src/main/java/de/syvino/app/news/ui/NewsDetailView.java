/*
 * Custom ViewGroup that shows a centered, indeterminate progress bar while a WebView loads a page,
 * then swaps the WebView in. setWebUrl hides the WebView, starts the load and installs a
 * WebChromeClient that reverses the swap when progress reaches 100. The loading flag stops a new
 * URL arriving during a load from running the fade-in again. onMeasure and onLayout put the
 * fixed-size progress bar in the middle and stretch the WebView over the whole view.
 */
package de.syvino.app.news.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.syvino.app.android.ViewUtils;
import de.syvino.app.newsmodule.DimenIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailView extends ViewGroup {
    /**
     * Field initializers run after the superclass constructor, so getResources() can be used here.
     */
    private final int progressSize = getResources().getDimensionPixelSize(DimenIds.progressbar_medium);
    private final ProgressBar progressBar;
    private final WebView webView;

    private boolean loading;

    public final void setWebUrl(Uri url) {
        // Only the first call of a loading run resets the animations and hides the web view; a
        // call made while loading just starts the new URL.
        if (!loading) {
            webView.clearAnimation();
            progressBar.clearAnimation();
            webView.setVisibility(View.GONE);
            ViewUtils.fadeIn(progressBar);
        }

        loading = true;
        webView.loadUrl(url.toString());

        // Each call replaces the chrome client. Progress may be reported many times, and only 100
        // ends the loading state.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    ViewUtils.fadeIn(webView);
                    ViewUtils.fadeOut(progressBar);
                    loading = false;
                }
            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar always gets an exact square of progressSize pixels, whatever specs the parent
        // passes.
        progressBar.measure(
                View.MeasureSpec.makeMeasureSpec(progressSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(progressSize, View.MeasureSpec.EXACTLY)
        );

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centering example: a view 1080 pixels wide with a 96-pixel bar gives left = (1080 - 96)
        // / 2 = 492.
        int progressLeft = (getMeasuredWidth() - progressBar.getMeasuredWidth()) / 2;
        int progressTop = (getMeasuredHeight() - progressBar.getMeasuredHeight()) / 2;

        progressBar.layout(
                progressLeft,
                progressTop,
                progressLeft + progressBar.getMeasuredWidth(),
                progressTop + progressBar.getMeasuredHeight()
        );

        int webViewLeft = 0;
        int webViewTop = 0;

        // The web view covers the full measured area and is drawn over the progress bar, because
        // it was added later.
        webView.layout(
                webViewLeft,
                webViewTop,
                webViewLeft + getMeasuredWidth(),
                webViewTop + getMeasuredHeight()
        );

    }

    public final ProgressBar get_progressBar() {
        return this.progressBar;
    }

    public final WebView get_webView() {
        return this.webView;
    }

    public final boolean get_loading() {
        return this.loading;
    }

    public final void set_loading(boolean loading) {
        this.loading = loading;
    }

    // Fills in the default attribute set and style for the arguments flagged in mask
    public NewsDetailView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
    public NewsDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminate(true);
        this.addView(this.progressBar);
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "it.settings");
        // JavaScript is enabled for every page loaded into this view.
        settings.setJavaScriptEnabled(true);
        webView.setVisibility(View.GONE);
        this.addView(webView);
        this.webView = webView;
    }

    public NewsDetailView(Context context, AttributeSet attrs) {
        // Mask 4 swaps the style for 0 and keeps attrs, so this is the three-argument constructor
        // with defStyle 0.
        this(context, attrs, 0, 4, null);
    }
}
