package de.syvino.app.util

import de.syvino.app.analytics2.EventType

/**
 * Kotlin entry points to the Java statics in MapsKt and PreparationEvents.
 */
fun <K, V> MutableMap<K, V>.getOrPut(key: K, defaultValue: () -> V): V? = MapsKt.getOrPut(this, key, defaultValue)

val EventType.EventTypeFactory.systemPreparationEvent: EventType<Unit>
    get() = PreparationEvents.systemPreparationEvent(this)
