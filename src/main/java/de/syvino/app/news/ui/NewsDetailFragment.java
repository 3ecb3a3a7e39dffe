/*
 * Shows one news article in a NewsDetailView below a styled toolbar, with an optional share
 * action. Everything comes from the fragment arguments: a title string, the article Uri, and a
 * sharing URL whose presence alone turns on the options menu. Views are looked up through
 * findCachedViewById, whose cache is emptied in onDestroyView so that a rebuilt view hierarchy is
 * not served views from the old one. Opening the article and sharing it are each reported to
 * analytics.
 */
package de.syvino.app.news.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import de.syvino.app.analytics.Action;
import de.syvino.app.analytics.AppAnalytics;
import de.syvino.app.analytics.Event;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.analytics2.TrackingEvents;
import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.FragmentComponentKt;
import de.syvino.app.newsmodule.ColorIds;
import de.syvino.app.news.di.DrawableIds;
import de.syvino.app.newsmodule.LayoutIds;
import de.syvino.app.newsmodule.MenuIds;
import de.syvino.app.newsmodule.StringIds;
import de.syvino.app.newsmodule.StyleIds;
import de.syvino.app.newsmodule.ViewIds;
import de.syvino.app.ui.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class NewsDetailFragment extends BaseFragment {
  @Override
  public void clearViews() {
    // Only empties the map; it is kept and refilled by later lookups.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tracked once per fragment creation, not each time the view is rebuilt.
    AppAnalytics.track(new Event(Action.DID_OPEN_NEWS, null));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Reached only after setHasOptionsMenu(true) in onViewCreated, which requires a sharing URL.
    inflater.inflate(MenuIds.share, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    String shareUrl;
    if (item.getItemId() == ViewIds.menu_share) {
      // Records the share event, then sends a plain-text ACTION_SEND intent whose text is the
      // share_news string formatted with the sharing URL.
      FragmentComponentKt.getAppComponent(this).getSessionState().post(TrackingEvents.trackingEvent(EventType.factory), new AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.ARTICLE_SHARED, AnalyticsEvent.EventSource.NONE));
      Bundle arguments = this.getArguments();
      shareUrl = this.getString(StringIds.share_news, arguments != null ? arguments.getString("de.syvino.app.sharing_url") : null);
      Intrinsics.checkExpressionValueIsNotNull(shareUrl, "getString(R.string.share\u2026BundleExtra.SHARING_URL))");
      Intent shareIntent = new Intent();
      shareIntent.setAction("android.intent.action.SEND");
      shareIntent.putExtra("android.intent.extra.TEXT", shareUrl);
      shareIntent.setType("text/plain");
      // The chooser asks for the target app each time, under the txt_send_to title.
      this.startActivity(Intent.createChooser(shareIntent, this.getString(StringIds.txt_send_to)));
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_news_detail, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Toolbar toolbar = (Toolbar) this.findCachedViewById(ViewIds.toolbar);
    // Dark, light, dark green from left to right across the toolbar background.
    GradientDrawable drawableLog = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
        ContextUtils.getColor(toolbar.getContext(), ColorIds.darkGreen),
        ContextUtils.getColor(toolbar.getContext(), ColorIds.lightGreen),
        ContextUtils.getColor(toolbar.getContext(), ColorIds.darkGreen)});
    toolbar.setBackground(drawableLog);
    // mutate() gives this toolbar its own copy of the drawable state, so tinting the arrow does
    // not tint the same resource drawn elsewhere; -1 is the ARGB int for opaque white.
    Drawable backArrow = toolbar.getContext().getDrawable(DrawableIds.abc_ic_ab_back_material).mutate();
    backArrow.setTint(-1);
    toolbar.setNavigationIcon(backArrow);
    toolbar.setTitleTextAppearance(toolbar.getContext(), StyleIds.AppTheme_ToolbarTitle);
    toolbar.setTitleTextColor(-1);
    toolbar = (Toolbar) this.findCachedViewById(ViewIds.toolbar);
    Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
    Bundle titleArguments = this.getArguments();
    // With no arguments the title is null; with a missing key it is empty.
    String title = titleArguments != null ? titleArguments.getString("de.syvino.app.title", "") : null;
    toolbar.setTitle(title);
    FragmentActivity activity = this.getActivity();
    AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    if (appCompatActivity != null) {
      // Has to run before getSupportActionBar() below, so that the action bar returned is the one
      // backed by this toolbar.
      appCompatActivity.setSupportActionBar((Toolbar) this.findCachedViewById(ViewIds.toolbar));
    }

    FragmentActivity hostActivity = this.getActivity();
    AppCompatActivity hostAppCompatActivity = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
    if (hostAppCompatActivity != null) {
      ActionBar actionBar = hostAppCompatActivity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
      }
    }

    Bundle shareArguments = this.getArguments();
    if ((shareArguments != null ? shareArguments.getString("de.syvino.app.sharing_url") : null) != null) {
      this.setHasOptionsMenu(true);
    }

    // Once arguments exist, the url key must hold a Uri; if it is missing, the not-null check
    // throws before anything loads.
    if (this.getArguments() != null) {
      NewsDetailView newsDetail = (NewsDetailView) this.findCachedViewById(ViewIds.news_detail);
      Bundle urlArguments = this.getArguments();
      if (urlArguments == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      Parcelable url = urlArguments.getParcelable("de.syvino.app.url");
      Intrinsics.checkExpressionValueIsNotNull(url, "arguments!!.getParcelable(BundleExtra.URL)");
      newsDetail.setWebUrl((Uri) url);
    }

  }

  private HashMap viewCache;

  /**
   * Looks views up by id and keeps them in a map created on first use. Before the view exists
   * getView() is null, so null is returned and nothing is cached.
   */
  public View findCachedViewById(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }
}
