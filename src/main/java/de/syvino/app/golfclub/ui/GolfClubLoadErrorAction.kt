/*
 * Error callback for golf club update events; it logs the Throwable through Timber.
 */
package de.syvino.app.golfclub.ui

import rx.functions.Action1
import timber.log.Timber

object GolfClubLoadErrorAction : Action1<Throwable> {
    override fun call(t: Throwable) {
        Timber.e(t, "Loading golf clubs failed")
    }
}
