/*
 * Uses reflection to set the menu view's shifting flag to the inverse of fixed, sets labels to
 * always show, and re-applies each item's checked state. Any exception is caught and only logged.
 */
package de.syvino.app.android

import android.annotation.SuppressLint
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED
import java.lang.reflect.Field
import timber.log.Timber

/**
 * Enables or disables the shifting mode of the bottom navigation.
 *
 * @param fixed if true, shifting mode is turned off.
 */
@SuppressLint("RestrictedApi")
fun BottomNavigationView.setShiftingMode(fixed: Boolean) {
    // Returns without changes when the first child is not a BottomNavigationMenuView.
    val menuView = getChildAt(0) as? BottomNavigationMenuView ?: return
    try {
        // If the field is missing, this throws; the catch block swallows the exception, and
        // nothing after this line runs.
        val shiftingMode: Field = menuView.javaClass.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, !fixed)
        shiftingMode.isAccessible = false
        menuView.labelVisibilityMode = LABEL_VISIBILITY_LABELED
        for (i in 0 until menuView.childCount) {
            // A child that is not an item view makes this cast throw, and the catch below handles
            // it.
            val item: BottomNavigationItemView = menuView.getChildAt(i) as BottomNavigationItemView
            item.setChecked(item.itemData.isChecked)
        }
    } catch (e: Exception) {
        Timber.i("could not change shifting mode")
    }
}
