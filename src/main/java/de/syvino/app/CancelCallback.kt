/*
 * Turns a dialog cancel into a call of the given callback with null.
 */
package de.syvino.app

import android.content.DialogInterface

internal class CancelCallback(val callback: (String?) -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        callback(null)
    }
}
