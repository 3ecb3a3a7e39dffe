/*
 * Shows a paged feed screen whose mode arrives in the launching intent as a parcelable.
 * Launcher.createIntent stores the provider's parcelable form under the PFBasicActivityMode key.
 * initialize reads it back and turns it into a label. It sets the toolbar title from the label's
 * subtitle and pushes a spinner item to the injected delegate. When either step yields null, it
 * finishes the activity. initialize reads the lateinit pfBasicDelegate, so injection has to have
 * run first, and getDependencies hands that same delegate to feed consumers.
 */
package de.syvino.app.ui.pfBasic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.Toolbar
import de.syvino.app.R
import de.syvino.app.ViewIds
import de.syvino.app.android.ContextUtils
import de.syvino.app.android.ViewUtils
import de.syvino.app.common.session.CurrentUser
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedLabel
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedabelImp
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.feed.personalized.FeedDependenciesProvider
import de.syvino.app.injection.modules.EpoxyViewModule
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.home.HomeViewPager
import de.syvino.app.ui.pfBasic.di.PFBasicComponent
import de.syvino.app.ui.pfBasic.di.PFBasicModule
import javax.inject.Inject

class PFBasicActivity : BaseActivity(), FeedDependenciesProvider {

    /**
     * initialize casts this to PFBasicViewDelegate, so the injected binding must have that type or
     * the cast throws.
     */
    @Inject
    lateinit var pfBasicDelegate: PFBasicView
    @Inject
    lateinit var navigator: CurrentUser

    override fun getDependencies(): PFBasicView = pfBasicDelegate

    /**
     * Adds an EpoxyViewModule and a PFBasicModule to the builder registered for this activity,
     * both bound to this activity, then injects. If either safe cast fails, the chain stops and
     * the lateinit fields stay unset.
     */
    override fun injectDependencies(provider: ViewPresenterProvider) {
        ((provider.presenterFor(PFBasicActivity::class.java) as? PFBasicComponent.Builder)
                ?.withModule(EpoxyViewModule(this)) as? PFBasicComponent.Builder)
                ?.setModule(PFBasicModule(this))?.build()?.inject(this)
    }

    override fun initialize() {
        setContentView(R.layout.activity_pfbasic)
        setupToolbar()

        val pager = findViewById(ViewIds.pager) as HomeViewPager
        pager.setOffscreenPageLimit(5)

        // Set up the ViewPager with the sections adapter.
        (findViewById(ViewIds.pager) as HomeViewPager).setAdapter(
            PFBasicPagerAdapter(
                supportFragmentManager
            )
        )
        // Selects the first page without animation before the mode is read.
        findViewById<HomeViewPager>(ViewIds.pager).setCurrentItem(0, false)
        // ***** mode auslesen
        val modeFromIntent = intent?.extras?.getParcelable(PFBasicActivityMode) as PFFeedabelImp?
        if (modeFromIntent != null) {
            val mode = PFFeedLabel.fromFeedabel(this, modeFromIntent)
            if (mode != null) {
                (findViewById(ViewIds.toolbar) as Toolbar).setTitle(mode.subtitle)
                (pfBasicDelegate as PFBasicViewDelegate).spinnerSubject.onNext(PFBasicSpinnerItem(mode))
            } else {
                // Reached when the extra exists but yields no label.
                System.out.println("AAABBB PFBasicActivityMode.parse 1 ist null!!")
                // finish does not return early, so the rest of initialize still runs.
                finish()
            }
        } else {
            System.out.println("AAABBB PFBasicActivityMode.parse ist 2 null!!")
            finish()
        }
        findViewById<HomeViewPager>(ViewIds.pager).setCurrentItem(0)
        super.initialize()

    }

    private fun setupToolbar() {
        val toolbar = findViewById(ViewIds.toolbar) as Toolbar
        val gradient =
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextUtils.getColor(toolbar.context, R.color.darkGreen),
                    ContextUtils.getColor(toolbar.context, R.color.lightGreen),
                    ContextUtils.getColor(toolbar.context, R.color.darkGreen)
                )
            )
        toolbar.setBackground(gradient)
        // mutate gives this drawable its own state, so tinting it white leaves other uses of the
        // same back-arrow resource untouched.
        val unwrappedDrawable = getDrawable(R.drawable.abc_ic_ab_back_material)
        val wrappedDrawable = unwrappedDrawable?.mutate()
        wrappedDrawable?.setTint(Color.WHITE)
        toolbar.setNavigationIcon(wrappedDrawable)
        toolbar.setTitleTextAppearance(toolbar.context, R.style.AppTheme_ToolbarTitle)
        toolbar.setTitleTextColor(ViewUtils.getColor(toolbar, android.R.color.white))
        val toolbar2 = findViewById(ViewIds.toolbar) as Toolbar
        // Clears the title before the toolbar becomes the action bar. initialize sets the mode's
        // subtitle after this method returns.
        toolbar2.setTitle("")
        setSupportActionBar(findViewById(ViewIds.toolbar) as Toolbar)
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    companion object Launcher {

        fun createIntent(context: Context, mode: PFFeedProvider): Intent {
            return Intent(context, PFBasicActivity::class.java).apply {
                putExtra(PFBasicActivityMode, mode.toFeedabel())
            }
        }

        /**
         * Shared by createIntent and initialize; both must use the same key for the mode to get
         * from the intent to the screen.
         */
        const val PFBasicActivityMode = "PFBasicActivity_MODE"

    }
}
