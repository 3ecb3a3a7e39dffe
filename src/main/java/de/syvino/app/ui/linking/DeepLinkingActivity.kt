/*
 * Routes an incoming link intent to a matching screen and then closes itself. Each onStart calls
 * processIntent, which reads the current intent's data. A missing Uri goes Home, and a
 * password-reset Uri opens in a web view for anyone. An anonymous user also goes Home, so only a
 * logged-in user gets the Uri parsed by AppLink. handleLocation then maps each DeepLink case to an
 * activity start or an EntityActions call and ends with finish.
 */
package de.syvino.app.ui.linking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.uservoice.uservoicesdk.UserVoice
import de.syvino.app.LocationView
import de.syvino.app.R
import de.syvino.app.analytics.AppAnalytics
import de.syvino.app.cat.base.ui.ReviewWebViewFragment
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.data.entity.EntityType
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.entitylist.EntityListActivity
import de.syvino.app.news.ui.NewsDetailFragment
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.GenericFragmentActivity
import de.syvino.app.ui.WebViewFragment
import de.syvino.app.ui.home.HomeActivity
import javax.inject.Inject
import timber.log.Timber

class DeepLinkingActivity : BaseActivity() {
    /**
     * Supplies meId for "me" links and the anonymous check; filled in by inject in
     * injectDependencies.
     */
    @Inject
    lateinit var actorManager: CurrentUser
    @Inject
    lateinit var baseDelegate: EntityActions

    private fun handleAppLink(appLink: AppLink) {
        handleLocation(appLink.location)
    }

    private fun handleLocation(location: DeepLink) {
        // Used when a "me" link has no meId. Callers return its result, so finish runs inside the
        // nested call and the outer finish is skipped.
        fun deepLinkRedirectHome() = handleLocation(DeepLink.Home.INSTANCE)

        when (location) {
            is DeepLink.Compose -> {
                baseDelegate.openPostCreation(this)
            }
            is DeepLink.EditProfile -> {
                baseDelegate.openEditProfile(this)
            }
            is DeepLink.EntityList<*> -> {
                startActivity(
                    EntityListActivity.listTypeIntent(
                        this,
                        location.listType
                    )
                )
            }
            is DeepLink.Feedback -> {
                UserVoice.launchUserVoice(this)
            }
            is DeepLink.GolfClubProfile -> {
                // We want to go to the ClubProfile of the actor if possible
                if (location.golfClubId.entityId == "me") {
                    // An entityId of "me" is swapped for the current actor's meId; without one the
                    // activity redirects Home instead.
                    val myGolfClubId = actorManager.meId
                    if (myGolfClubId != null)
                        baseDelegate.show(this, myGolfClubId, null)
                    else
                        return deepLinkRedirectHome()
                } else
                    baseDelegate.show(this, location.golfClubId, null)
            }
            is DeepLink.News -> {
                // The news id goes straight into the path. GenericFragmentActivity gets the
                // fragment class as an extra, and the title and url travel in a separate arguments
                // Bundle.
                val webUri = Uri.parse("https://webviews.fairwayjournal.example/news/${location.newsId}")
                val newsIntent = Intent(this, GenericFragmentActivity::class.java)
                    .putExtra("de.syvino.app.fragment_class", NewsDetailFragment::class.java)
                val args = Bundle()
                args.putString("de.syvino.app.title", "News")
                args.putParcelable("de.syvino.app.url", webUri)
                startActivity(newsIntent.putExtra("de.syvino.app.arguments", args))
            }
            is DeepLink.Post -> baseDelegate.show(this, location.postId, null)
            is DeepLink.Me -> actorManager.meId?.let { meId ->
                baseDelegate.show(this, meId, null)
            } ?: return deepLinkRedirectHome()
            is DeepLink.Review -> {
                // Unlike the other show calls, this passes the club id as the third argument next
                // to the review id.
                baseDelegate.show(this, location.reviewId, location.golfClubId)
            }
            is DeepLink.ReviewWebView -> {
                // Built as app_webViewBase + /clubs/ + id + /reviews, so id 42 opens
                // <base>/clubs/42/reviews.
                val reviewsUrl = Uri.parse(
                    getString(R.string.app_webViewBase) + "/clubs/" +
                            location.golfClubId.entityId + "/reviews")
                startActivity(ReviewWebViewFragment.companion.newIntent(this, reviewsUrl, "Bewertungen"))
            }
            is DeepLink.UserProfile -> {
                // We want to go to the MyProfile if possible
                if (location.userId.entityId == "me") {
                    val myUserId = actorManager.meId
                    if (myUserId != null)
                        baseDelegate.show(this, myUserId, null)
                    else
                        return deepLinkRedirectHome()
                } else
                    baseDelegate.show(this, location.userId, null)
            }
            is DeepLink.WebView -> {
                // The path is appended after a single slash, so path a/b opens <base>/a/b, and the
                // analytics authorization header is handed to the web view.
                val webUri: Uri = Uri.parse(getString(R.string.app_webViewBase) + "/" + location.path)
                startActivity(WebViewFragment.companion.newIntent(this, webUri, "Fairway Journal", baseDelegate.analytics.authorizationHeader))
            }
            is DeepLink.WebViewLink -> {
                // Start the WebViewFragment and pass the original URL
                val webUri = location.webUrl
                startActivity(WebViewFragment.companion.newIntent(this, webUri, "Fairway Journal", baseDelegate.analytics.authorizationHeader))
            }
            is DeepLink.EntityWebView -> {
                // Only golf club entities open a page; any other entity type starts nothing, and
                // the activity just finishes.
                when (location.entityId.entityType) {
                    EntityType.GOLFCLUB -> {
                        val webUri: Uri = Uri.parse(getString(R.string.app_webViewBase) + "/clubs/" +
                                location.entityId.entityId + "/" + location.path)
                        startActivity(WebViewFragment.companion.newIntent(this, webUri, "Fairway Journal", baseDelegate.analytics.authorizationHeader))
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Start Home Activity
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }
        // Runs after every branch that does not return early, so the activity does not stay open
        // once a link is handled.
        finish()
    }

    fun processIntent() {
        val intent = intent
        val intentData = intent.data
        // With no data, as on a plain launch, the Home route is taken.
        if (intentData == null) {
            Timber.d("No Uri given, starting Home Activity")
            handleLocation(DeepLink.Home.INSTANCE)
            return
        }

        // Password reset links are opened in a web view without further parsing.
        if (AppLink.isPasswordReset(this, intentData)) {
            // Checked before the anonymous test, so reset links open even when nobody is logged
            // in; the raw Uri is passed unparsed.
            handleLocation(DeepLink.WebViewLink(intentData))
            return
        }
        // Anonymous users never reach AppLink.parse, so every other link sends them Home.
        if (actorManager.isAnonymous()) {
            Timber.d("User is not logged in, starting Home Activity")
            handleLocation(DeepLink.Home.INSTANCE)
            return
        }

        // The user is logged in, so the link is parsed into its target screen.
        Timber.d("Deep Linking started for $intentData")
        val appLink = AppLink.parse(this, intentData)
        handleAppLink(appLink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppAnalytics.trackLaunch(this)
    }
    /**
     * Only stores the new intent; it is handled when onStart next runs processIntent.
     */
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
    }
    /**
     * Links are handled on every start rather than once in onCreate.
     */
    override fun onStart() {
        super.onStart()
        processIntent()
    }
    /**
     * Sets a LocationView as content before calling the base initialize.
     */
    override fun initialize() {
        setContentView(LocationView(this, null, 0))
        super.initialize()
    }

    override fun injectDependencies(presenterProvider: ViewPresenterProvider) {
        ((presenterProvider.presenterFor(DeepLinkingActivity::class.java) as DeepLinkingComponent.Builder)
            .setModule(DeepLinkingModule(this))
            .build() as DeepLinkingComponent)
            .inject(this)
    }
}
