/*
 * Hosts the home screen: a gradient toolbar whose title view can show a logo, a title or a feed
 * dropdown, a view pager of tab pages, and a bottom navigation bar that drives the pager. Each
 * navigation selection switches the pager page, updates the toolbar title and sends a tab
 * analytics event. Before that, it goes through navigateTo, which remembers the last page tab so
 * that tapping it again asks the adapter to reselect it. The feed dropdown publishes the chosen
 * feed type on the delegate's resultsRelay. onCreate and initialize rely on the injected fields,
 * so injectDependencies must have run before them.
 */
package de.syvino.app.ui.home

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.syvino.app.R
import de.syvino.app.android.ContextUtils
import de.syvino.app.android.setShiftingMode
import de.syvino.app.cat.base.ui.ReviewContract
import de.syvino.app.cat.base.ui.widget.awgc.AwgcWidgetData
import de.syvino.app.analytics.AppAnalytics
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.analytics2.AnalyticsEvent
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.explore.di.ExplorationModule
import de.syvino.app.explore.ui.ExploreViewProvider
import de.syvino.app.feed.adapter.FeedAdapterDependenciesProvider
import de.syvino.app.injection.modules.EpoxyModule
import de.syvino.app.feed.type.FeedSource
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.home.di.HomeComponent
import de.syvino.app.ui.home.di.HomeModule
import de.syvino.app.ui.more.HasDependencies
import com.squareup.leakcanary.RefWatcher
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements the provider interfaces so that hosted pages can reach dependencies through the
 * activity; getView hands out the injected delegate.
 */
class HomeActivity : BaseActivity(), FeedAdapterDependenciesProvider, ExploreViewProvider, HasDependencies {

  @Inject
  lateinit var refWatcher: RefWatcher

  @Inject
  lateinit var homeDelegate: HomeView

  @Inject
  lateinit var actorManager: CurrentUser

  /**
   * Last bottom-navigation item that maps to a pager page; it starts at the feed and is never set
   * to post creation or more.
   */
  private var selectedTab = R.id.navigation_feed

  override fun getView(): HomeView = homeDelegate

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Results for request code 2 are consumed here and never reach super.
    if (requestCode == 2) {
      return
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppAnalytics.trackLaunch(this)

    // Loads awgc data for the current location with the session and the signed-in user's entity
    // id, which is null when getMeId returns null; selecting the feed tab repeats this load.
    AwgcWidgetData.getEmpty().loadAwgcForLocation(
      baseContext,
      homeDelegate.getSession(),
      actorManager.getMeId()?.entityId
    )
    homeDelegate.userSession.refreshCurrentUser()
    homeDelegate.runWithLogin(this) {}
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.menu_profile -> {
        homeDelegate.openMyProfile()
        true
      }
      R.id.menu_search   -> {
        Timber.w("open search")
        // Opens the API views for users and golf clubs; -1 and false are passed as they stand.
        homeDelegate.openApiViews(this, listOf(ApiView.USER, ApiView.GOLFCLUB), -1, false)
        true
      }
      else               -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * withDataDependencies returns a wider type, so its result is cast back to HomeComponentBuilder
   * before the chain continues; every module is built around this activity.
   */
  override fun injectDependencies(provider: ViewPresenterProvider) {
    ((provider.presenterFor(HomeActivity::class.java) as HomeComponent.HomeComponentBuilder)
      .withDataDependencies(EpoxyModule(this)) as HomeComponent.HomeComponentBuilder)
      .withDependencies(ExplorationModule(this))
      .setModule(HomeModule(this))
      .build()
      .inject(this)
  }


  override fun initialize() {
    setContentView(R.layout.activity_home)
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar.title = ""
    toolbar.setTitleTextColor(Color.WHITE)
    // The dark, light, dark order gives a left-to-right gradient that is lightest in the middle.
    val colors = intArrayOf(
      ContextUtils.getColor(this, R.color.darkGreen),
      ContextUtils.getColor(this, R.color.lightGreen),
      ContextUtils.getColor(this, R.color.darkGreen)
    )
    toolbar.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
      colors)
    setSupportActionBar(toolbar)

    val pager = findViewById<HomeViewPager>(R.id.pager)
    // Keeps pages up to five positions away alive, so switching tabs does not recreate their
    // fragments.
    pager.offscreenPageLimit = 5
    val adapter = HomePagerAdapter(supportFragmentManager, this, refWatcher)
    pager.adapter = adapter
    // The negated attribute matches unchecked items; ColorStateList takes the first matching row,
    // so unchecked items get textColorMedium and checked ones darkGreen.
    val states = arrayOf(
      intArrayOf(-android.R.attr.state_checked),
      intArrayOf(android.R.attr.state_checked)
    )

    val bottomNavigationColors = intArrayOf(
      ContextUtils.getColor(this, R.color.textColorMedium),
      ContextUtils.getColor(this, R.color.darkGreen)
    )

    val colorStateList = ColorStateList(states, bottomNavigationColors)

    val tabsView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
    tabsView.setShiftingMode(true)
    tabsView.setItemIconTintList(colorStateList)
    tabsView.setItemTextColor(colorStateList)

    tabsView.setOnNavigationItemSelectedListener { item ->
      if (item.itemId != R.id.navigation_explore) {
        stopTracking()
      }

      // Runs before the branch so that the reselect check compares against the previously selected
      // tab.
      navigateTo(item.itemId, adapter)
      when (item.itemId) {
        R.id.navigation_explore -> {
          findViewById<ToolbarTitleView>(R.id.toolbar_title_view).showTitle(getString(R.string.ttl_explore))
          // Pager positions are feed 0, explore 1, news 2 and more 3.
          findViewById<HomeViewPager>(R.id.pager).setCurrentItem(1, false)
          homeDelegate.track(AnalyticsEvent.Tabs(AnalyticsEvent.Tabs.Tab.EXPLORE))
          startTracking()
        }
        R.id.navigation_post_creation -> {
          homeDelegate.openPostCreation(this)
          homeDelegate.track(AnalyticsEvent.Tabs(AnalyticsEvent.Tabs.Tab.POST_CREATION))
          // Returning false keeps the previous item highlighted, because post creation opens a
          // screen instead of a page.
          return@setOnNavigationItemSelectedListener false
        }
        R.id.navigation_feed -> {
          findViewById<HomeViewPager>(R.id.pager).setCurrentItem(0, false)
          AwgcWidgetData.getEmpty().loadAwgcForLocation(
            baseContext,
            homeDelegate.getSession(),
            actorManager.getMeId()?.entityId
          )
          findViewById<ToolbarTitleView>(R.id.toolbar_title_view).showLogo()
          homeDelegate.track(AnalyticsEvent.Tabs(AnalyticsEvent.Tabs.Tab.HOME))
        }
        R.id.navigation_news -> {
          findViewById<ToolbarTitleView>(R.id.toolbar_title_view).showTitle(getString(R.string.ttl_news))
          findViewById<HomeViewPager>(R.id.pager).setCurrentItem(2, false)
          homeDelegate.track(AnalyticsEvent.Tabs(AnalyticsEvent.Tabs.Tab.NEWS))
        }
        R.id.navigation_more -> {
          findViewById<ToolbarTitleView>(R.id.toolbar_title_view).showTitle(getString(R.string.ttl_more))
          findViewById<HomeViewPager>(R.id.pager).setCurrentItem(3, false)
          homeDelegate.track(AnalyticsEvent.Tabs(AnalyticsEvent.Tabs.Tab.MORE))
        }
      }
      return@setOnNavigationItemSelectedListener true
    }

    findViewById<ToolbarTitleView>(R.id.toolbar_title_view).setDelegate(object : ToolbarTitleView.DropDownListener {
      override fun onToggled(menuIsOpen: Boolean) {
        // Only opening builds a popup; closing is handled by the dismiss listener, which resets
        // the indicator.
        if(!menuIsOpen) return
        val popup = PopupMenu(
          this@HomeActivity,
          findViewById<ToolbarTitleView>(R.id.toolbar_title_view).dropDownView,
          Gravity.CENTER_HORIZONTAL
        )

        popup.setOnDismissListener {
          findViewById<ToolbarTitleView>(R.id.toolbar_title_view).updateDropDownIndicator(false)
        }

        popup.setOnMenuItemClickListener {
          return@setOnMenuItemClickListener when(it.itemId) {
            R.id.menu_my_golfclub -> {
              // Without a golf club id the click is consumed, but this early return skips the also
              // block, so the dropdown text stays unchanged; the personalized item works the same
              // way with getMeId.
              val id = actorManager.myGolfClubId ?: return@setOnMenuItemClickListener true
              (homeDelegate as HomeActivityDelegate).resultsRelay.onNext(KeyedValue(
                ReviewContract.FeedType.FEED, FeedSource.FeedType.GolfClubFeed(id)
              ))
              true
            }
            R.id.menu_personalized -> {
              val id = actorManager.getMeId() ?: return@setOnMenuItemClickListener true
              (homeDelegate as HomeActivityDelegate).resultsRelay.onNext(KeyedValue(
                ReviewContract.FeedType.FEED, FeedSource.FeedType.CourseFeed(id)
              ))
              true
            }
            R.id.menu_followers -> {
              (homeDelegate as HomeActivityDelegate).resultsRelay.onNext(KeyedValue(
                ReviewContract.FeedType.FEED, FeedSource.FeedType.PopularFeed
              ))
              true
            }
            R.id.menu_community -> {
              (homeDelegate as HomeActivityDelegate).resultsRelay.onNext(KeyedValue(
                ReviewContract.FeedType.FEED, FeedSource.FeedType.DefaultFeed
              ))
              true
            }
            else -> false
          }.also { handled ->
            if(!handled) return@setOnMenuItemClickListener false
            // Only handled items reach this line, and the dropdown then shows the chosen item's
            // title.
            findViewById<ToolbarTitleView>(R.id.toolbar_title_view).setDropDownText(it.title.toString())
          }
        }

        // The club entry is offered only when the user has a golf club, matching the null check in
        // the click handler.
        if (actorManager.myGolfClubId == null) {
          popup.inflate(R.menu.filter_feed)
        } else {
          (popup.inflate(R.menu.filter_feed_with_club))
        }

        popup.show()
      }

    })

    // The target tab comes from the intent extra and falls back to FEED; its ordinal is used as
    // the pager index, so the HomeTab order must match the pager pages.
    val tab = intent.getSerializableExtra("de.syvino.app.target") as HomeTab? ?: HomeTab.FEED
    pager.setCurrentItem(tab.ordinal)

    super.initialize()
  }

  /**
   * Example: with feed selected, tapping feed calls adapter.selectTab for the feed. Tapping news
   * stores news. Tapping more then leaves news stored, so a later tap on news is treated as a
   * reselect.
   */
  private fun navigateTo(itemId: Int, adapter: HomePagerAdapter) {
    if (itemId == selectedTab) {
      when (itemId) {
        R.id.navigation_feed -> adapter.selectTab(R.id.navigation_feed)
        R.id.navigation_explore -> adapter.selectTab(R.id.navigation_explore)
        R.id.navigation_news -> adapter.selectTab(R.id.navigation_news)
      }
    } else {
      if (itemId != R.id.navigation_post_creation && itemId != R.id.navigation_more) {
        selectedTab = itemId
      }
    }
  }
}
