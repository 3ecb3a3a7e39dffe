/*
 * Rx error callback that discards every Throwable from the category stream.
 */
package de.syvino.app.feed.personalized

internal object ErrorIgnorerCategory : rx.functions.Action1<Throwable> {
    override fun call(t: Throwable) {}
}
