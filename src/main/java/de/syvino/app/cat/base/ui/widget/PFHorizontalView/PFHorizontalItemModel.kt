/*
 * An Epoxy model for one horizontal row. bind sets the title and gives the row's RecyclerView a
 * horizontal layout manager and an adapter that makes one HorizontalItemView per item of data.
 * Each item is bound with the shared session and listener, and a tap on it sends the item's click
 * action to the listener.
 */
package de.syvino.app.cat.base.ui.widget.PFHorizontalView

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import de.syvino.app.R
import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener
import de.syvino.app.cat.base.ui.widget.PFHorizontalView.view.HorizontalItemView
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource
import de.syvino.app.data.api.syvino.main.PFBasicHorizontalCellData

/**
 * A titled row of featured or nearby pages, events or deals that scrolls sideways. Tapping an item
 * runs its click action.
 */
class PFHorizontalItemModel(
    private val data: PFBasicHorizontalCellData,
    private val session: ReviewSession,
    private val listener: PFBasicCellListener
) : EpoxyModel<View>() {

    init {
        // Epoxy matches models across updates by this id, so it must stay stable for the same row.
        id(data.getModelId())
    }

    override fun getDefaultLayout() = R.layout.model_pf_horizontal

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.title).setText(data.getTitle())
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            // The layout manager and adapter are replaced on every bind, and the adapter reads
            // data.getItems() on each call instead of keeping its own copy.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = data.getItems().size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(HorizontalItemView(parent.context)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val item = data.getItems()[position]
                    (holder.itemView as HorizontalItemView).bind(SimpleBindingSource(session, HorizontalItemView.Model(item), listener))
                    // Set on each bind, replacing the click listener left from the holder's
                    // previous item.
                    holder.itemView.setOnClickListener { listener.onAction(it.context, item.horizontalActionvView_click) }
                }
            }
        }
    }

    /**
     * The cell data is compared too, so new items under the same label rebind the row.
     */
    override fun equals(other: Any?) = super.equals(other) && other is PFHorizontalItemModel && data == other.data

    /**
     * Mixes data into the hash so that models equal by equals also hash alike.
     */
    override fun hashCode() = 31 * super.hashCode() + data.hashCode()
}
