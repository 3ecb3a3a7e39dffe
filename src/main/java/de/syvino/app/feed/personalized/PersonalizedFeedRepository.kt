/*
 * Loads a personalized feed page by page and publishes every page or error as a FeedLoadResult on
 * a subject that the event bus exposes as the personalized-feed event source. observeFeed discards
 * any previous pager, builds a new one for the given label and fires the first request;
 * observeState then asks the same pager for the next page while it reports more. The pager is the
 * only shared state, so observeState returns null until observeFeed has run, or after its
 * cancellable has cleared the pager. All requests share the "my_feed" tag, which isLoading checks.
 */
package de.syvino.app.feed.personalized

import de.syvino.app.feed.type.FeedEvents
import de.syvino.app.common.CallbackCancellable
import de.syvino.app.common.Cancellable
import de.syvino.app.common.PageLoader
import de.syvino.app.analytics2.EventBus
import de.syvino.app.analytics2.EventType
import de.syvino.app.common.session.MeChangeEvent
import de.syvino.app.common.session.MeChanges
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.api.syvino.ApiRequestHandler
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse
import de.syvino.app.data.api.syvino.main.SyviNoApi
import de.syvino.app.data.entity.Entity
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel.ActivityLabel
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel.CategoryLabel
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel.HashtagLabel
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel.InterestLabel
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.Locale

class PersonalizedFeedRepository(eventBus: EventBus, private val api: SyviNoApi) : FeedStore {
    private val requestHandler = ApiRequestHandler()
    private var pager: PageLoader<Entity>? = null
    private val eventSubject =

        PublishSubject.create<FeedLoadResult>()

    init {
        eventBus.observe(MeChanges.meChanged(EventType.factory))
            // only a failing stream emits an empty result that asks for a reload
            .subscribe(NoOpCallback, Action1<Throwable> {
                eventSubject.onNext(FeedLoadResult("", listOf(), true, null))
            })
        eventBus.defineSource(FeedEvents.pfFeedEvents(EventType.factory), eventSubject)
    }

    override fun isLoading(): Boolean = requestHandler.isRequestInProgress("my_feed")
    override fun observeState(): Cancellable? = pager?.let {
        println("AAABB hasNext: ${it.hasNext()}")
        if (it.hasNext()) {
            // NoOpFunction as the cancel action means cancelling a next-page request leaves the
            // pager in place, unlike the first-page cancellable from observeFeed.
            CallbackCancellable(it.next(), NoOpFunction)
        } else {
            null
        }
    }

    override fun observeFeed(eventType: String, mode: PFFeedLabel): Cancellable {
        pager?.reset()
        pager = null

        // Each call creates a new pager that binds the label and event type into its callbacks.
        // The returned cancellable clears the field only while it still holds this pager, so
        // cancelling an older feed after a newer call leaves the newer one intact.
        pager = PageLoader("my_feed", requestHandler, { page -> requestFeed(mode, page) }, onData(eventType), onError(eventType), null)
        pager!!.reset()

        // Default to Pager initial request
        return pager!!.let { current -> CallbackCancellable(current.next()) { if (pager === current) pager = null } }
    }

    /**
     * Adapts the pager's error callback, ignoring its cancellable list and tagging the error with
     * the requesting feed's event type.
     */
    private fun onError(eventType: String) = { error: Throwable, _: List<Cancellable> -> emitError(eventType, error) }

    private fun onData(eventType: String) = { data: List<Entity>, hasMore: Boolean, _: List<Cancellable> -> emitData(eventType, data, hasMore) }

    /**
     * Hashtag and activity keys are lowercased with the default locale before the call; interest
     * and category keys are sent as given.
     */
    private fun requestFeed(mode: PFFeedLabel, page: String?) = when (mode) {
        is InterestLabel -> api.getInterestPersonalizedFeed(mode.key, page)
        is CategoryLabel -> api.getCategoryPersonalizedFeed(mode.key, page)
        is HashtagLabel -> api.getHashtagPersonalizedFeed(mode.key.lowercase(Locale.getDefault()), page)
        is ActivityLabel -> api.getActivityPersonalizedFeed(mode.key.lowercase(Locale.getDefault()), page)
        else -> TODO("impossible case please review")
    }

    private fun emitData(eventType: String, data: List<Entity>, hasMore: Boolean) {
        eventSubject.onNext(FeedLoadResult(eventType, data, hasMore, null))
    }

    private fun emitError(eventType: String, error: Throwable) {
        // API error responses become ApiRequestException and any other throwable becomes
        // ApiRequestFailure; both results carry no items and a null hasMore.
        if (error is SyviNoApiErrorResponse) {
            eventSubject.onNext(
                FeedLoadResult(
                    eventType,
                    listOf(),
                    null,
                    ApiRequestException("error during feed request", error)
                )
            )
        } else {
            eventSubject.onNext(
                FeedLoadResult(
                    eventType,
                    listOf(),
                    null,
                    ApiRequestFailure("failure during feed request", error)
                )
            )
        }
    }

    private object NoOpCallback : Action1<MeChangeEvent> {
        override fun call(event: MeChangeEvent?) {
            // NO OP
        }
    }

    private object NoOpFunction : () -> Unit {
        override fun invoke() {
            // NO OP
        }
    }
}
