/*
 * Plain JUnit tests of EventBus and of interning EventType names. They cover observing before a
 * type is defined, types fed by a source, and refused posts and defines. Since forName returns one
 * instance per name, each test uses its own name so that types never overlap between tests.
 */
package de.syvino.app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.subjects.PublishSubject;

public class EventBusTest {

    private final EventBus bus = new EventBus();

    @Test
    public void observerParkedBeforeDefineGetsLaterPosts() {
        EventType<String> type = EventType.EventTypeFactory.forName("test_parked");
        List<String> seen = new ArrayList<>();
        // Observing works before the type is defined; the subscription still gets posts made after
        // define.
        bus.observe(type).subscribe(seen::add);
        bus.define(type);
        bus.post(type, "a");
        bus.observe(type).subscribe(seen::add); // a late observer gets the last value
        // The first "a" comes from the early observer, and the second is the last value replayed
        // to the late one.
        assertEquals(List.of("a", "a"), seen);
    }

    @Test
    public void sourceEventsReachObserversAndPostIsRefused() {
        EventType<Integer> type = EventType.EventTypeFactory.forName("test_source");
        PublishSubject<Integer> source = PublishSubject.create();
        List<Integer> seen = new ArrayList<>();
        bus.observe(type).subscribe(seen::add);
        // A type defined with a source takes its values from that subject only; post on it throws
        // NoSuchElementException.
        bus.defineSource(type, source);
        source.onNext(7);
        assertEquals(List.of(7), seen);
        assertThrows(java.util.NoSuchElementException.class, () -> bus.post(type, 8));
    }

    @Test
    public void undefinedPostAndSecondDefineFail() {
        EventType<String> type = EventType.EventTypeFactory.forName("test_twice");
        // Posting to a type that was never defined fails with the same exception as posting to a
        // source type.
        assertThrows(java.util.NoSuchElementException.class, () -> bus.post(type, "x"));
        bus.define(type);
        // A type can be defined only once.
        assertThrows(IllegalStateException.class, () -> bus.define(type));
    }

    @Test
    public void oneNameGivesOneType() {
        assertSame(EventType.EventTypeFactory.forName("test_same"), EventType.EventTypeFactory.forName("test_same"));
    }
}
