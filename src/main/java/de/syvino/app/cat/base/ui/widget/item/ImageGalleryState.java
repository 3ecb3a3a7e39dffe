/*
 * Top-level binding context that ImageGalleryItem.bind hands to an ImageItemView. It holds the
 * item, its filtered images and a Triple of child contexts: one for the header, one for the image
 * group and a third slot left null. All of them share the item's session and listener.
 */
package de.syvino.app.cat.base.ui.widget.item;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.HeaderView;
import de.syvino.app.cat.base.ui.widget.ImageGroupView;
import de.syvino.app.cat.base.ui.widget.ImageItemView;
import de.syvino.app.data.entity.media.ImageEntity;

import kotlin.Triple;
import kotlin.Unit;

import java.util.List;

public final class ImageGalleryState implements Bindable.BindingContext<Triple<? extends Bindable.BindingContext<? extends HeaderView.HeaderData, ? extends HeaderView.HeaderListener>, ? extends Bindable.BindingContext<? extends List<? extends ImageEntity>, ? extends ImageGroupView.ImageGroupListener>, ? extends Bindable.BindingContext<? extends Unit, ? extends Unit>>, ImageItemView.ImageItemData> {

    final ImageGalleryItem item;
    final List<ImageEntity> list;
    private final ReviewSession view;
    private final Triple<ImageGalleryTitle, ImageGalleryImages, Bindable.BindingContext<Unit, Unit>> data;
    private final ImageItemView.ImageItemData callbacks;

    ImageGalleryState(ImageGalleryItem item, List<ImageEntity> list) {
        this.item = item;
        this.list = list;

        this.view = item.viewContext;
        // item and list are assigned first because the ImageGalleryTitle and ImageGalleryImages
        // constructors read them from this state.
        this.data = new Triple<>(new ImageGalleryTitle(this), new ImageGalleryImages(this), null);
        this.callbacks = item.listener;
    }

    @Override
    public ReviewSession getView() {
        return view;
    }

    @Override
    public Triple<ImageGalleryTitle, ImageGalleryImages, Bindable.BindingContext<Unit, Unit>> getData() {
        return data;
    }

    @Override
    public ImageItemView.ImageItemData getCallbacks() {
        return callbacks;
    }

}
