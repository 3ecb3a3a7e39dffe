/*
 * Binding context for the gallery header. It builds a fixed HeaderData from the owning item's
 * title and entity list, and passes on the item's session and listener.
 */
package de.syvino.app.cat.base.ui.widget.item;

import android.net.Uri;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.HeaderView;
import de.syvino.app.cat.base.ui.widget.ImageItemView;

public final class ImageGalleryTitle implements Bindable.BindingContext<HeaderView.HeaderData, HeaderView.HeaderListener> {

    final ImageGalleryState state;
    private final ReviewSession view;
    private final HeaderView.HeaderData data;
    private final ImageItemView.ImageItemData callbacks;

    ImageGalleryTitle(ImageGalleryState state) {
        this.state = state;

        this.view = state.item.viewContext;
        this.data = new HeaderView.HeaderData() {
            private final String title = state.item.title;
            // Joinable exactly when the item has an entity list, the same condition under which
            // onActionClick opens it.
            private final boolean joinable = state.item.entityList != null;
            // joined stays false and iconUri stays null, since nothing in this class assigns them
            // after construction.
            private boolean joined = false;
            private Uri iconUri = null;

            @Override
            public boolean isJoinable() {
                return joinable;
            }

            @Override
            public boolean isJoined() {
                return joined;
            }

            @Override
            public Uri getIconUri() {
                return iconUri;
            }

            @Override
            public String getTitle() {
                return title;
            }
        };
        this.callbacks = state.item.listener;
    }

    @Override
    public ReviewSession getView() {
        return view;
    }

    @Override
    public HeaderView.HeaderData getData() {
        return data;
    }

    @Override
    public ImageItemView.ImageItemData getCallbacks() {
        return callbacks;
    }

}
