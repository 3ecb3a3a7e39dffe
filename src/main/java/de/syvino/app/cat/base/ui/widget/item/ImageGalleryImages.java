/*
 * Binding context for the image strip of a gallery cell. It takes everything from the
 * ImageGalleryState it is built from: the owning item's session and listener, and the state's list
 * of images only.
 */
package de.syvino.app.cat.base.ui.widget.item;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.ImageGroupView;
import de.syvino.app.cat.base.ui.widget.ImageItemView;
import de.syvino.app.data.entity.media.ImageEntity;

import java.util.List;

public final class ImageGalleryImages implements Bindable.BindingContext<List<? extends ImageEntity>, ImageGroupView.ImageGroupListener> {

    final ImageGalleryState state;
    private final ReviewSession view;
    private final List<ImageEntity> data;
    private final ImageItemView.ImageItemData callbacks;

    /**
     * The state's item and list must already be set when this runs, since the constructor reads
     * both.
     */
    ImageGalleryImages(ImageGalleryState state) {
        this.state = state;

        this.view = state.item.viewContext;
        this.data = state.list;
        // Callbacks are the item's listener, so image clicks reach its onImageSelected.
        this.callbacks = state.item.listener;
    }

    @Override
    public ReviewSession getView() {
        return view;
    }

    @Override
    public List<ImageEntity> getData() {
        return data;
    }

    @Override
    public ImageItemView.ImageItemData getCallbacks() {
        return callbacks;
    }

}
