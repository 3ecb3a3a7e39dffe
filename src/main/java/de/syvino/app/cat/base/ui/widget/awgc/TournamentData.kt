/*
 * Narrows a parent binding context down to a single tournament, keeping the parent's session and
 * callbacks, so that each AwgcTournamentView can be bound on its own.
 */
package de.syvino.app.cat.base.ui.widget.awgc

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament

class TournamentData(
    bindingContext: Bindable.BindingContext<*, *>,
    private val data: AWGCTournament,
) : Bindable.BindingContext<AWGCTournament, AwgcTournamentView.TournamentClickListener> {
    private val view: ReviewSession = bindingContext.view
    /**
     * The cast runs in the constructor, so building this object throws unless the parent's
     * callbacks implement the cell's click listener.
     */
    private val callbacks: AwgcTournamentView.TournamentClickListener =
        bindingContext.callbacks as AwgcTournamentView.TournamentClickListener

    override fun getData() = data

    override fun getView() = view

    override fun getCallbacks() = callbacks

}
