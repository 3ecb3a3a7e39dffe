/*
 * FrameLayout that inflates the day-header layout into itself and shows a title in its text view;
 * NewsDateModel binds and resets it. findCachedViewById memoizes lookups in a map created on first
 * use, and the map stays valid because the content is inflated only once, in the constructor.
 */
package de.syvino.app.news.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.syvino.app.newsmodule.LayoutIds;
import de.syvino.app.newsmodule.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class NewsHeaderView extends FrameLayout {
  /**
   * Nothing to undo: NewsDateModel sets the title again on each bind.
   */
  public void reset() {
  }

  public final void setTitle(String title) {
    ((TextView) this.findCachedViewById(ViewIds.tv_title_text)).setText(title);
  }

  // Fills in the default attribute set and style for the arguments flagged in mask
  public NewsHeaderView(Context context, AttributeSet attributeSet, int defaultStyle, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultStyle);
  }
  public NewsHeaderView(Context context, AttributeSet attributeSet, int defaultStyle) {
    super(context, attributeSet, defaultStyle);
    inflate(this.getContext(), LayoutIds.view_news_header, this);
  }

  public NewsHeaderView(Context context, AttributeSet attributeSet) {
    // Mask 4 swaps the style for 0 and keeps the attribute set.
    this(context, attributeSet, 0, 4, null);
  }

  private HashMap viewCache;

  public View findCachedViewById(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }
}
