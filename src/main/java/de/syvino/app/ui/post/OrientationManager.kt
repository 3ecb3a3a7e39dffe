package de.syvino.app.ui.post

import android.content.Context
import android.view.OrientationEventListener

/**
 * Follows the device orientation from the sensor and keeps the last one seen, rounded to the
 * nearest quarter turn, for the recording's orientation hint.
 */
class OrientationManager(context: Context, rate: Int, private val listener: Listener?) :
    OrientationEventListener(context, rate) {

    enum class Orientation {
        PORTRAIT, LANDSCAPE, REVERSED_PORTRAIT, REVERSED_LANDSCAPE
    }

    interface Listener {
        fun onOrientationChanged(orientation: Orientation)
    }

    private var orientation = Orientation.PORTRAIT

    fun getOrientation() = orientation

    /**
     * degrees is 0 in the natural position, 90 with the left side up, 180 upside down and 270
     * with the right side up.
     */
    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return

        val current = when ((degrees + 45) / 90 % 4) {
            0 -> Orientation.PORTRAIT
            1 -> Orientation.REVERSED_LANDSCAPE
            2 -> Orientation.REVERSED_PORTRAIT
            else -> Orientation.LANDSCAPE
        }
        if (current != orientation) {
            orientation = current
            listener?.onOrientationChanged(current)
        }
    }
}
