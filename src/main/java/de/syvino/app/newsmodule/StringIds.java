/*
 * Gives code in this package two string resource ids for sharing a news item.
 */
package de.syvino.app.newsmodule;

import de.syvino.app.R;

public final class StringIds {
    public static final int share_news = R.string.share_news;
    public static final int txt_send_to = R.string.txt_send_to;
}
