/*
 * Gives code in this package five layout resource ids: one fragment layout, two model layouts and
 * two view layouts for news.
 */
package de.syvino.app.newsmodule;

import de.syvino.app.R;

public final class LayoutIds {
    public static final int fragment_news_detail = R.layout.fragment_news_detail;
    public static final int model_news = R.layout.model_news;
    public static final int model_news_date = R.layout.model_news_date;
    public static final int view_news = R.layout.view_news;
    public static final int view_news_header = R.layout.view_news_header;
}
