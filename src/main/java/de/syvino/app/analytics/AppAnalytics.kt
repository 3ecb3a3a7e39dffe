package de.syvino.app.analytics

import timber.log.Timber

/**
 * The account conversions the app reports (sign-in with its method, sign-up). The reporting
 * service is not part of this build, so they go to the log.
 */
object AppAnalytics {
    @JvmStatic
    fun track(event: Event) {
        Timber.i("track %s %s", event.action, event.value ?: "")
    }
}

enum class Action { DID_SIGN_IN, DID_SIGN_UP }

data class Event(val action: Action, val value: String? = null)

enum class SignInMethod(val value: String) { WITH_EMAIL("email"), WITH_FACEBOOK("facebook") }
