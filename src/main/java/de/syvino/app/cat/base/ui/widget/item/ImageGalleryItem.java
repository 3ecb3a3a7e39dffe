/*
 * Epoxy model for a gallery cell with a header and a row of images taken from a media list. On
 * each bind it filters the media down to images and wraps itself in a new ImageGalleryState. That
 * state's child contexts read this item's title, entity list, session and listener. Header and
 * image events come back through listener and go on to the delegate.
 */
package de.syvino.app.cat.base.ui.widget.item;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.epoxy.BaseEpoxyModel;
import de.syvino.app.cat.base.ui.widget.HeaderView;
import de.syvino.app.cat.base.ui.widget.ImageGroupView;
import de.syvino.app.cat.base.ui.widget.ImageItemView;
import de.syvino.app.cat.base.ui.widget.ThumbnailImageView;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.entitylist.EntityListArgs;
import de.syvino.app.drawable3.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryItem<T extends ActionTarget & EntityActions> extends BaseEpoxyModel<ImageItemView> {

    private final List<MediaEntity> media;
    final String title;
    final EntityListArgs entityList;
    private final T delegate;
    final ReviewSession viewContext;
    private final Boolean overrideFlag;

    final ImageItemView.ImageItemData listener = new ImageItemView.ImageItemData() {
        @Override
        public void onActionClick(HeaderView headerView) {
            // The header action opens the list only when entityList was given. The title marks the
            // header joinable under the same condition.
            if (entityList != null) {
                delegate.openList(headerView.getContext(), entityList);
            }
        }

        @Override
        public void onRowClick(HeaderView headerView) {
            delegate.refresh();
        }

        @Override
        public void onImageClick(ThumbnailImageView view) {

        }

        @Override
        public void onImageSelected(ImageGroupView view, ThumbnailImageView view2, List<? extends ImageEntity> items, int index, boolean show) {
            // A non-null overrideFlag replaces the view's show value; for example, Boolean.FALSE
            // makes every selection open the viewer with false.
            delegate.openMediaViewer(view.getContext(), items, index, overrideFlag != null ? overrideFlag : show);
        }
    };

    @Override
    public int getDefaultLayout() {
        return LayoutIds.model_image_exploration;
    }

    public ImageGalleryItem(List<? extends MediaEntity> media, long id, ReviewSession view, T delegate,
                            String title, EntityListArgs entityList, Boolean overrideFlag) {
        this.media = (List<MediaEntity>) media;
        this.viewContext = view;
        this.delegate = delegate;
        this.title = title;
        this.entityList = entityList;
        this.overrideFlag = overrideFlag;

        // The model id takes in the media list's hash as well as the passed id, so the same id
        // with a different media list gives a different model id.
        id(id, this.media.hashCode());
    }

    @Override
    public void bind(ImageItemView view) {
        List<ImageEntity> images = new ArrayList<>();
        for (MediaEntity mediaItem : media) {
            // Media that are not images are dropped, so the image group gets only images and may
            // get an empty list.
            ImageEntity image = (mediaItem instanceof ImageEntity ? (ImageEntity) mediaItem : null);
            if (image != null) images.add(image);
        }
        view.bind(new ImageGalleryState(this, images));
    }

    @Override
    public void unbind(ImageItemView view) {
        view.clear();
    }

}
