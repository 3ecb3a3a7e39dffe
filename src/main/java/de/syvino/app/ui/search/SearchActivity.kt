/*
 * Hosts a search screen that reads a list of entity views and a selectable flag from its launch
 * intent, then builds a toolbar and a pager with one page per view. Typing is debounced on the
 * main thread. Once the trimmed term has at least two characters, the term is published to one
 * subject. When two or more views are searched, a combined request is also sent, and its outcome
 * is published to a second subject as a bucket. The subjects are only assigned after
 * super.initialize() returns.
 */
package de.syvino.app.ui.search

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import de.syvino.app.data.api.syvino.ApiRequestHandler
import de.syvino.app.data.api.syvino.main.ApiEntityRequestException
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.data.api.syvino.main.SyviNoApi
import de.syvino.app.data.entity.Entity
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.search.SearchControlView.Side
import de.syvino.app.ui.search.presenter.SearchActivityComponent
import de.syvino.app.ui.search.presenter.SearchActivityModule
import java.net.HttpURLConnection
import rx.subjects.Subject

class SearchActivity : BaseActivity(), SearchControlView.Listener {

    companion object {

        /**
         * A single tag shared by cancel and request, so each new search is issued under the same
         * key as the previous one.
         */
        private const val REQUEST_TAG = "multi_req_id"

        /**
         * The extra keys written here must match the ones read back in initialize.
         */
        fun createIntent(aContext: Context, aTypes: List<ApiView>, aSelectable: Boolean) =
                Intent(aContext, SearchActivity::class.java).apply {
                    putStringArrayListExtra("TYPES", ArrayList(aTypes.map { it.viewName }))
                    putExtra("SELECTABLE", aSelectable)
                }
    }

    lateinit var searchActivityDelegate: SearchStateProvider

    lateinit var api: SyviNoApi

    lateinit var searchTermSubject: Subject<SearchResult, SearchResult>

    lateinit var searchResultSubject: Subject<SearchBucket<Entity>, SearchBucket<Entity>>

    private lateinit var contentView: SearchLayout
    private lateinit var types: List<ApiView>
    private var selectable: Boolean = true

    private var searchTerm: String = ""

    private val handler = Handler(Looper.getMainLooper())

    // Debounced search, posted again on every query change
    private val debounceAction = Runnable {
        // For example, " a " trims to "a" (length 1) and is ignored, while "ab" triggers a search.
        if (searchTerm.trim().length > 1) {
            performSearch()
        }
    }

    private val requestHandler = ApiRequestHandler()

    private fun performSearch() {
        searchTermSubject.onNext(SearchResult(types, searchTerm))
        // With a single view only the term is published, and no request is made here.
        if (types.size >= 2) {
            // Cancels any earlier request under the same tag before issuing the new one.
            requestHandler.cancel(REQUEST_TAG)
            requestHandler.request(REQUEST_TAG,
                    api.searchMany(searchTerm, types),
                    { response, requests ->
                        if (response.statusCode != HttpURLConnection.HTTP_OK) {
                            searchResultSubject.onNext(SearchBucket(types, null, null,
                                    ApiEntityRequestException("Initial search failed", null, response.errorResponse!!)))
                        } else {
                            // Throws if data, objects or result is null, even on an OK status.
                            val result = response.data?.objects?.result!!
                            searchResultSubject.onNext(SearchBucket(types, searchTerm, result, null))
                        }
                    },
                    { error, requests ->
                        searchResultSubject.onNext(SearchBucket(types, null, null, error))
                    }
            )
        }
    }

    fun setupToolbar() {
        title = "Suche"

        val toolbar = contentView.toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    fun setupViewPager() {
        val searchControlView = contentView.searchControlView
        // Toggles are shown only for exactly two views, matching the LEFT/RIGHT mapping to pages 0
        // and 1.
        searchControlView.showToggles = types.size == 2
        val viewPager = contentView.viewPager
        viewPager.adapter = SearchPagerAdapter(supportFragmentManager, types, selectable)
    }

    override fun onQueryChanged(aQuery: String) {
        searchTerm = aQuery
        handler.removeCallbacks(debounceAction)
        // Each change removes the pending runnable and reposts it, so only a 300 ms pause after
        // the last keystroke runs a search.
        handler.postDelayed(debounceAction, 300)
    }

    override fun onSideSelected(view: View?, side: Side?) {
        when (side) {
            Side.LEFT -> contentView.viewPager.currentItem = 0
            Side.RIGHT -> contentView.viewPager.currentItem = 1
            null -> {}
        }
    }

    override fun initialize() {
        contentView = SearchLayout(this, null, 0).apply {
            setContentView(this)
            // Routes query and side callbacks from the control view to this activity.
            searchControlView.delegate = this@SearchActivity
        }

        super.initialize()

        searchTermSubject = searchActivityDelegate.searchResultsRelay()
        searchResultSubject = searchActivityDelegate.bucketRelay()

        // Maps each stored viewName back through ApiView.from.
        types = intent.getStringArrayListExtra("TYPES").map { ApiView.from(it) }
        selectable = intent.getBooleanExtra("SELECTABLE", true)

        setupToolbar()
        setupViewPager()
    }

    override fun injectDependencies(provider: ViewPresenterProvider) {
        (provider.presenterFor(SearchActivity::class.java) as SearchActivityComponent.SearchActivityComponentBuilder)
                .setModule(SearchActivityModule(this))
                .build().inject(this)
    }

}
