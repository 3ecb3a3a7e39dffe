package de.syvino.app.feed.personalized

/**
 * Errors from the comment-created event stream are dropped without logging.
 */
internal object ErrorIgnorerComment : p.o.b<Throwable> {
    override fun call(t: Throwable) {}
}
