/*
 * Backs a ViewPager with one ZoomableImageView per URI, each loaded through the supplied Picasso.
 * Each page view is its own key object: instantiateItem adds and returns it, isViewFromObject
 * compares by identity and destroyItem removes it. Zoom changes from a page turn paging off on a
 * DisablePagingViewPager container and are relayed to the optional PageListener delegate.
 */
package de.syvino.app.ui.image.PFImage;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import de.syvino.app.ui.image.ImageViewerLayout;
import de.syvino.app.ui.image.ZoomableImageView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PFImagePagerAdapter extends PagerAdapter {
    private final Picasso picasso;
    private final List<Uri> imageUris;
    private PageListener delegate;

    public PFImagePagerAdapter(List<? extends Uri> imageUris, Picasso picasso) {
        // The cast keeps the caller's list by reference, so getCount follows later changes to it.
        this.imageUris = (List<Uri>) imageUris;
        this.picasso = picasso;
    }

    public interface PageListener extends ZoomableImageView.ZoomChangeListener {
    }

    public final PageListener getDelegate() {
        return this.delegate;
    }
    public final void setDelegate(PageListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return PFImagePagerAdapter.this.imageUris.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // getOrNull yields null both for an index outside the list and for a null element; either
        // case ends in UnknownError.
        Uri uri = CollectionsKt.getOrNull(PFImagePagerAdapter.this.imageUris, position);
        if (uri == null) {
            throw new UnknownError("should never happen");
        }

        Context itemContext = container.getContext();
        Intrinsics.checkExpressionValueIsNotNull(itemContext, "container.context");
        ZoomableImageView imageView = new ZoomableImageView(itemContext, null, 0);
        imageView.loadImage(uri, PFImagePagerAdapter.this.picasso);

        // While zoomed, paging is disabled and the zoom state is forwarded to the delegate
        imageView.setDelegate(new ZoomableImageView.ZoomChangeListener() {
            @Override
            public void onZoomChanged(boolean stillVisible) {
                // Other container types are left as they are; only the delegate then hears about
                // zoom.
                if (container instanceof ImageViewerLayout.DisablePagingViewPager) {
                    ((ImageViewerLayout.DisablePagingViewPager) container).setDisablePaging(stillVisible);
                }
                // The delegate is read when zoom changes, so one set after pages exist still
                // receives their events.
                PageListener listener = PFImagePagerAdapter.this.getDelegate();
                if (listener != null) {
                    listener.onZoomChanged(stillVisible);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
     }
}
