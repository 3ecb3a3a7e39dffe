/*
 * Epoxy controller that lists news newest first and inserts a date header whenever an item's
 * publication day falls before the last header's day. latestDate carries that day across addNews
 * calls. refresh() resets it to LocalDate.MAX and clears the models, so the first item added after
 * a refresh always gets a header.
 */
package de.syvino.app.news.ui;

import com.squareup.picasso.Picasso;

import de.syvino.app.news.data.api.News;
import de.syvino.app.ui.common.BaseController;
import de.syvino.app.ui.common.Callback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public abstract class NewsListController extends BaseController {
  private LocalDate latestDate;

  public final void addNews(Collection<News> newsList) {
    for (News news : newsList) {
      // Dates must match dd.MM.yyyy; otherwise parse throws, and the rest of the collection is not
      // added.
      LocalDate date = LocalDate.parse(news.getDatePublished(), this.dateFormat);

      // Add header if needed
      if (date.isBefore(this.latestDate)) {
        Intrinsics.checkExpressionValueIsNotNull(date, "date");
        this.addModel(new NewsDateModel(date));
        this.latestDate = date;
      }

      // Add item
      this.addModel(new NewsItemModel(news, this.listener, this.picasso));
    }

  }

  public final void refresh() {
    this.models.clear();
    this.latestDate = LocalDate.MAX;
    this.requestModelBuild();
  }

  public abstract void onNewsClicked(News news);

  private final DateTimeFormatter dateFormat;
  private final Picasso picasso;
  private final Callback<News> listener;

  public NewsListController(Picasso picasso) {
    this.picasso = picasso;
    this.dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    LocalDate maxDate = LocalDate.MAX;
    Intrinsics.checkExpressionValueIsNotNull(maxDate, "LocalDate.MAX");
    this.latestDate = maxDate;
    // Sends clicks from every NewsItemModel on to the subclass's onNewsClicked.
    this.listener = new Callback<News>() {
      @Override
      public void accept(News news) {
        NewsListController.this.onNewsClicked(news);
      }
    };
  }
}
