/*
 * Logs each transfer status by id: the progress fraction passed through RoundingUtil.round with 2,
 * or completed, or failed; the status is otherwise left alone.
 */
package de.syvino.app

import de.syvino.app.util.RoundingUtil
import de.callevo.net.util.transfer.TransferStatus
import rx.functions.Action1
import timber.log.Timber

internal object TransferStatusLogger : Action1<TransferStatus> {
    override fun call(status: TransferStatus) {
        when (status) {
            is TransferStatus.Progress -> Timber.d("%s: %s", status.id, RoundingUtil.round(status.fraction, 2))

            is TransferStatus.Success<*> -> Timber.d("%s: completed", status.id)

            is TransferStatus.Failure -> Timber.d("%s: failed", status.id)
        }
    }
}
