/*
 * Empty error callback for the post-deleted subscription; nothing is logged.
 */
package de.syvino.app.feed.personalized

internal object ErrorIgnorerPostDeleted : rx.functions.Action1<Throwable> {
    override fun call(t: Throwable) {}
}
