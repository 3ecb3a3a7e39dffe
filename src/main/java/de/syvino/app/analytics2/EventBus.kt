package de.syvino.app.analytics2

import rx.Observable
import rx.Observer
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subjects.Subject

class EventBus {

  /**
   * Types from define, which accept post.
   */
  private val behaviorSubjects = HashMap<EventType<*>, Subject<*, *>>()
  /**
   * Types from defineSource, which can only be observed.
   */
  private val producers = HashMap<EventType<*>, Subject<*, *>>()
  /**
   * Observers handed out by observe before their type was defined, waiting to be attached.
   */
  private val pendingObservers = HashMap<EventType<*>, MutableSet<PublishSubject<*>>>()

  private fun <T> attachObservers(eventType: EventType<out T>, subject: Subject<out T, out T>, observers: Set<PublishSubject<out T>>, map: HashMap<EventType<*>, Subject<*, *>>) {
    observers.forEach {
      @Suppress("UNCHECKED_CAST")
      subject.subscribe(it as Observer<T>)
    }
    map[eventType] = subject
  }

  private fun <T> newObservable(eventType: EventType<out T>): Observable<T> {
    // Each early observe call records its own PublishSubject, so every caller is attached later.
    val oSet = pendingObservers[eventType] ?: HashSet<PublishSubject<*>>().also { pendingObservers[eventType] = it }
    val subject = PublishSubject.create<T>()
    oSet.add(subject)
    return subject.asObservable()
  }

  /**
   * Posts an event of the passed [eventType] to all [Observer]s attached to this [EventType].
   * If no [Observer]s have been attached to this [EventType], the last posted (via this method) event remains pending for the next Observer
   * @param eventType chosen event type
   * @param value value to be published to all attached [Observer]s
   * @exception [NoSuchElementException] thrown, if the passed [EventType] has not been registered before
   * */
  fun <T> post(eventType: EventType<out T>, value: T) {
    // Only types from define are found here; a type from defineSource also makes post throw.
    val subject = behaviorSubjects[eventType] as BehaviorSubject<T>?
    subject?.onNext(value) ?: throw NoSuchElementException("type not registered: ${eventType.name}")
  }

  /**
   * Returns an [Observable] of the events of the passed [EventType].
   * If the [EventType] has not been defined yet, the returned [Observable] is connected once it gets defined.
   * @param eventType chosen event type
   * @return Observable waiting for future published events
   * */
  fun <T> observe(eventType: EventType<out T>): Observable<T> {

    // At most one of the two maps holds a type, since define and defineSource refuse an already
    // defined one.
    val bSubject = behaviorSubjects[eventType] as Subject<T, T>?
    bSubject?.asObservable()?.let { return it }

    val subject = producers[eventType] as Subject<T, T>?
    subject?.asObservable()?.let { return it }

    // Neither map has the type, so the observer is parked until define or defineSource runs.
    return newObservable(eventType)
  }

  /**
   * Check, if the passed [EventType] has been defined yet.
   * @param type the [EventType] to check in this [EventBus]
   * @return true, if the [EventType] has been defined via [define] or [defineSource], otherwise false
   * */
  fun <T> isDefined(type: EventType<out T>): Boolean = (behaviorSubjects[type] != null || producers[type] != null)

  /**
   * Defines an [EventType]. Posting and observing this event type is enabled.
   * @param type the [EventType] to define in this [EventBus]
   * @exception [IllegalStateException] the passed [EventType] is defined already and the current definition would overwrite the previous one
   * */
  fun <T> define(type: EventType<T>) {
    // Checks both maps, so define after defineSource for the same type also throws.
    if (isDefined(type)) {
      throw IllegalStateException("event already definded: ${type::class.java.simpleName}")
    }

    // Removing the set attaches each parked observer exactly once.
    val oSet = pendingObservers.remove(type)
    if (oSet != null) {
      val subject = BehaviorSubject.create<T>()
      @Suppress("UNCHECKED_CAST")
      attachObservers(type, subject, oSet as Set<PublishSubject<out T>>, behaviorSubjects)
    } else {
      // Created without an initial value, so observers see nothing until the first post.
      behaviorSubjects[type] = BehaviorSubject.create<T>()
    }

  }

  /**
   * Defines an external source for an [EventType]. Observing this event type is enabled.
   * @param type The [EventType] to register in this [EventBus]
   * @param source [Subject] to use for the event [type]
   * @exception [IllegalStateException] the passed [EventType] is defined already and the current definition would overwrite the previous one
   * */
  fun <T> defineSource(type: EventType<out T>, source: Subject<out T, out T>) {
    if (isDefined(type)) {
      throw IllegalStateException("event already definded: ${type::class.java.simpleName}")
    }

    // Parked observers subscribe to the caller's source, which is then stored as given.
    val oSet = pendingObservers.remove(type)
    if (oSet != null) {
      @Suppress("UNCHECKED_CAST")
      attachObservers(type, source, oSet as Set<PublishSubject<out T>>, producers)
    } else {
      producers[type] = source
    }
  }
}
