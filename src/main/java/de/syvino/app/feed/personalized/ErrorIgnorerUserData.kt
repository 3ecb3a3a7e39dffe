/*
 * Swallows errors of the remote user data subscription without any logging.
 */
package de.syvino.app.feed.personalized

internal object ErrorIgnorerUserData : rx.functions.Action1<Throwable> {
    override fun call(t: Throwable) {}
}
