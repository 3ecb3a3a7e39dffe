package de.syvino.app.cat.base.ui.widget.awgc

import de.syvino.app.cat.base.ui.ReviewSession
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament

/**
 * Per-item context that reuses the parent's session. The parent's callbacks must implement
 * TournamentClickListener, or the cast throws.
 */
class TournamentData(
    bindingContext: Bindable.BindingContext<*, *>,
    override val data: AWGCTournament,
) : Bindable.BindingContext<AWGCTournament, AWGCView.TournamentClickListener> {
    override val view: ReviewSession = bindingContext.view
    override val callbacks: AWGCView.TournamentClickListener =
        bindingContext.callbacks as AWGCView.TournamentClickListener

}
