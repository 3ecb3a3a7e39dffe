/*
 * Activity whose injected fields are filled when injectDependencies runs: the provider's builder
 * for this class gets a module built from this activity, then the built component injects into it.
 */
package de.syvino.app.cat.base.ui

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.ui.GenericFragmentActivity
import javax.inject.Inject

class ReviewWebViewFragmentActivity : GenericFragmentActivity() {

    @Inject
    lateinit var baseDelegate: EntityActions

    @Inject
    lateinit var actorManager: CurrentUser

    /**
     * The as cast throws if the provider returns a different builder type for this class.
     */
    override fun injectDependencies(viewPresenterProvider: ViewPresenterProvider) {

        (viewPresenterProvider.presenterFor(ReviewWebViewFragmentActivity::class.java)
                as ReviewWebViewComponent.Builder)
                .setModule(ReviewWebViewModule(this))
                .build()
                .inject(this)
    }
}
