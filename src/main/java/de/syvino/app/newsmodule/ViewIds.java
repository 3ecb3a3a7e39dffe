/*
 * Re-exports the app's generated view resource IDs as constants in this package, so news screens
 * can reference views without importing R.
 */
package de.syvino.app.newsmodule;

import de.syvino.app.R;

/**
 * Each constant copies the matching R.id value.
 */
public final class ViewIds {
    public static final int iv_image = R.id.iv_image;
    public static final int menu_share = R.id.menu_share;
    public static final int news_detail = R.id.news_detail;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_teaser = R.id.tv_teaser;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_text = R.id.tv_title_text;
}
