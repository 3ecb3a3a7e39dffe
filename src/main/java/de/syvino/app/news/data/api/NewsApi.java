/*
 * Retrofit-style contract for fetching pages of news as RxJava Observables, plus shared constants.
 * Every constant is declared twice, once on the interface and once on Companion, with identical
 * values. COMPANION exposes the single Companion instance.
 */
package de.syvino.app.news.data.api;

import rx.Observable;

/**
 * Constants declared in an interface are implicitly public static final, so they are compile-time
 * constants inlined into callers.
 */
public interface NewsApi {
    String API_URL = "https://www.sportnews.example/api/news/";
    Companion COMPANION = Companion.INSTANCE;
    int DEFAULT_PAGE_SIZE = 20;
    int FETCH_MORE_THRESHOLD = 5;
    String HEADER_AUTHORIZATION = "Authorization";
    String HEADER_DEPRECATION = "X-WLAuth-Deprecation";
    String HEADER_WWW_AUTHENTICATE = "WWW-Authenticate";

    /**
     * Both overloads emit an ApiResponse wrapping NewsListResponse, so callers can read the status
     * code and headers even when the body is absent.
     */
    public Observable<ApiResponse<NewsListResponse>> getNews(int page);
    public Observable<ApiResponse<NewsListResponse>> getNews(int page, int pageSize);

    /**
     * Copies of the interface constants; the two sets are independent, so changing a value in one
     * place leaves the other unchanged.
     */
    public static final class Companion {
        public static final String API_URL = "https://www.sportnews.example/api/news/";
        public static final int DEFAULT_PAGE_SIZE = 20;
        public static final int FETCH_MORE_THRESHOLD = 5;
        public static final String HEADER_AUTHORIZATION = "Authorization";
        public static final String HEADER_DEPRECATION = "X-WLAuth-Deprecation";
        public static final String HEADER_WWW_AUTHENTICATE = "WWW-Authenticate";
        /**
         * Package-private singleton behind COMPANION; the private constructor prevents other
         * instances.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

}
