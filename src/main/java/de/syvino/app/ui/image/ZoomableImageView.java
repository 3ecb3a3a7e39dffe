/*
 * Shows one image in a pinch-zoomable view, with a centered spinner until loading ends and a
 * creator overlay along the bottom edge. Images load through Picasso, either from a bare URL or
 * from an entity's master rendition. The overlay is shown only for entities with a source id, and
 * only when showSource was set before loadEntity. A matrix listener on the photo view works out
 * whether the image sits at its fitted size, fades the overlay to match, and reports the inverse
 * flag to one zoom listener.
 */
package de.syvino.app.ui.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.syvino.app.android.ViewUtils;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.RenditionSelector;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class ZoomableImageView extends ViewGroup {
	private final ProgressBar progressBar;
	private final PhotoView imageView;
	private final CreatorOverlayView sourceOverlay;

	/**
	 * True while the displayed image rect spans the view's full width or full height. It starts as
	 * true, so the overlay counts as visible before any matrix event arrives.
	 */
	private boolean zoomed;

	private boolean showSource;

	private ZoomChangeListener zoomListener;

	public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.progressBar = new ProgressBar(context);
		this.progressBar.setIndeterminate(true);
		this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));

		this.imageView = new PhotoView(context);
		this.sourceOverlay = new CreatorOverlayView(context, null, 0);

		this.zoomed = true;

		addView(this.progressBar);
		addView(this.imageView);
		addView(this.sourceOverlay);

		this.imageView.setOnMatrixChangeListener(
				(RectF rectF) -> {
					// The comparisons are exact float checks. In a 1080 px wide view the rect must
					// have left exactly 0 and right exactly 1080, and a zoom that pushes an edge
					// past the view makes both checks fail.
					boolean isFullyZoomed = rectF.left == 0f && rectF.right == this.imageView.getMeasuredWidth();
					boolean isVerticallyZoomedOut = rectF.top == 0f && rectF.bottom == this.imageView.getMeasuredHeight();
					this.zoomed = isFullyZoomed || isVerticallyZoomedOut;

					float targetAlpha = this.zoomed ? 1f : 0f;

					// When the overlay already has the target alpha, nothing changes and the
					// listener is not notified, so repeated events in the same state are ignored.
					// During a fade the alpha matches neither target, so further matrix events
					// restart the fade and notify again.
					if (this.sourceOverlay.getAlpha() == targetAlpha) {
						return;
					}

					// Clickability follows the zoom state, so a faded-out overlay neither takes
					// clicks nor dims when pressed.
					this.sourceOverlay.setClickable(this.zoomed);
					this.sourceOverlay.animate()
							.alpha(targetAlpha)
							.setDuration(250L)
							.setListener(new AlphaAnimationListener());

					ZoomChangeListener delegate = getDelegate();
					if (delegate != null) {
						// The listener receives the inverse of zoomed, so true means zoomed in;
						// the pager adapter uses that value to turn off swiping.
						delegate.onZoomChanged(!zoomed);
					}
				});
	}

	public final ZoomChangeListener getDelegate() {
		return this.zoomListener;
	}

	public final boolean getShowSource() {
		return this.showSource;
	}

	public final void setDelegate(ZoomChangeListener delegate) {
		this.zoomListener = delegate;
	}

	public final void setShowSource(boolean showSource) {
		this.showSource = showSource;
	}

	/**
	 * Loads a bare URL without an entity, so the overlay is always hidden. Load errors are logged
	 * and the spinner is hidden.
	 */
	public final void loadImage(Uri url, Picasso picasso) {
		// The spinner is hidden on success and on error alike, so it shows only while the request
		// is pending.
		picasso
				.load(url)
				.into(this.imageView,
						new Callback() {
							@Override
							public void onSuccess() {
								progressBar.setVisibility(GONE);
							}

							@Override
							public void onError(Exception e) {
								progressBar.setVisibility(GONE);
								Timber.e(e, "error loading image: %s", url);
							}
						});

		this.sourceOverlay.setVisibility(GONE);
		requestLayout();
	}

	public final void loadEntity(ImageEntity entity, Picasso picasso, Function1<? super ImageEntity, Unit> onSourceClick) {
		// Without a master rendition or its URL the method returns before loading anything. The
		// spinner keeps running, the overlay keeps its previous state, and no layout is requested.
		Rendition masterRendition = RenditionSelector.selectImageRendition(entity, Rendition.RenditionSize.MASTER);

		if (masterRendition == null) {
			return;
		}

		Uri url = masterRendition.getUrl();

		if (url == null) {
			return;
		}

		picasso
				.load(url)
				.into(
						this.imageView,
						new Callback() {
							@Override
							public void onSuccess() {
								progressBar.setVisibility(GONE);
							}

							@Override
							public void onError(Exception e) {
								progressBar.setVisibility(GONE);
								Timber.e(new StringBuilder().append("error in callback error: ").append(e != null ? e.getLocalizedMessage() : null).toString());
							}
						});

		EntityId sourceId = entity.getSourceId();

		// The overlay is hidden unless showSource is already set and the entity has a source id.
		// Otherwise it is bound to the entity, and a click passes the entity to onSourceClick.
		if (!showSource || sourceId == null) {
			this.sourceOverlay.setVisibility(GONE);
		} else {
			this.sourceOverlay.bind(entity, picasso);
			this.sourceOverlay.setOnClickListener(new OnSourceClickListener(onSourceClick, entity));
		}

		// Requests a layout so the overlay's new text and visibility are measured and placed.
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// image
		ViewUtils.layoutAt(this.imageView, 0, 0);

		// progress bar
		int x = (getMeasuredWidth() - this.progressBar.getMeasuredWidth()) / 2;
		int y = (getMeasuredHeight() - this.progressBar.getMeasuredHeight()) / 2;
		ViewUtils.layoutAt(this.progressBar, x, y);

		// source
		x = 0;
		// The overlay sits flush with the bottom edge, over the lower part of the image.
		y = getMeasuredHeight() - this.sourceOverlay.getMeasuredHeight();
		ViewUtils.layoutAt(this.sourceOverlay, x, y);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This view's own size comes directly from the specs, and the children are sized from it
		// afterwards.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// progress bar
		int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth() / 5, MeasureSpec.EXACTLY);
		// The spinner is a square one fifth of the view's width, for example 216 px in a 1080 px
		// view.
		this.progressBar.measure(size, size);

		// image
		this.imageView.measure(
				MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
		);

		// source
		this.sourceOverlay.measure(
				MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
		);
	}

	/**
	 * One callback for zoom changes. This view passes true when the image is zoomed in, and the
	 * pager adapter's listener type extends this interface.
	 */
	public interface ZoomChangeListener {
		void onZoomChanged(boolean zoomed);
	}
}
