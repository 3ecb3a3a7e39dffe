package de.syvino.app.news.ui;

import com.airbnb.epoxy.EpoxyModel;

import de.syvino.app.newsmodule.LayoutIds;

import j.a0.d.Intrinsics;

import n.b.a.LocalDate;
import n.b.a.v.DateTimeFormatter;

/**
 * Epoxy model for a date header. The text is formatted once, when the model is built.
 */
public final class NewsDateModel extends EpoxyModel<NewsHeaderView> {
    private final String dateText;

    @Override
    public void w(NewsHeaderView view) {
        if (view != null) {
            view.reset();
        }

    }

    @Override
    public void b(NewsHeaderView view) {
        if (view != null) {
            view.setTitle(this.dateText);
        }

    }

    @Override
    protected int f() {
        return LayoutIds.model_news_date;
    }

    public NewsDateModel(LocalDate date) {
        // Gives the full weekday, an unpadded day, a short month name and a four-digit year, in
        // the formatter's default locale.
        String formatted = DateTimeFormatter.ofPattern("EEEE, d MMM yyyy").format(date);
        Intrinsics.b(formatted, "DateTimeFormatter.ofPatt\u2026 yyyy\").format(localDate)");
        this.dateText = formatted;
    }
}
