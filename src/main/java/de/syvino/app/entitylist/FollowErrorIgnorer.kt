/*
 * Swallows every error from the user follow-change stream that EntityListActivity subscribes to,
 * through one shared instance reached by ignoreErrors.
 */
package de.syvino.app.entitylist

import rx.functions.Action1

internal class FollowErrorIgnorer<T> : Action1<Throwable> {
    companion object {
        private val ignoreErrors_ : FollowErrorIgnorer<Any> = FollowErrorIgnorer()

        val ignoreErrors : FollowErrorIgnorer<Any>
            get() = ignoreErrors_
    }

    override fun call(t: Throwable) {
        // errors on this stream are ignored
    }
}
