package de.syvino.app.cat.base.ui.widget.awgc

import android.view.View

import de.syvino.app.cat.base.ui.widget.Bindable

internal class TournamentClickListener(private val bindingContext: Bindable.BindingContext<*, *>) : View.OnClickListener {

    /**
     * Both casts throw unless the callbacks implement Listener and the clicked view is an
     * AwgcTournamentView.
     */
    override fun onClick(view: View?) {
        val listener = bindingContext.callbacks as AWGCTournamentsView.Listener
        listener.onTournamentClick(view as AwgcTournamentView)
    }

}
