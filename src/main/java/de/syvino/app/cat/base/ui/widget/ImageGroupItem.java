/*
 * Holds what one thumbnail in an image group binds to: the adapter's ReviewSession, the image at
 * its position, and a click handler that points back to this item.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.media.ImageEntity;

/**
 * Binding context for the image at one position of an image group.
 */
public final class ImageGroupItem implements Bindable.BindingContext<ImageEntity, ThumbnailImageView.ImageClickCallback> {
    private final ReviewSession loaderHost;
    private final ImageEntity image;
    private final ImageClickHandler clickHandler;
    final ImageGroupView.ImageGroupAdapter adapter;
    final int position;

    ImageGroupItem(ImageGroupView.ImageGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.loaderHost = ImageGroupView.ImageGroupAdapter.getLoaderHost(adapter);
        // The image is read once here, so position must be a valid index into the adapter's list
        // at construction time. A later setImages does not change an item that already exists.
        this.image = adapter.getImages().get(position);
        this.clickHandler = new ImageClickHandler(this);
    }

    @Override
    public ReviewSession getView() {
        return loaderHost;
    }

    @Override
    public ImageEntity getData() {
        return image;
    }

    @Override
    public ImageClickHandler getCallbacks() {
        return clickHandler;
    }
}
