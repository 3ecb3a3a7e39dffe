/*
 * Moves an Observable's emissions onto the Android main thread, as an extension or as a plain
 * function.
 */
package de.syvino.app.schedulers

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Both functions compile to the same JVM signature, so this one needs its own name.
 */
@JvmName("observeObservableOnMain")
fun <T> observeOnMain(observable: Observable<T>): Observable<T> = observable.observeOnMain()
