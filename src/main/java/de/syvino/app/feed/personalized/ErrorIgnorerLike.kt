/*
 * Discards any Throwable raised by the post-like event subscription.
 */
package de.syvino.app.feed.personalized

internal object ErrorIgnorerLike : rx.functions.Action1<Throwable> {
    override fun call(t: Throwable) {}
}
