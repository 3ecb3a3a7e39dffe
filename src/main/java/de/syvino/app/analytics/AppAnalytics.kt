package de.syvino.app.analytics

import android.app.Activity
import timber.log.Timber

/**
 * What the app reports: launches, the account conversions (sign-in with its method, sign-up, sign-out) and news
 * opened. The reporting service is not part of this build, so they go to the log.
 */
object AppAnalytics {
    @JvmStatic
    fun track(event: Event) {
        Timber.i("track %s %s", event.action, event.value ?: "")
    }

    /** The app was opened through this activity (the launcher or home). */
    @JvmStatic
    fun trackLaunch(activity: Activity) {
        Timber.i("launch %s", activity.javaClass.simpleName)
    }
}

enum class Action { DID_SIGN_IN, DID_SIGN_UP, DID_SIGN_OUT, DID_OPEN_NEWS }

data class Event(val action: Action, val value: String? = null)

enum class SignInMethod(val value: String) { WITH_EMAIL("email"), WITH_FACEBOOK("facebook") }
