/*
 * Epoxy list model that renders one day header. It formats the date once, at construction, and
 * writes the text into a NewsHeaderView on bind; a null view makes bind and unbind do nothing.
 */
package de.syvino.app.news.ui;

import com.airbnb.epoxy.EpoxyModel;

import de.syvino.app.newsmodule.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public final class NewsDateModel extends EpoxyModel<NewsHeaderView> {
    private final String dateText;

    @Override
    public void unbind(NewsHeaderView view) {
        if (view != null) {
            view.reset();
        }

    }

    @Override
    public void bind(NewsHeaderView view) {
        if (view != null) {
            view.setTitle(this.dateText);
        }

    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.model_news_date;
    }

    public NewsDateModel(LocalDate date) {
        // The pattern gives the full weekday name, the day without padding, the abbreviated month
        // and a four-digit year, in the formatter's default locale.
        String formatted = DateTimeFormatter.ofPattern("EEEE, d MMM yyyy").format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "DateTimeFormatter.ofPatt\u2026 yyyy\").format(localDate)");
        this.dateText = formatted;
    }
}
