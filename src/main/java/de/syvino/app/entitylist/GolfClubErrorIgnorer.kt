/*
 * Swallows every error from the golf club update stream that EntityListActivity subscribes to,
 * through one shared instance reached by ignoreErrors.
 */
package de.syvino.app.entitylist

import rx.functions.Action1

internal class GolfClubErrorIgnorer<T> : Action1<Throwable> {
    companion object {
        private val ignoreErrors_ : GolfClubErrorIgnorer<Any> = GolfClubErrorIgnorer()

        val ignoreErrors : GolfClubErrorIgnorer<Any>
            get() = ignoreErrors_
    }

    override fun call(t: Throwable) {
        // errors on this stream are ignored
    }
}
