/*
 * Turns on stack-from-end for a LinearLayoutManager when the controller attaches to a
 * RecyclerView, and leaves other layout managers unchanged.
 */
package de.syvino.app.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController

abstract class StackFromEndController: EpoxyController() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutMgr = recyclerView.layoutManager
        if (layoutMgr is LinearLayoutManager) {
            layoutMgr.setStackFromEnd(true)
        }
    }
}
