/*
 * Epoxy model for one news entry. It binds the title, teaser and medium image of a News into a
 * NewsView and passes taps on to a callback.
 */
package de.syvino.app.news.ui;

import android.net.Uri;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.squareup.picasso.Picasso;

import de.syvino.app.news.data.api.News;
import de.syvino.app.news.data.api.NewsImage;
import de.syvino.app.newsmodule.LayoutIds;
import de.syvino.app.ui.common.Callback;

public final class NewsItemModel extends EpoxyModel<NewsView> {
  private final News news;
  private final Callback<News> newsListener;
  private final Picasso picasso;
  /**
   * Created once per model, so every bind gives the view the same listener, which passes this
   * model's news to newsListener.
   */
  private final View.OnClickListener clickListener;

  @Override
  public void bind(NewsView view) {
    NewsImage newsImage = this.news.getImages();
    String imageUrl = null;
    if (newsImage != null) {
      imageUrl = newsImage.getMedium();
    }

    // With no images, or no medium size, the URL stays null, and NewsView passes that on to
    // Picasso.
    Uri url = imageUrl != null ? Uri.parse(imageUrl) : null;
    view.bind(this.news.getTitle(), this.news.getTeaser(), url, this.picasso);
    view.setOnClickListener(this.clickListener);
  }

  @Override
  public void unbind(NewsView view) {
    // Removing the listener stops a reused view from reporting taps for this item.
    view.setOnClickListener(null);
    view.reset();
  }

  @Override
  public int getDefaultLayout() {
    return LayoutIds.model_news;
  }

  public NewsItemModel(News news, Callback<News> newsListener, Picasso picasso) {
    this.news = news;
    this.newsListener = newsListener;
    this.picasso = picasso;
    this.clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NewsItemModel.this.newsListener.accept(NewsItemModel.this.news);
      }
    };
    // The news id becomes the Epoxy model id, which lets the item be recognized across model
    // builds.
    this.id(this.news.getId());
  }
}
