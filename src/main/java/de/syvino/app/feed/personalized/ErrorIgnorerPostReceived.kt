/*
 * No-op error handler for the post-received subscription; errors vanish.
 */
package de.syvino.app.feed.personalized

internal object ErrorIgnorerPostReceived : rx.functions.Action1<Throwable> {
    override fun call(t: Throwable) {}
}
