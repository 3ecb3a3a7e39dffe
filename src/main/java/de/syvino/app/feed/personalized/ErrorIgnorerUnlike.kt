/*
 * Discards any Throwable raised by the post-unlike event subscription.
 */
package de.syvino.app.feed.personalized

internal object ErrorIgnorerUnlike : rx.functions.Action1<Throwable> {
    override fun call(t: Throwable) {}
}
