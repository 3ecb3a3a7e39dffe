package de.syvino.app.feed.personalized

/**
 * Errors from the remote user data stream are dropped without logging.
 */
internal object ErrorIgnorerUserData : p.o.b<Throwable> {
    override fun call(t: Throwable) {}
}
