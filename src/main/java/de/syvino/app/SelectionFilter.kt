/*
 * Lets through only transfer statuses whose id appears in the selection; an empty selection lets
 * none through.
 */
package de.syvino.app

import de.callevo.net.util.transfer.TransferStatus
import rx.functions.Func1

internal class SelectionFilter(val selection: List<Any?>) : Func1<TransferStatus, Boolean> {

    override fun call(status: TransferStatus) = isInSelection(status)

    fun isInSelection(status: TransferStatus) = selection.contains(status.id)
}
