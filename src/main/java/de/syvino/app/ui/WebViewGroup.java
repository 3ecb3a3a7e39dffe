/*
 * Overlays a WebView on a centred progress spinner and swaps between them while a page loads.
 * setWebUrl hides the web view, shows the spinner and sets the loading flag. The WebChromeClient
 * it installs reverses this at progress 100 and notifies the PageLoadListener. setAccessToken
 * installs the AppWebViewClient for later link clicks.
 */
package de.syvino.app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.syvino.app.android.ViewUtils;
import de.syvino.app.resources.DimenResources;

public final class WebViewGroup extends ViewGroup {

    private final int progressSize;

    private final ProgressBar progressBar;

    public final ProgressBar get_progressBar() {
        return this.progressBar;
    }

    private final WebView webView;

    public final WebView get_webView() {
        return this.webView;
    }

    private PageLoadListener delegate;

    public final PageLoadListener getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(PageLoadListener delegate) {
        this.delegate = delegate;
    }

    private boolean loading;

    public final boolean get_loading() {
        return this.loading;
    }

    public final void set_loading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Centres the spinner: a 1080 px wide view with a 96 px spinner gives a left offset of
        // (1080 - 96) / 2 = 492.
        int _dx = (this.getMeasuredWidth() - this.progressBar.getMeasuredWidth()) / 2;
        int _dy = (this.getMeasuredHeight() - this.progressBar.getMeasuredHeight()) / 2;
        ProgressBar bar = this.progressBar;
        int progressRight = _dx + this.progressBar.getMeasuredWidth();
        int progressBottom = _dy + this.progressBar.getMeasuredHeight();
        bar.layout(_dx, _dy, progressRight, progressBottom);
        // The web view covers the whole group and, as the later child, draws over the spinner,
        // which shows only while the web view is GONE.
        this.webView.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spinner gets an exact progressSize square; super.onMeasure then sets the group's own
        // size from the specs.
        this.progressBar.measure(MeasureSpec.makeMeasureSpec(this.progressSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.progressSize, MeasureSpec.EXACTLY));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setAccessToken(String accessToken) {
        this.webView.setWebViewClient(new AppWebViewClient(accessToken));
    }

    public final void setWebUrl(Uri webUrl) {
        // A call made while a load is still running skips this reset and only loads the new URL,
        // keeping the spinner up.
        if (!this.loading) {
            this.webView.clearAnimation();
            this.progressBar.clearAnimation();
            this.webView.setVisibility(View.GONE);
            ViewUtils.fadeIn((View) this.progressBar);
        }

        this.loading = true;
        this.webView.loadUrl(AppWebViewClient.companion.prepareUri(webUrl));
        // Each call replaces the previous chrome client, so only the latest one reports
        // completion.
        this.webView.setWebChromeClient((WebChromeClient) (new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The visibility and loading checks let only the first 100 after setWebUrl swap
                // the views and notify the delegate.
                if (newProgress == 100 && WebViewGroup.this.get_webView().getVisibility() != View.VISIBLE && WebViewGroup.this.get_loading()) {
                    ViewUtils.fadeIn((View) WebViewGroup.this.get_webView());
                    ViewUtils.fadeOut((View) WebViewGroup.this.get_progressBar());
                    WebViewGroup.this.set_loading(false);
                    PageLoadListener delegate = WebViewGroup.this.getDelegate();
                    if (delegate != null) {
                        delegate.onPageLoaded(view);
                    }
                }

            }
        }));
    }

    // Applies the default arguments selected by the mask bits.
    public WebViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public WebViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progressSize = this.getResources().getDimensionPixelSize(DimenResources.progressbar_medium);
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        this.addView((View) bar);
        this.progressBar = bar;
        WebView view = new WebView(context);
        // JavaScript and DOM storage are enabled; wide viewport with overview mode lays pages out
        // at their viewport width and zooms out to fit.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLoadWithOverviewMode(true);
        // Hidden until a load started by setWebUrl reaches 100.
        view.setVisibility(View.GONE);
        this.addView((View) view);
        this.webView = view;
    }

    public WebViewGroup(Context context, AttributeSet attrs) {
        // Mask 4 replaces defStyleAttr with 0, and with bit 2 clear the attrs are kept.
        this(context, attrs, 0, 4, null);
    }

    public interface PageLoadListener {

        void onPageLoaded(WebView view);
    }
}
