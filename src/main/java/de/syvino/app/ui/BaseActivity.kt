/*
 * Base activity that injects dependencies, wraps content in a shared layout, subscribes to session
 * and location events, and starts or stops location updates. onCreate asks the subclass to inject,
 * then runs initialize unless checkPlayServices reports true. initialize adds its event
 * subscriptions to a lazily created CompositeSubscription, which onDestroy unsubscribes and drops.
 * isTracking records whether the location provider reported that updates started, and stopTracking
 * or onDestroy stop updates only in that case. Layouts set by resource id go through
 * inflateBaseLayout, so each such screen sits inside activity_base.
 */
package de.syvino.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import de.syvino.app.R
import de.syvino.app.android.ActivityUtils.checkPlayServices
import de.syvino.app.android.ActivityUtils.getAppComponent
import de.syvino.app.android.ViewGroupUtils.inflateView
import de.syvino.app.common.AppPreferences
import de.syvino.app.analytics2.EventBus
import de.syvino.app.analytics2.EventType
import de.syvino.app.location.LocationEvents
import de.syvino.app.location.LocationUpdate
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.session.AuthSession
import de.syvino.app.session.SessionEvents
import de.syvino.app.di.ViewPresenterProvider
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

abstract class BaseActivity : AppCompatActivity() {
    @Inject
    lateinit var eventHub: EventBus

    @Inject
    lateinit var preferences: AppPreferences

    /**
     * Null until first requested and again after onDestroy, so a later request gets a new, empty
     * holder.
     */
    private var subscriptionHolder: CompositeSubscription? = null
    /**
     * True only after startLocationUpdates returned true; stopTracking clears it.
     */
    private var isTracking = false

    /**
     * Called before super.onCreate; implementations must fill eventHub and preferences, since
     * initialize reads eventHub.
     */
    protected abstract fun injectDependencies(presenterProvider: ViewPresenterProvider)

    private fun onResultOk(): Nothing {
        throw UnsupportedOperationException("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application object must implement ViewPresenterProvider, otherwise this cast throws
        // before the activity is created.
        injectDependencies(application as ViewPresenterProvider)

        super.onCreate(savedInstanceState)

        // When this reports true, initialize is skipped, so no event subscriptions exist for this
        // instance.
        if (checkPlayServices(this)) {
            return
        }
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Goes through the accessor, so it works even if nothing was ever subscribed; setting the
        // field to null releases the holder.
        compositeSubscription().unsubscribe()
        subscriptionHolder = null

        if (isTracking) {
            getAppComponent(this).locationProvider().stopLocationUpdates()
        }
    }

    protected fun inflateBaseLayout(contentLayoutId: Int, baseLayoutId: Int) {
        // Inflated without a parent; the cast below throws if R.id.content is missing or not a
        // ViewGroup, so a bad base layout fails before anything is shown.
        val view = LayoutInflater.from(this).inflate(baseLayoutId, null)
        // the base layout has to provide a view group with the id content
        view.findViewById<View>(R.id.content) as ViewGroup

        // A content id of 0 shows the base layout alone; otherwise the content layout goes into
        // the R.id.content group.
        if (contentLayoutId != 0) {
            inflateView(
                view.findViewById<View>(R.id.content) as ViewGroup,
                contentLayoutId,
                true
            )
        }
        // Calls the superclass directly, bypassing this class's setContentView(View) override.
        super.setContentView(view)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Tracking starts only when the request code matches and the location provider accepts the
        // returned permission results.
        if (requestCode == PERMISSION_REQUEST_CODE && getAppComponent(this)
                .locationProvider()
                .onRequestPermissionsResult(permissions, grantResults)
        ) {
            startTracking()
        }
    }

    // created lazily, dropped again in onDestroy
    protected fun compositeSubscription(): CompositeSubscription {
        return subscriptionHolder ?: CompositeSubscription().also { subscriptionHolder = it }
    }

    /**
     * Both accessors return the same lazily created holder as compositeSubscription().
     */
    protected val compositeSubscription get() = compositeSubscription()

    protected fun subscriptions() = compositeSubscription()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CONNECT_GOOGLE_PLAY_SERVICES) {
            if (resultCode == RESULT_OK) {
                onResultOk()
            }
            finish()
        }
    }

    open fun onEventReceived(authSession: AuthSession?) {
    }

    private fun handleUpdate(locationUpdate: LocationUpdate) {
    }

    private fun handleError(e: Throwable) {
    }

    protected open fun initialize() {
        // Each subscription is kept in the composite so onDestroy ends it; a failing session
        // stream is passed on as a null session rather than left unhandled.
        compositeSubscription().add(
            eventHub
                .observe(
                    SessionEvents.sessionStateChangedEvent(
                        EventType.factory
                    )
                )
                .observeOnMain()
                .subscribe(
                    { event -> onEventReceived(event.token) },
                    { onEventReceived(null) })
        )

        compositeSubscription().add(
            eventHub
                .observe(
                    LocationEvents.locationUpdated(
                        EventType.factory
                    )
                )
                .observeOnMain()
                .subscribe({ update -> handleUpdate(update) }, {  e -> handleError(e)})
        )
    }

    override fun setContentView(layoutResId: Int) {
        // Layouts set by id are placed inside activity_base.
        inflateBaseLayout(layoutResId, R.layout.activity_base)
    }

    override fun setContentView(view: View?) {
        // Throws ClassCastException for a non-null view that is not a ViewGroup; null passes the
        // cast.
        view as ViewGroup?
        super.setContentView(view)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        try {
            super.startActivityForResult(intent, requestCode)
        } catch (ignored: NullPointerException) {
            // deliberately ignored
        }
    }

    fun startTracking() {
        // When this check returns true nothing starts here; onRequestPermissionsResult can call
        // this again once permission results arrive.
        if (getAppComponent(this).locationProvider().checkLocationPermission(this)) {
            return
        }
        // The isTracking guard keeps updates from being started twice.
        if (!isTracking) {
            isTracking = getAppComponent(this).locationProvider().startLocationUpdates()
        }
    }

    fun stopTracking() {
        if (isTracking) {
            getAppComponent(this).locationProvider().stopLocationUpdates()
            isTracking = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like the back key.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 1
        private const val REQUEST_CONNECT_GOOGLE_PLAY_SERVICES = 1
    }
}
