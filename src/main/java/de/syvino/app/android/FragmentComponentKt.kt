@file:JvmName("FragmentComponentKt")

package de.syvino.app.android

import android.app.Application
import androidx.fragment.app.Fragment
import de.syvino.app.getAppComponent

/**
 * Returns the application component of the given fragment's application.
 */
fun Fragment.getAppComponent() = (context?.applicationContext as Application).getAppComponent()
