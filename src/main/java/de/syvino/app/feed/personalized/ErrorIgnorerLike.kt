package de.syvino.app.feed.personalized

/**
 * Errors from the post-like event stream are dropped without logging.
 */
internal object ErrorIgnorerLike : p.o.b<Throwable> {
    override fun call(t: Throwable) {}
}
