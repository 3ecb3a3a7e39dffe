package de.syvino.app.news.data.api.syvino;

import de.syvino.app.newsmodule.manager.NewsManager;

/**
 * Exposes only the NewsManager from the news graph.
 */
public interface NewsComponent {
  NewsManager newsManager();
}
