package de.syvino.app.analytics2

class EventType<T> private constructor(val name: String) {

  companion object EventTypeFactory {
    /** This factory under the name most callers use. */
    @JvmField val factory: EventTypeFactory = this

    /**
     * Not synchronized, and an entry is never removed once added; each distinct name keeps one
     * instance here.
     */
    private val registry = HashMap<String, EventType<*>>()

    /**
     * Takes a name and creates an [EventType] for this name if it is not already defined. If the event type has been defined before, the previously defined event type will be returned.
     * */
    fun <T> forName(name: String): EventType<T> {
      var et = registry[name]
      if (et == null) {
        et = EventType<T>(name)
        registry[name] = et
      }
      // Unchecked cast: a second call with the same name but another T returns the first instance.
      return et as EventType<T>
    }

    fun getRegistry(): HashMap<String, EventType<*>> {
      return registry
    }
  }
}
