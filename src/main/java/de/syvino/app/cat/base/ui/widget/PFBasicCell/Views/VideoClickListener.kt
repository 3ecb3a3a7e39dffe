/*
 * Forwards a tap on a video thumbnail to the adapter's current listener as a Uri tap, together
 * with the adapter's context.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views

import android.net.Uri
import android.view.View
import android.widget.ImageView

internal class VideoClickListener(private val uri: Uri, private val adapter: MediaPagerAdapter, view: ImageView) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onUriTap(adapter.context, uri = uri)
    }
}
