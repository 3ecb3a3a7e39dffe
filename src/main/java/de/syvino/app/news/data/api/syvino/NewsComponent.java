/*
 * Exposes the news feature's list loader from its dependency graph.
 */
package de.syvino.app.news.data.api.syvino;

import de.syvino.app.news.paging.NewsListLoader;

public interface NewsComponent {
  NewsListLoader newsManager();
}
