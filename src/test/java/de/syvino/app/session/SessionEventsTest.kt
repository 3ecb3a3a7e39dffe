/*
 * Subscribes to an EventBus with the session event key built from EventType.factory, then defines
 * the source with the key built from EventType.EventTypeFactory. It checks that both states pushed
 * afterwards arrive in order. The observer exists before the source does, so the bus must connect
 * a source defined later to an observer that is already attached.
 */
package de.syvino.app.session

import de.syvino.app.analytics2.EventBus
import de.syvino.app.analytics2.EventType
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.subjects.PublishSubject

/** A session source defined under the Java spelling of the key reaches observers that use the Kotlin spelling. */
class SessionEventsTest {

    @Test
    fun sessionStatesReachObserversOfEitherSpelling() {
        val bus = EventBus()
        val source = PublishSubject.create<SessionState>()
        val seen = ArrayList<SessionState.SessionChangeKind>()
        // A PublishSubject passes on only the values emitted after a subscriber is attached. That
        // is why both onNext calls come after defineSource.
        bus.observe(SessionEvents.sessionStateChangedEvent(EventType.factory)).subscribe { seen.add(it.kind) }
        bus.defineSource(SessionEvents.sessionStateChangedEvent(EventType.EventTypeFactory), source)
        source.onNext(SessionState(SessionState.SessionChangeKind.INITIAL, null))
        source.onNext(SessionState(SessionState.SessionChangeKind.UPDATE, null))
        assertEquals(listOf(SessionState.SessionChangeKind.INITIAL, SessionState.SessionChangeKind.UPDATE), seen)
    }
}
