package de.syvino.app.feed.personalized

/**
 * Errors from the category stream are dropped without logging.
 */
internal object ErrorIgnorerCategory : p.o.b<Throwable> {
    override fun call(t: Throwable) {}
}
