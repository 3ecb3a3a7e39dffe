/*
 * Shows a cell's text block: an optional plain-text header that fires the cell's text action when
 * tapped, and an HTML body drawn by GPTextView. bind sets the header first and then the body, and
 * clear empties both so the view can be bound again.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.Bindable.BindingContext
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener
import de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews.GPTextView
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelperKt
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData
import de.syvino.app.drawable3.LayoutIds
import de.syvino.app.drawable3.ViewIds

class PFCellTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs), Bindable<PFCellTextView.Model, PFBasicCellListener> {

    data class Model(val data: TextViewData)

    init {
        inflate(context, LayoutIds.view_pfcell_textview, this)
    }

    private fun bindHeader(bindingContext: BindingContext<out Model, out PFBasicCellListener>) {
        val data = bindingContext.data.data

        with(findViewById<TextView>(ViewIds.headerTextView)) {
            // HTML is removed before trimming, and a null or blank header leaves the view GONE.
            text = data.textView_header?.let { PFJsonHelperKt.removeHtml(it) }?.trim()
            visibility = if (text?.isNotBlank() == true) View.VISIBLE else View.GONE

            // The click listener is set even when the header is hidden.
            setOnClickListener {
                bindingContext.callbacks.onAction(context, data.textView_action)
            }
        }
    }

    private fun bindBody(bindingContext: BindingContext<out Model, out PFBasicCellListener>) {
        (bindingContext.data.data.textView_text ?: "").also { htmlText ->
            with(findViewById<GPTextView>(ViewIds.textView)) {
                // A null body becomes an empty string, so GPTextView is bound on every call and
                // never keeps an earlier body.
                bind(SimpleBindingSource(
                        bindingContext.view,
                        GPTextView.Content(htmlText, 240),
                        bindingContext.callbacks)
                )
            }
        }
    }

    override fun bind(bindingContext: BindingContext<out Model, out PFBasicCellListener>) {
        bindHeader(bindingContext)
        bindBody(bindingContext)
    }

    /**
     * Only the header text is set to null; its visibility and click listener stay until the next
     * bind.
     */
    override fun clear() {
        findViewById<TextView>(ViewIds.headerTextView).text = null
        findViewById<GPTextView>(ViewIds.textView).clear()
    }

}
