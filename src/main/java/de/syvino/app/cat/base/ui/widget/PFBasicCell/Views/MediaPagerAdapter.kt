/*
 * Supplies the pages of a ViewPager from a list of media items, inflating one image page per item.
 * instantiateItem picks a branch by the item's type, attaches a tap handler that reports to the
 * shared listener, and derives a thumbnail Uri that Picasso loads, using the same drawable as
 * placeholder and error image. Each page's View is also its key object, which isViewFromObject and
 * destroyItem rely on.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaItem
import de.syvino.app.data.entity.PFEntity.PFLinkEntity
import de.syvino.app.data.entity.PFEntity.PFMediaImageEntity
import de.syvino.app.data.entity.PFEntity.PFMediaVideoEntity
import de.syvino.app.data.entity.PFEntity.PFStringIdEntity
import de.syvino.app.drawable3.DrawableIds
import de.syvino.app.drawable3.LayoutIds
import de.syvino.app.drawable3.ViewIds

internal class MediaPagerAdapter(internal val context: Context, private val picasso: Picasso) : PagerAdapter() {

    internal var listener: PFCellMediaView.MediaActionListener? = null

    /**
     * Read by position in instantiateItem and again when a tap fires, so a tap sees the list as it
     * is at that moment.
     */
    internal var items: List<MediaItem> = listOf()

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_image, container, false)
        val imageView: ImageView? = view.findViewById<View>(ViewIds.image) as? ImageView
        var link: Uri? = null
        val item = items[position]
        when (item) {
            is PFLinkEntity -> {
                imageView?.setOnClickListener(View.OnClickListener {
                    // Builds the url list from every item at tap time, so the receiver gets the
                    // whole gallery plus the tapped index.
                    val links = items.map { it as PFLinkEntity }.map { it.url.toString() }
                    if (links.isNotEmpty()) {
                        listener?.onImageTap(imageView, links, position)
                    }
                })
                link = item.url
            }
            is PFStringIdEntity -> {
                imageView?.setOnClickListener(View.OnClickListener { listener?.onLinkTap(context, item.id) })
                // The id is used twice: as the argument for onLinkTap and as the video id in the
                // YouTube thumbnail address.
                link = Uri.parse("https://img.youtube.com/vi/${item.id}/hqdefault.jpg")
            }
            is PFMediaImageEntity -> {
                imageView?.setOnClickListener {
                    // Images whose url is null are left out of the list passed along with the
                    // tapped position.
                    val urls = items.map { it as PFMediaImageEntity }.mapNotNull { it.image.urlString }
                    if (urls.isNotEmpty()) {
                        listener?.onImageTap(imageView, urls, position)
                    }
                }
                link = Uri.parse(item.image.urlString)
            }
            is PFMediaVideoEntity -> item.media.urlString?.let { videoUri ->
                val mediaUrl = Uri.parse(videoUri)
                imageView?.setOnClickListener(VideoClickListener(mediaUrl, this, imageView))
                // The thumbnail is the video's path with a .jpg extension
                val thumbUri = videoUri.replace(".mp4", ".jpg").replace(".mov", ".jpg")
                // For example .../clip.mov becomes .../clip.jpg, while a url with neither
                // extension is loaded unchanged.
                link = Uri.parse(thumbUri)
            }
        }
        // link stays null when a video has no url or the item matches none of the branches; the
        // page is then added with no image request.
        if (link != null) {
            picasso.load(link)
                    .error(context.getDrawable(DrawableIds.ic_syvino))
                    .placeholder(context.getDrawable(DrawableIds.ic_syvino))
                    .into(view.findViewById<ImageView>(ViewIds.image))
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Matches by identity against items; POSITION_NONE tells the pager to drop and rebuild
        // that page after notifyDataSetChanged.
        return items.indexOfFirst { it === obj }.takeIf { it != -1 } ?: PagerAdapter.POSITION_NONE
    }
}
