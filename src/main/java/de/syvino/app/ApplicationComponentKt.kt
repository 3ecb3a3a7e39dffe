@file:JvmName("ApplicationComponentKt")

package de.syvino.app

import android.app.Application

/**
 * Returns the application component of the given application.
 */
fun Application.getAppComponent() = (applicationContext as ISyviNoApplication).component
