/*
 * Sorts finished transfer statuses by id into the completed or failed list; progress statuses add
 * nothing.
 */
package de.syvino.app

import de.callevo.net.util.transfer.TransferStatus
import rx.functions.Action1
import timber.log.Timber

internal class TransferResultCollector(val completed: MutableList<Any?>, val failed: MutableList<Any?>, val selection: List<Any?>) : Action1<TransferStatus> {
    override fun call(status: TransferStatus) {
        when (status) {
            is TransferStatus.Success<*> -> completed += status.id
            is TransferStatus.Failure -> failed += status.id
        }

        // Logs exactly when the two counts together equal the selection size, for example 1
        // completed plus 1 failed out of 2.
        if (completed.size + failed.size == selection.size) {
            Timber.d("done: completed=%d, failed=%d", completed.size, failed.size)
        }
    }
}
