/*
 * Shows images given as URI strings full screen in a swipeable pager and returns the last viewed
 * page on back. createIntent checks that the list is not empty and stores it with a start index.
 * onCreate parses the strings into Uris and restores the index, preferring saved state over the
 * intent. initialize builds the pager, keeps the toolbar title in step with the page and fades the
 * toolbar while a page is zoomed.
 */
package de.syvino.app.ui.image.PFImage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import de.syvino.app.R
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.image.ImageViewerLayout
import de.syvino.app.ui.image.PFImage.di.PFFullscreenImageViewerComponent
import de.syvino.app.ui.image.PFImage.di.PFFullscreenImageViewerModule
import android.animation.AnimatorListenerAdapter
import javax.inject.Inject

class PFFullscreenImageViewerActivity : BaseActivity() {
    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var baseDelegate: EntityActions

    private lateinit var imageUris: List<Uri>
    private var currentIndex: Int = 0

    override fun onBackPressed() {
        val intent = Intent()
        // Same result key as FullscreenImageViewerActivity, so callers can read both the same way.
        intent.putExtra("CURRENT_INDEX", currentIndex)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the index is saved. The URIs are read again from the intent, which stays with the
        // activity across recreation.
        outState.putInt("de.syvino.app.index", currentIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra gives an empty list, so the pager shows no pages.
        val uriList = intent.getStringArrayListExtra("image_uris")
            ?.map { Uri.parse(it) } ?: listOf()
        
        imageUris = uriList
        currentIndex = if (savedInstanceState != null)
            savedInstanceState.getInt("de.syvino.app.index")
        else
            intent.getIntExtra("de.syvino.app.index", 0)
        
        // The fields are set before super.onCreate so any code the base class runs from there
        // already sees them.
        super.onCreate(savedInstanceState)
    }

    override fun injectDependencies(viewPresenterProvider: ViewPresenterProvider) {
        (viewPresenterProvider.presenterFor(PFFullscreenImageViewerActivity::class.java) as PFFullscreenImageViewerComponent.Builder)
            .setModule(PFFullscreenImageViewerModule(this))
            .build()
            .inject(this)
    }

    override fun initialize() {
        val layout = ImageViewerLayout(this, null, 0)
        layout.setBackgroundColor(Color.BLACK)
        setContentView(layout)
        super.initialize()
        
        val pagerAdapter = PFImagePagerAdapter(imageUris, picasso)
        // The listener fades the toolbar out while a page is zoomed.
        pagerAdapter.setDelegate(ToolbarVisibilityListener(layout))
        
        val toolbar = layout.toolbar
        // Title arguments are one-based: index 2 of five images passes 3 and 5.
        toolbar.titleTextView.text = getString(R.string.tpl_index_of_size, currentIndex + 1, imageUris.size)
        toolbar.titleTextView.textSize = 18f
        toolbar.titleTextView.setTextColor(Color.WHITE)
        toolbar.backButtonImageView.setImageResource(R.drawable.ic_close)
        toolbar.backButtonImageView.setOnClickListener { onBackPressed() }
        
        val viewPager = layout.viewPager
        // Each page change updates currentIndex for the back result and the saved state.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(image: Int) {
                currentIndex = image
                layout.toolbar.titleTextView.text = getString(
                    R.string.tpl_index_of_size,
                    image + 1,
                    imageUris.size
                )
            }
        })
        
        viewPager.adapter = pagerAdapter
        // Applied after the adapter so the pager opens at the requested or restored page.
        viewPager.currentItem = currentIndex
    }

    class ToolbarVisibilityListener(private val layout: ImageViewerLayout) : PFImagePagerAdapter.PageListener {
        override fun onZoomChanged(zoomed: Boolean) {
            val alpha = if (zoomed) 0f else 1f
            // Does nothing when the toolbar is already at the target alpha. Clicks are turned off
            // while the toolbar is hidden.
            if (layout.toolbar.alpha == alpha) return
            layout.toolbar.isClickable = !zoomed
            layout.toolbar.backButtonImageView.isClickable = !zoomed
            layout.toolbar.animate().alpha(alpha).setDuration(250).setListener(ToolbarFadeListener())
        }

        class ToolbarFadeListener : AnimatorListenerAdapter()
    }

    companion object {
        fun createIntent(context: Context, imageUris: List<String>, index: Int): Intent {
            // Throws on an empty list. The strings are not checked here; they are parsed as Uris
            // in onCreate.
            if (imageUris.isEmpty()) {
                throw IllegalArgumentException("Can not open PFFullscreenImageViewerActivity with empty image list")
            }
            val logMessage = "AAAbb array: "+imageUris.toString()
            println(logMessage)
            val intent = Intent(context, PFFullscreenImageViewerActivity::class.java)
            // This key must match the one onCreate reads.
            intent.putStringArrayListExtra("image_uris", ArrayList(imageUris))
            intent.putExtra("de.syvino.app.index", index)
            return intent
        }
    }
}
