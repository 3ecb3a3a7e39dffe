/*
 * Supplies one zoomable image page per image entity to a view pager. instantiateItem builds a
 * page, adds it to the container and returns the page view itself as the page's key. It also
 * connects the page's zoom changes to turning off swiping on the pager and to an optional outside
 * listener. destroyItem removes that same view again.
 */
package de.syvino.app.ui.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import de.syvino.app.data.entity.media.ImageEntity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
	private final List<ImageEntity> entities;
	private final Picasso picasso;
	private final Function1<ImageEntity, Unit> onSourceClick;
	private final boolean showSource;

	private PagerZoomListener zoomListener;

	public ImagePagerAdapter(List<? extends ImageEntity> entities, Picasso picasso, Function1<? super ImageEntity, Unit> onSourceClick, boolean showSource) {
		super();
		// The casts only narrow the wildcard generic types. The list reference is stored without
		// copying, and getCount reads its current size.
		this.entities = (List<ImageEntity>) entities;
		this.picasso = picasso;
		this.onSourceClick = (Function1<ImageEntity, Unit>) onSourceClick;
		this.showSource = showSource;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key, because instantiateItem returns the page view that it adds.
		return view == object;
	}

	@Override
	public int getCount() {
		return this.entities.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageEntity entity = CollectionsKt.getOrNull(this.entities, position);

		// getOrNull returns null for an out-of-range position instead of throwing, and that null
		// is turned into an error here.
		if (entity == null) {
			throw new UnknownError("should never happen");
		}

		Context context = container.getContext();
		// A new page view is created for every instantiation; pages are not reused after
		// destroyItem removes them.
		ZoomableImageView zoomableView = new ZoomableImageView(context, null, 0);
		zoomableView.setShowSource(this.showSource);
		zoomableView.loadEntity(entity, this.picasso, this.onSourceClick);

		zoomableView.setDelegate(
				new ZoomableImageView.ZoomChangeListener() {
					@Override
					public void onZoomChanged(boolean zoomed) {
						// Swiping is turned off while the page reports true, which
						// ZoomableImageView sends when the image is zoomed in. This only happens
						// when the container is the pager subtype that can disable paging.
						if (container instanceof ImageViewerLayout.DisablePagingViewPager) {
							((ImageViewerLayout.DisablePagingViewPager) container).setDisablePaging(zoomed);
						}

						// The listener is read when the event fires, so a listener set after pages
						// were created still receives their changes.
						ZoomableImageView.ZoomChangeListener zoomChangeListener = getZoomListener();

						if (zoomChangeListener != null) {
							zoomChangeListener.onZoomChanged(zoomed);
						}
					}
				});

		container.addView(zoomableView);
		return zoomableView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view that instantiateItem returned, so removing it undoes the addView
		// made there.
		container.removeView(((View) object));
	}

	public final PagerZoomListener getZoomListener() {
		return this.zoomListener;
	}

	public final void setZoomListener(PagerZoomListener delegate) {
		this.zoomListener = delegate;
	}

	public interface PagerZoomListener extends ZoomableImageView.ZoomChangeListener {
	}
}
