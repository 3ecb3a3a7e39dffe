/*
 * No-op error handler for the comment-created subscription; errors are dropped.
 */
package de.syvino.app.feed.personalized

internal object ErrorIgnorerComment : rx.functions.Action1<Throwable> {
    override fun call(t: Throwable) {}
}
