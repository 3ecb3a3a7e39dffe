/*
 * Shows a paged list of news articles and opens one on tap. onCreate must run first: it builds the
 * loader through Dagger, creates the list controller whose click handler calls openArticle, and
 * subscribes to session events. onViewCreated then attaches layout manager, controller, scroll
 * listener and spacing to the RecyclerView found in onCreateView. Pages come through loadNews,
 * triggered by a session check on an empty list or by scrolling near the end, and their items are
 * appended to the controller.
 */
package de.syvino.app.news.ui

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import de.syvino.app.android.getAppComponent
import de.syvino.app.analytics2.AnalyticsEvent
import de.syvino.app.analytics2.TrackingEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.analytics2.EventType
import de.syvino.app.session.AuthSession
import de.syvino.app.session.SessionEvents
import de.syvino.app.news.data.api.News
import de.syvino.app.news.data.api.syvino.DaggerNewsComponent
import de.syvino.app.news.di.NewsModule
import de.syvino.app.newsfeed.R
import de.syvino.app.news.paging.NewsListLoader
import de.syvino.app.ui.BaseFragment
import de.syvino.app.ui.GenericFragmentActivity
import timber.log.Timber

/**
 * Displays the list of news articles.
 */
class NewsFragment : BaseFragment() {

    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: NewsListController
    private lateinit var scrollListener: RecyclerView.OnScrollListener

    lateinit var newsManager: NewsListLoader

    lateinit var layoutManager: LinearLayoutManager

    companion object {
        fun newInstance() = NewsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // onScrolled fires many times per gesture; returning while a request runs keeps
                // only one page load going at a time.
                if (newsManager.isLoading) {
                    return
                }

                if (dy > 0) {
                    val visibleItemCount = layoutManager.getChildCount()
                    val totalItemCount = layoutManager.getItemCount()
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                    // Example: 30 items, first visible position 20 and 6 children on screen give
                    // 30 - 26 = 4, which is at most 5, so the next page is requested before the
                    // user reaches the bottom.
                    if (totalItemCount - (pastVisibleItems + visibleItemCount) <= 5) {
                        loadNews()
                    }
                }
            }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.setAdapter(adapter)
        recyclerView.addOnScrollListener(scrollListener)
        val orientation = layoutManager.getOrientation()
        // Set divider to invisible via ShapeDrawable(); the spacing
        // between items comes from getItemOffsets.
        val itemDecor = object : DividerItemDecoration(context,
                orientation) {
            override fun getItemOffsets(rect: Rect,
                                view: View,
                                view1: RecyclerView,
                                z: RecyclerView.State) {
                // The bottom inset adds one keyline of space below every item, including the last;
                // the dimension is read on each call.
                super.getItemOffsets(rect, view, view1, z);
                // increase size of the rect
                rect.bottom += resources.getDimensionPixelSize(R.dimen.material_keyline_2)
            }
        };
        // Replacing the drawable after construction matters because the constructor takes the
        // theme's list divider, which would otherwise be drawn.
        itemDecor.setDrawable(ShapeDrawable())
        recyclerView.addItemDecoration(itemDecor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Built here rather than with the view, so the loader and controller outlive a destroyed
        // view and are reused when it is recreated.
        newsManager = DaggerNewsComponent.builder()
                .baseComponent(getAppComponent())
                .newsModule(NewsModule())
                .build()
                .newsManager()
        adapter = object : NewsListController(getAppComponent().imageLoader()) {
            override fun onNewsClicked(news: News) {
                openArticle(news)
            }
        }

        // Each session event is handled on the main thread; an error is handled as if no session
        // existed, which refreshes the controller.
        disposables.add(getAppComponent().eventBus()
                .observe(SessionEvents.sessionStateChangedEvent(EventType.factory))
                .observeOnMain()
                .subscribe({ this.onCacheChecked(it.token)},
                        { this.onCacheChecked() } /* onError */))
    }

    override fun onCreateOptionsMenu(menu: Menu,
                                     inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.profile, menu)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_news, container, false)
        recyclerView = view.findViewById(R.id.recycler) as RecyclerView

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending loads are cancelled before the controller is detached, so a late page is not
        // appended to a list without a view.
        newsManager.cancel()
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.setAdapter(null)
    }

    fun onCacheChecked(cached: AuthSession? = null) {
        // An existing session loads the first page only while the list is empty, so repeated
        // events do not re-request it; a null or absent session refreshes the controller instead.
        if (cached?.exists() == true) {
            if (adapter.isEmpty()) {
                loadNews()
            }
        } else {
            adapter.refresh()
        }
    }

    private fun loadNews() {
        // An IllegalStateException from the loader is swallowed, leaving the list unchanged;
        // errors passed to the callback are only logged.
        try {
            newsManager.loadNews({ n ->
                                  adapter.addNews(n.items)
                                  },
                    { e -> Timber.e(e) }, false);
        } catch (ex: IllegalStateException) {
            // ignored
        }
    }

    override fun clearViews() {}

    fun smoothScrollToTop() {
        val smoothScroller = object : LinearSmoothScroller(context) {
            // The result is milliseconds per pixel: at 420 dpi it is about 0.00024, against about
            // 0.06 for the library default of 25 / dpi, so the list returns almost at once.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 0.1f / displayMetrics.densityDpi
            }
        }

        smoothScroller.setTargetPosition(0);
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller);
    }

    fun openArticle(news: News) {
        // The article id is appended to a fixed base path and handed on as a Parcelable Uri.
        val url = Uri.parse("https://webviews.sportnews.example/news/" + news.id)

        getAppComponent().eventBus()
                .post(TrackingEvents.trackingEvent(EventType.factory),
                   AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.ARTICLE_VIEWED))

        // The generic host activity receives NewsDetailFragment's class and an argument bundle of
        // sharing URL, title and Uri as extras.
        startActivity(
                Intent(context, GenericFragmentActivity::class.java)
                        .putExtra("de.syvino.app.fragment_class",
                                NewsDetailFragment::class.java)
                        .putExtra("de.syvino.app.arguments",
                                Bundle().apply {
                                    putString("de.syvino.app.sharing_url", news.sharingUrl)
                                    putString("de.syvino.app.title", news.title)
                                    putParcelable("de.syvino.app.url", url)
                                }))
    }

}
