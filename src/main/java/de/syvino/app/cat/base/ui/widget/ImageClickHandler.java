/*
 * Forwards a click on one thumbnail to the group's listener. It looks up the listener, the group
 * view, the current image list and the source flag through the bound item's adapter, then reports
 * the item's position with them. One handler exists per ImageGroupItem.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.data.entity.media.ImageEntity;

import java.util.List;

/**
 * Passes a click on a thumbnail to the group's listener, together with the image's position.
 */
public final class ImageClickHandler implements ThumbnailImageView.ImageClickCallback {
    final ImageGroupItem item;

    ImageClickHandler(ImageGroupItem imageGroupItem) {
        this.item = imageGroupItem;
    }

    @Override
    public void onImageClick(ThumbnailImageView imageView) {
        ImageGroupView.ImageGroupListener clickListener = ImageGroupView.ImageGroupAdapter.getClickListener(item.adapter);
        ImageGroupView groupView = ImageGroupView.ImageGroupAdapter.getGroupView(item.adapter);
        List<ImageEntity> images = item.adapter.getImages();
        ImageGroupItem imageGroupItem = item;
        // onImageSelected runs first, with the full list and the index. The same listener's plain
        // onImageClick then runs after it.
        clickListener.onImageSelected(groupView, imageView, images, imageGroupItem.position, ImageGroupView.ImageGroupAdapter.getShowSource(imageGroupItem.adapter));
        ImageGroupView.ImageGroupAdapter.getClickListener(item.adapter).onImageClick(imageView);
    }
}
