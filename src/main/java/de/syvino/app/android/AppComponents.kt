package de.syvino.app.android

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The app's base component under the property name callers use.
 */
val Activity.appComponent get() = ActivityUtils.getAppComponent(this)

val Fragment.appComponent get() = getAppComponent()
