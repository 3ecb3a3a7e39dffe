/*
 * Supplies ViewPager pages, one per media item, each inflated from view_image and returned as its
 * own page key. Images load their FEED rendition, and videos load a preview derived from their
 * file URL, both through Picasso with a shared placeholder and error drawable. Image taps report
 * the position in the image-only list, and video taps open the video through the listener.
 */
package de.syvino.app.cat.base.ui.widget

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import de.syvino.app.data.entity.getRendition
import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.rendition.Rendition
import de.syvino.app.data.entity.media.MediaEntity
import de.syvino.app.data.entity.media.VideoEntity
import de.syvino.app.data.entity.selectImageRendition
import de.syvino.app.resources.R

internal class MediaPagerAdapter(
    private val context: Context,
    private val imageLoader: Picasso
) : PagerAdapter() {

    /**
     * Setting items also rebuilds images; for [video, image A, image B], images is [A, B] and
     * tapping A reports index 0.
     */
    var items: List<MediaEntity> = emptyList()
        set(value) {
            field = value

            images = value.filterIsInstance<ImageEntity>()
        }

    var images: List<ImageEntity> = emptyList()
        private set

    var listener: MediaListView.OnMediaActionListener? = null

    /**
     * Captures the URL when the page is built but reads the adapter's listener at click time; a
     * null URL makes the click do nothing.
     */
    private class VideoClickListener(
        private val uri: Uri?,
        private val adapter: MediaPagerAdapter
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            adapter.listener?.onMediaOpen(adapter.context, uri ?: return)
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.view_image, container, false)

        val imageView = view.findViewById(R.id.image) as? ImageView

        val uri: Uri? = when (val media = items[position]) {
            is ImageEntity -> {
                imageView?.setOnClickListener {
                    listener?.onMediaSelected(imageView, images, images.indexOfFirst { it === media })
                }
                selectImageRendition(media, Rendition.RenditionSize.FEED)?.url
            }
            is VideoEntity -> {
                media.getRendition(Rendition.RenditionSize.VIDEO)?.let { videoRendition ->
                    var url = videoRendition.url
                    imageView?.setOnClickListener(VideoClickListener(url, this@MediaPagerAdapter))
                    // An HD rendition replaces the URL used for the preview only; the click
                    // listener keeps the VIDEO URL captured above.
                    media.getRendition(Rendition.RenditionSize.VIDEO_HD)?.let {
                        url = it.url ?: url
                    }
                    // The preview image sits next to the video file with a .jpg extension
                    Uri.parse(url.toString()
                        .replace(".mp4", ".jpg")
                        .replace(".mov", ".jpg"))
                }
            }
            else -> null
        }

        // Without a URL nothing is loaded into the page's image.
        uri?.let {
            imageLoader
                .load(it)
                .error(context.getDrawable(R.drawable.ic_syvino))
                .placeholder(context.getDrawable(R.drawable.ic_syvino))
                .into(view.findViewById<ImageView>(R.id.image))
        }

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * Items are matched by identity; POSITION_NONE makes the ViewPager drop that page and build it
     * again when the data set changes.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = items.indexOfFirst { it === `object` }
        return if (index == -1) {
            POSITION_NONE
        } else {
            index
        }
    }
}
