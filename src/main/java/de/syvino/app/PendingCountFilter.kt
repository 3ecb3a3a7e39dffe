/*
 * Keeps a transfer stream running while the completed and failed lists together hold fewer ids
 * than the selection; the status passed in is not read.
 */
package de.syvino.app

import de.callevo.net.util.transfer.TransferStatus
import rx.functions.Func1

internal class PendingCountFilter(val selection: List<Any?>, val completed: List<Any?>, val failed: List<Any?>) : Func1<TransferStatus, Boolean> {

    override fun call(status: TransferStatus) = hasRemaining(status)

    fun hasRemaining(status: TransferStatus) = completed.size + failed.size < selection.size
}
