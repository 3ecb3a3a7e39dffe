/*
 * Logs errors from the transfer status stream, without retrying or rethrowing them.
 */
package de.syvino.app

import rx.functions.Action1
import timber.log.Timber

internal object TransferErrorLogger : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        Timber.e(throwable, "status updates failure")
    }
}
