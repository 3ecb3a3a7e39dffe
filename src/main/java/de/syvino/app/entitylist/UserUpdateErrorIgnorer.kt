/*
 * Swallows every error from the user update stream that EntityListActivity subscribes to, through
 * one shared instance reached by ignoreErrors.
 */
package de.syvino.app.entitylist

import rx.functions.Action1

internal class UserUpdateErrorIgnorer<T> : Action1<Throwable> {
    companion object {
        private val ignoreErrors_ : UserUpdateErrorIgnorer<Any> = UserUpdateErrorIgnorer()

        val ignoreErrors : UserUpdateErrorIgnorer<Any>
            get() = ignoreErrors_
    }

    override fun call(t: Throwable) {
        // errors on this stream are ignored
    }
}
