/*
 * Activity that hosts a single fragment, created from a Class and an optional Bundle passed as
 * intent extras under FRAGMENT_CLASS and ARGUMENTS. Its component is built during
 * BaseActivity.onCreate, which injects the FragmentNavigator. initialize then sets the host
 * layout, navigates to the fragment in R.id.container, and finally runs the base subscriptions.
 * Back presses go to the navigator first.
 */
package de.syvino.app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.syvino.app.R
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.ui.base.GenericActivityModule
import de.syvino.app.ui.base.GenericActivityComponent
import javax.inject.Inject

open class GenericFragmentActivity : BaseActivity() {
    @Inject
    lateinit var fragmentNavigationManager: FragmentNavigator

    override fun onBackPressed() {
        // Default back handling, which can finish the activity, runs only when popBackStack
        // returns 0.
        if (fragmentNavigationManager.popBackStack() == 0) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun initialize() {
        setContentView(R.layout.activity_fragment_host)

        // the hosted fragment is created from the class and arguments passed in the intent
        fragmentNavigationManager.navigateTo(FRAGMENT_TAG, {
            // A missing class extra throws IllegalArgumentException; the class also needs a public
            // no-argument constructor, or getConstructor throws.
            val fragmentClassExtra =
                (intent.getSerializableExtra(FRAGMENT_CLASS) as Class<Fragment>?)
            val fragmentClass = fragmentClassExtra
                ?: throw IllegalArgumentException("expected fragment in intent")
            val fragment = fragmentClass.getConstructor().newInstance() as Fragment
            if (intent.hasExtra(ARGUMENTS)) {
                fragment.arguments = intent.getBundleExtra(ARGUMENTS)
            }
            fragment
        }, R.id.container)

        // Called last, so event subscriptions begin after the fragment has been requested.
        super.initialize()
    }

    override fun injectDependencies(presenterProvider: ViewPresenterProvider) {
        val builder =
            presenterProvider.presenterFor(GenericFragmentActivity::class.java) as GenericActivityComponent.Builder
        val component = builder
            .setModule(GenericActivityModule(this))
            .build() as GenericActivityComponent
        component.inject(this)
    }

    companion object {
        const val FRAGMENT_CLASS = "de.syvino.app.fragment_class"
        const val ARGUMENTS = "de.syvino.app.arguments"
        const val FRAGMENT_TAG = "fragment"
    }
}
