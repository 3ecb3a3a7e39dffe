/*
 * Writes a debug log line when the transfer status subscription is unsubscribed.
 */
package de.syvino.app

import rx.functions.Action0
import timber.log.Timber

internal object UnsubscribeLogger : Action0 {
    override fun call() {
        Timber.d("unsubscribing")    }

}
