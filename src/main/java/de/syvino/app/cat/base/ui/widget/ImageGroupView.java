/*
 * Shows a list of images as one horizontally scrolling row inside a RecyclerView, which is its
 * only child. onMeasure derives the row height from the width and the chosen ImageSize. It passes
 * that height to the adapter as the square item size, and the adapter gives it to each
 * ThumbnailImageView before binding. bind creates the adapter on the first call, from the binding
 * context's session and listener, and afterwards only swaps the image list. Each thumbnail click
 * travels through ImageGroupItem and ImageClickHandler to the listener.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.drawable3.ColorIds;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class ImageGroupView extends ViewGroup implements Bindable {
    /**
     * Set once in the constructor, while the new RecyclerView still has no adapter, so its value
     * is 0. getChildWidgetCount falls back to it only when no adapter is set.
     */
    private final int childCount;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    /**
     * Gap between thumbnails in pixels (8dp). Half of it is the row's left padding, and half is
     * added to the right of every item.
     */
    private final int spacing;
    private final DividerItemDecoration itemDecoration;
    /**
     * Last size passed to the adapter. updateItemSize compares against it so that an unchanged
     * measure does not rebind every item.
     */
    private int itemSize;
    private ImageSize imageSize;
    /**
     * Read only when the adapter is created on the first bind, so later changes do not reach the
     * adapter.
     */
    private boolean showSource;

    /**
     * Interface for listening to clicks on images in an {@link ImageGroupView}.
     */
    public interface ImageGroupListener extends ThumbnailImageView.ImageClickCallback {
        /**
         * Called when an image of the group is clicked.
         *
         * @param sender      the ImageGroupView that started the interaction
         * @param imageView   the contained view of the image the user clicked on
         * @param images      the images that are currently in the group
         * @param index       the index of the image that was clicked on
         * @param showSources whether or not the source of the images should be shown
         */
        void onImageSelected(ImageGroupView sender, ThumbnailImageView imageView, List<? extends ImageEntity> images, int index, boolean showSources);
    }

    /**
     * Enumeration of possible sizes for the child views calculated relative to this view's width.
     */
    public enum ImageSize {
        /**
         * Image size is this view's width divided by 4, less twice the spacing.
         */
        SMALL(4f),
        /**
         * Image size is this view's width divided by 3, less twice the spacing.
         */
        NORMAL(3f),
        /**
         * Image size is this view's width divided by 1.5, less twice the spacing.
         */
        LARGE(1.5f);

        /**
         * Divisor applied to this view's width in onMeasure.
         */
        private final float multiplier;

        ImageSize(float multiplier) {
            this.multiplier = multiplier;
        }

        public final float getMultiplier() {
            return multiplier;
        }
    }

    /**
     * Adapter that creates one square ThumbnailImageView of itemSize pixels per image. The static
     * getters let ImageGroupItem and ImageClickHandler read its private state.
     */
    static final class ImageGroupAdapter extends RecyclerView.Adapter<ImageGroupAdapter.ImageViewHolder> {
        private final ImageGroupView groupView;
        private final ReviewSession loaderHost;
        private final ImageGroupListener clickListener;
        private final boolean showSource;
        private int itemSize;
        private List<? extends ImageEntity> images;

        static final class ImageViewHolder extends RecyclerView.ViewHolder {
            private final ThumbnailImageView imageView;

            public ImageViewHolder(ThumbnailImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }

            public final ThumbnailImageView getImageView() {
                return imageView;
            }
        }

        public ImageGroupAdapter(ImageGroupView groupView, ReviewSession loaderHost, ImageGroupListener clickListener, boolean showSource) {
            super();
            this.groupView = groupView;
            this.loaderHost = loaderHost;
            this.clickListener = clickListener;
            this.showSource = showSource;
            Context context = groupView.getContext();
            // Stays at 48dp until the group measures itself and calls setItemSize.
            this.itemSize = (int) ContextUtils.dipToPx(context, 48f);
            this.images = CollectionsKt.emptyList();
        }

        public static final ImageGroupView getGroupView(ImageGroupAdapter adapter) {
            return adapter.groupView;
        }

        public static final boolean getShowSource(ImageGroupAdapter adapter) {
            return adapter.showSource;
        }

        public static final ReviewSession getLoaderHost(ImageGroupAdapter adapter) {
            return adapter.loaderHost;
        }

        public static final ImageGroupListener getClickListener(ImageGroupAdapter adapter) {
            return adapter.clickListener;
        }

        public final List<ImageEntity> getImages() {
            // Returns the stored wildcard list, typed as a list of ImageEntity, without copying
            // it.
            return (List<ImageEntity>) images;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Mask 6 sets bits 2 and 4, so the view is built with a null attribute set and style
            // attribute 0.
            ThumbnailImageView image = new ThumbnailImageView(context, null, 0, 6, null);
            image.setRenditionType(Rendition.RenditionSize.THUMBNAIL);
            ColorDrawable backgroundDrawable = new ColorDrawable();
            // The dark green fill shows wherever the image drawable leaves the view uncovered.
            backgroundDrawable.setColor(ContextUtils.getColor(parent.getContext(), ColorIds.darkGreen));
            image.setBackground(backgroundDrawable);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageViewHolder(image);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
            final ThumbnailImageView imageView = imageViewHolder.getImageView();
            // Must come before bind, which reads the size for the minimum dimensions and for the
            // Picasso resize.
            imageView.setImageSize(itemSize);
            // Each bind gets a new context, so the item reflects the current list and position.
            imageView.bind(new ImageGroupItem(this, position));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public final void setItemSize(int itemSize) {
            this.itemSize = itemSize;
            // Every item is rebound, because a thumbnail takes its size only during bind.
            notifyDataSetChanged();
        }

        public final void setImages(List<? extends ImageEntity> images) {
            this.images = images;
            notifyDataSetChanged();
        }
    }

    private final void updateItemSize(int newItemSize) {
        // Returning early on an equal size stops repeated measures from triggering
        // notifyDataSetChanged and yet another layout.
        if (itemSize == newItemSize) return;
        itemSize = newItemSize;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ImageGroupAdapter)) adapter = null;
        ImageGroupAdapter imageAdapter = (ImageGroupAdapter) adapter;
        if (imageAdapter != null) imageAdapter.setItemSize(newItemSize);
        // onMeasure calls this during a layout pass, so a new layout is requested only when no
        // pass is running.
        if (!isInLayout()) requestLayout();
    }

    @Override
    public void bind(BindingContext bindingContext) {
        // Only the first bind creates the adapter, capturing that context's session, its listener
        // and the current showSource. Later binds keep these and only replace the images. The
        // callbacks must be an ImageGroupListener, or the cast fails.
        if (recyclerView.getAdapter() == null) recyclerView.setAdapter(new ImageGroupAdapter(this, bindingContext.getView(), (ImageGroupListener) bindingContext.getCallbacks(), showSource));
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ImageGroupAdapter)) adapter = null;
        ImageGroupAdapter imageAdapter = (ImageGroupAdapter) adapter;
        // The data must be a list of ImageEntity. setImages rebinds all items.
        if (imageAdapter != null) imageAdapter.setImages((List) bindingContext.getData());
    }

    @Override
    public void clear() {
    }

    public int getChildWidgetCount() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter != null ? adapter.getItemCount() : childCount;
    }

    public final ImageSize getImageSize() {
        return imageSize;
    }

    public final boolean getShowSource() {
        return showSource;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Places the RecyclerView at the top left at its measured size, which onMeasure made equal
        // to this view's size.
        recyclerView.layout(0, 0, recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 px with NORMAL (3) and a spacing of 24 px (8dp at density 3)
        // gives 1080 / 3 - 48 = 312 px.
        int height = (int) ((size / imageSize.getMultiplier()) - (2 * spacing));
        recyclerView.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The row height is also each thumbnail's edge length, so the items come out square.
        updateItemSize(height);
        setMeasuredDimension(size, recyclerView.getMeasuredHeight());
    }

    public final void setImageSize(ImageSize imageSize) {
        this.imageSize = imageSize;
        // Triggers a remeasure so onMeasure applies the new divisor.
        requestLayout();
    }

    public final void setShowSource(boolean showSource) {
        // Does not relayout the view or update an existing adapter.
        this.showSource = showSource;
    }

    public ImageGroupView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.imageSize = ImageSize.NORMAL;
        this.showSource = true;
        this.spacing = (int) ContextUtils.dipToPx(context, 8f);
        this.itemSize = (int) ContextUtils.dipToPx(context, 48f);
        this.recyclerView = new RecyclerView(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // 0 is LinearLayoutManager.HORIZONTAL, so the row scrolls sideways.
        linearLayoutManager.setOrientation(0);
        this.layoutManager = linearLayoutManager;
        // The 0 also selects the horizontal orientation, so offsets go on the right of each item.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, 0) {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                // Half the spacing is added to each item's right offset, on top of the divider
                // width that super sets.
                rect.right += ImageGroupView.getSpacing(ImageGroupView.this) / 2;
            }
        };
        itemDecoration.setDrawable(new ShapeDrawable());
        this.itemDecoration = itemDecoration;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        this.childCount = adapter != null ? adapter.getItemCount() : 0;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // With clipToPadding off, items scroll through the left padding instead of being cut off
        // at its edge.
        recyclerView.setClipToPadding(false);
        // The left padding is half the spacing, the same as each item's extra right offset, so the
        // first thumbnail is inset by that amount.
        recyclerView.setPadding(spacing / 2, 0, 0, 0);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(recyclerView);
    }

    // Default arguments: bit 2 drops the attribute set, bit 4 the style attribute.
    public ImageGroupView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 6 passes null and 0 for the attribute set and the style. Mask 2 keeps the
        // given style.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Gives the item decoration access to the spacing.
    public static final int getSpacing(ImageGroupView imageGroupView) {
        return imageGroupView.spacing;
    }
}
