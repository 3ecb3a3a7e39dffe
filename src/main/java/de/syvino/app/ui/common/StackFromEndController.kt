package de.syvino.app.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.j_2

abstract class StackFromEndController: j_2() {
    override fun n(recyclerView: RecyclerView) {
        val layoutMgr = recyclerView.layoutManager
        // Only a LinearLayoutManager is changed; any other layout manager, or none, is left as it
        // is.
        if (layoutMgr is LinearLayoutManager) {
            layoutMgr.O2(true)
        }
    }
}
