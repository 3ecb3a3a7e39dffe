/*
 * Error callback for post-like change events; it ignores every Throwable.
 */
package de.syvino.app.golfclub.ui

import rx.functions.Action1

object ClubLikeErrorAction : Action1<Throwable> {
    override fun call(t: Throwable) {
    }
}
