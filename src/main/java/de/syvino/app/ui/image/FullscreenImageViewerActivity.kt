/*
 * Shows a list of images full screen in a swipeable pager and, on back, returns the page the user
 * ended on to the caller. createIntent turns media entities into entity ids and packs them with a
 * start index and a show-source flag. onCreate reads these back, preferring saved instance state
 * over the intent, and initialize looks each id up in the injected entity collection before
 * building the pager. Page changes keep currentIndex and the toolbar title in step, and zooming a
 * page fades the toolbar out through ToolbarVisibilityListener. Source taps from the pager go to
 * openSource, which opens the actor or post the image came from.
 */
package de.syvino.app.ui.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import de.syvino.app.R
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions
import de.syvino.app.data.entity.AnyEntityCollection
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.post.PostEntity
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.image.di.FullscreenImageViewerComponent
import de.syvino.app.ui.image.di.FullscreenImageViewerModule
import javax.inject.Inject
import timber.log.Timber

class FullscreenImageViewerActivity : BaseActivity() {
    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var centralEntityRepository: AnyEntityCollection

    @Inject
    internal lateinit var baseDelegate: EntityActions

    /**
     * imageIds come from the intent or saved state. imageEntities is the subset the collection
     * could resolve to images, so it can be shorter than imageIds.
     */
    private lateinit var imageIds: List<EntityId>
    private lateinit var imageEntities: List<ImageEntity>

    /**
     * Zero-based index of the page shown. It is saved across recreation and returned as the result
     * on back.
     */
    private var currentIndex: Int = 0
    private var showSource: Boolean = false

    /**
     * The result carries the last selected page under currentIndexKey so the caller can scroll to
     * the same image. It is set before super, which finishes the activity.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(currentIndexKey, currentIndex)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over the intent so a recreated activity keeps its list. Entries that
        // are not EntityId are dropped without notice.
        val imageIdList = mutableListOf<EntityId>()
        val array = savedInstanceState?.getParcelableArray("de.syvino.app.id")
        if (array != null) {
            val iterator = array.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                (next as? EntityId)?.let(imageIdList::add)
            }
        } else {
            for (next in intent.getParcelableArrayExtra("de.syvino.app.id")) {
                (next as? EntityId)?.let(imageIdList::add)
            }
        }
        imageIds = imageIdList
        currentIndex = if (savedInstanceState != null) savedInstanceState.getInt("de.syvino.app.index") else intent.getIntExtra("de.syvino.app.index", 0)
        showSource = if (savedInstanceState != null) savedInstanceState.getBoolean("de.syvino.app.show_source") else intent.getBooleanExtra("de.syvino.app.show_source", false)
        // The fields are set before super.onCreate so any code the base class runs from there
        // already sees them.
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys buildIntent writes, so onCreate reads either source the same way.
        outState.putParcelableArray("de.syvino.app.id", imageIds.toTypedArray())
        outState.putInt("de.syvino.app.index", currentIndex)
        outState.putBoolean("de.syvino.app.show_source", showSource)
    }

    override fun injectDependencies(viewPresenterProvider: ViewPresenterProvider) {
        (viewPresenterProvider.presenterFor(FullscreenImageViewerActivity::class.java) as FullscreenImageViewerComponent.Builder)
            .setModule(FullscreenImageViewerModule(this))
            .build()
            .inject(this)
    }

    override fun initialize() {
        val layout = ImageViewerLayout(this, null, 0)
        layout.setBackgroundColor(Color.BLACK)
        setContentView(layout)
        super.initialize()
        // Ids the collection does not hold, or that resolve to a non-image entity, are skipped.
        // For example, three ids with one missing give two pages.
        val imageEntityList = mutableListOf<ImageEntity>()
        val imageIdsIter = imageIds.iterator()
        while (imageIdsIter.hasNext()) {
            val next = imageIdsIter.next()
            val next2 = centralEntityRepository.get(next, false)
            if (next2 != null) {
                (next2 as? ImageEntity)?.let(imageEntityList::add)
            }
        }
        imageEntities = imageEntityList
        // openSource is handed to the adapter as a callback, together with the showSource flag.
        val pagerAdapter = ImagePagerAdapter(imageEntities, picasso, ::openSource, showSource)
        pagerAdapter.setZoomListener(ToolbarVisibilityListener(layout))
        val toolbar = layout.toolbar
        // Title arguments are one-based: currentIndex 0 with three images passes 1 and 3 to the
        // template.
        toolbar.titleTextView.text = getString(R.string.tpl_index_of_size, currentIndex + 1, imageEntities.size)
        toolbar.titleTextView.textSize = 18f
        toolbar.titleTextView.setTextColor(Color.WHITE)
        toolbar.backButtonImageView.setImageResource(R.drawable.ic_close)
        toolbar.backButtonImageView.setOnClickListener { onBackPressed() }
        val viewPager = layout.viewPager
        // Registered before the adapter is set. Each selection updates currentIndex, which
        // onBackPressed returns and onSaveInstanceState stores.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(image: Int) {
                currentIndex = image
                layout.toolbar.titleTextView.text = getString(
                    R.string.tpl_index_of_size,
                    image + 1,
                    imageEntities.size
                )
            }
        })
        viewPager.adapter = pagerAdapter
        // Set after the adapter so the pager opens at the requested or restored page.
        viewPager.currentItem = currentIndex
    }

    /**
     * Does nothing when the image has no source id or the repository returns an entity of the
     * wrong type. Only users and golf clubs (as actors) and posts can be opened. Any other type
     * goes to Timber.w with the id.
     */
    private fun openSource(imageEntity: ImageEntity) {
        val sourceId = imageEntity.sourceId ?: return
        when (sourceId.entityType) {
            EntityType.USER, EntityType.GOLFCLUB -> {
                // The entity is looked up again from its source id. A missing or wrongly typed
                // result ends the call without opening anything.
                val entity = centralEntityRepository.get(sourceId, false) as? AuthenticatedActorEntity ?: return
                baseDelegate.openActor(this, entity)
                return
            }
            EntityType.POST -> {
                val postEntity = centralEntityRepository.get(sourceId, false) as? PostEntity ?: return
                baseDelegate.openPost(this, postEntity)
                return
            }
            else -> Timber.w("not supported source id: ${sourceId}")
        }
    }

    /**
     * Hides the toolbar while a page is zoomed and shows it again when zoom ends.
     */
    class ToolbarVisibilityListener(private val layout: ImageViewerLayout) : ImagePagerAdapter.PagerZoomListener {
        override fun onZoomChanged(zoomed: Boolean) {
            val alpha = if (zoomed) 0f else 1f
            // Does nothing when the toolbar already has the target alpha, so repeated zoom events
            // do not restart the 250 ms fade.
            if (layout.toolbar.alpha == alpha) return
            // While hidden, the toolbar and its close button stop taking clicks.
            layout.toolbar.isClickable = !zoomed
            layout.toolbar.backButtonImageView.isClickable = !zoomed
            layout.toolbar.animate().alpha(alpha).setDuration(250).setListener( ToolbarFadeListener())
        }

        class ToolbarFadeListener : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
            }
        }
    }

    companion object {
        /**
         * Result extra key under which the selected page is returned.
         */
        private const val currentIndexKey = "CURRENT_INDEX"

        /**
         * Non-image media are filtered out and images without an id are dropped. If nothing
         * remains, an IllegalArgumentException is thrown, for example for a list of only non-image
         * media. The index is passed on unchanged.
         */
        fun createIntent(context: Context, images: List<MediaEntity>, index: Int , showSource: Boolean): Intent {
            val resultList = ArrayList<ImageEntity>()
            
            val mediaIter = images.iterator()
            while (mediaIter.hasNext()) {
                val img = mediaIter.next()
                (img as? ImageEntity)?.let {
                    resultList.add(it)
                }
            }
            
            val idList = mutableListOf<EntityId>()
          
            val imageIter = resultList.iterator()
            while (imageIter.hasNext()) {
                val img = imageIter.next()
                val id = img.id
                if (id != null) {
                    idList.add(id)
                }
            }
            
            if (idList.isEmpty()) {
                throw IllegalArgumentException("Can not open FullscreenImageViewerActivity with empty image list")
            }
            
            return buildIntent(context, idList, index, showSource)
        }

        private fun buildIntent(context: Context, ids: List<EntityId>, index: Int, showSource: Boolean): Intent {
            val intent = Intent(context, FullscreenImageViewerActivity::class.java)
             // These keys must match those read in onCreate and written in onSaveInstanceState.
             intent.putExtra("de.syvino.app.id", ids.toTypedArray())
            intent.putExtra("de.syvino.app.index", index)
            intent.putExtra("de.syvino.app.show_source", showSource)
            return intent
        }
    }
}
