/*
 * Swallows errors of the author-follow event subscription without logging them.
 */
package de.syvino.app.feed.personalized

internal object ErrorIgnorerFollow : rx.functions.Action1<Throwable> {
    override fun call(t: Throwable) {}
}
