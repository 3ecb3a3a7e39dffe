/*
 * RelativeLayout for one news row that inflates its own layout and fills in title, teaser and
 * image in bind. Before Picasso loads the image, a plain http scheme in the URL is upgraded to
 * https. Child views are found through findCachedViewById, a map from id to view filled on first
 * use, which stays valid because the layout is inflated once, in the constructor.
 */
package de.syvino.app.news.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.syvino.app.newsmodule.LayoutIds;
import de.syvino.app.newsmodule.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class NewsView extends RelativeLayout {
  /**
   * Nothing to undo: bind overwrites the text and image each time.
   */
  public void reset() {
  }

  public final void bind(String title, String teaser, Uri url, Picasso picasso) {
    TextView tvTitle = (TextView) this.findCachedViewById(ViewIds.tv_title);
    Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tv_title");
    tvTitle.setText(title);

    TextView tvTeaser = (TextView) this.findCachedViewById(ViewIds.tv_teaser);
    Intrinsics.checkExpressionValueIsNotNull(tvTeaser, "tv_teaser");
    tvTeaser.setText(teaser);

    String imageUrl = null;
    if (url != null) {
      String urlString = url.toString();
      if (urlString != null) {
        // The prefix check is case-sensitive, so only a lowercase scheme is rewritten: everything
        // after the seven-character http prefix is kept and put behind the https prefix.
        imageUrl = StringsKt.startsWith(urlString, "http://", false) ? "https://" + urlString.substring("http://".length()) : urlString;
      }
    }

    // Cancelling first stops a load started by an earlier bind of this reused view from finishing
    // after the new one.
    picasso.cancelRequest((ImageView) this.findCachedViewById(ViewIds.iv_image));
    picasso.load(imageUrl != null ? Uri.parse(imageUrl) : null).into((ImageView) this.findCachedViewById(ViewIds.iv_image));
  }

  // Fills in the default attribute set and style for the arguments flagged in mask
  public NewsView(Context context, AttributeSet attributeSet, int defaultStyle, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultStyle);
  }
  public NewsView(Context context, AttributeSet attributeSet, int defaultStyle) {
    super(context, attributeSet, defaultStyle);
    inflate(this.getContext(), LayoutIds.view_news, this);
  }

  public NewsView(Context context, AttributeSet attributeSet) {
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
