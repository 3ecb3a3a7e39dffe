/*
 * A square thumbnail that, on bind, picks the bound ImageEntity's rendition for its renditionType.
 * It loads that rendition through the session's Picasso, resized and center-cropped to imageSize,
 * with a green gradient as placeholder and error image. Without a URL it shows only the gradient.
 * Clicks go to the context's ImageClickCallback. setImageSize and setRenditionType only store
 * values, so they take effect at the next bind.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.data.entity.RenditionSelector;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.drawable3.ColorIds;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThumbnailImageView extends ImageView implements Bindable {
    private Rendition.RenditionSize renditionType;
    private int imageSize;

    /**
     * Interface for listening to clicks on an image view.
     */
    public interface ImageClickCallback {
        /**
         * Called when the user clicks on the view.
         *
         * @param imageView the clicked view
         */
        void onImageClick(ThumbnailImageView imageView);
    }

    @Override
    public void bind(final BindingContext bindingContext) {
        // Keeps the view at least imageSize in each direction, even while it has no image.
        setMinimumHeight(imageSize);
        setMinimumWidth(imageSize);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ImageClickCallback) bindingContext.getCallbacks()).onImageClick(ThumbnailImageView.this);
            }
        });
        Rendition.RenditionSize renditionSize = this.renditionType;
        ImageEntity image = (ImageEntity) bindingContext.getData();
        // A null rendition leads to the gradient branch below.
        Rendition rendition = RenditionSelector.selectImageRendition(image, renditionSize);
        Uri url = rendition != null ? rendition.getUrl() : null;

        // Runs from light to dark green, top to bottom. One instance serves as fallback,
        // placeholder and error drawable.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ContextUtils.getColor(getContext(), ColorIds.lightGreen),
                          ContextUtils.getColor(getContext(), ColorIds.darkGreen)}
        );
        if (url == null) {
            // Cancelling keeps an earlier request for this view from replacing the gradient when
            // that request finishes.
            bindingContext.getView().getPicasso().cancelRequest(this);
            setImageDrawable(gradientDrawable);
        } else {
            RequestCreator requestCreator = bindingContext.getView().getPicasso().load(url);
            requestCreator.error(gradientDrawable);
            requestCreator.placeholder(gradientDrawable);
            // Picasso needs a target size for centerCrop. Both sides are imageSize, which is 48dp
            // by default.
            requestCreator.resize(imageSize, imageSize);
            requestCreator.centerCrop();
            // The load runs asynchronously, and the placeholder shows until it completes.
            requestCreator.into(this);
        }
    }

    @Override
    public void clear() {
    }

    public final int getImageSize() {
        return imageSize;
    }

    public final Rendition.RenditionSize getRenditionType() {
        return renditionType;
    }

    public final void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public final void setRenditionType(Rendition.RenditionSize renditionSize) {
        this.renditionType = renditionSize;
    }

    public ThumbnailImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Stays at 48dp until setImageSize is called.
        this.imageSize = (int) ContextUtils.dipToPx(context, 48.0f);
        this.renditionType = Rendition.RenditionSize.THUMBNAIL;
    }

    // Default arguments: bit 2 drops the attribute set, bit 4 the style attribute.
    public ThumbnailImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
