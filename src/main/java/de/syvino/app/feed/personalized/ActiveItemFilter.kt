/*
 * Rx filter that lets through only post-deleted events carrying no error.
 */
package de.syvino.app.feed.personalized

import de.syvino.app.events.post.PostDeletedEvent

internal object ActiveItemFilter : rx.functions.Func1<PostDeletedEvent, Boolean> {
    override fun call(it: PostDeletedEvent) = !it.hasError()
}
