/*
 * Image view that loads a thumbnail of an ImageEntity with Picasso, shows a play icon for any
 * other MediaEntity, and reports clicks to the binding context's TileClickListener. The
 * aspect_ratio attribute is read once in the constructor and then drives onMeasure: 1 gives a
 * square tile, 2 gives a 16:9 tile, and any other value keeps the sizes from the measure specs.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import de.syvino.app.android.ResourcesUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.data.entity.RenditionSelector;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.media.rendition.Rendition;
import de.syvino.app.drawable3.ColorIds;
import de.syvino.app.drawable3.DrawableIds;
import de.syvino.app.drawable3.StyleableIds;

/**
 * The type MediaTileView.
 *
 * @see MediaEntity
 */
public final class MediaTileView extends ImageView implements Bindable<MediaEntity, MediaTileView.TileClickListener> {

    /**
     * The constant DEFAULT_ASPECT_RATIO.
     */
    private final static int DEFAULT_ASPECT_RATIO = 0;

    /**
     * Set once in the constructor; it stays 0 unless aspect_ratio is given.
     */
    private final int aspectRatio;

    /**
     * Instantiates a new Media tile view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public MediaTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setBackgroundColor(ViewUtils.getColor(this, ColorIds.media_background));

        int ratioValue = DEFAULT_ASPECT_RATIO;

        // In the layout editor the attribute is not read and the default ratio applies.
        if (!isInEditMode()) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.MediaTileView);

            int len = a.getIndexCount();

            for (int i = 0; i < len; i++) {
                int attr = a.getIndex(i);

                if (attr == StyleableIds.MediaTileView_aspect_ratio) {
                    ratioValue = a.getInteger(attr, DEFAULT_ASPECT_RATIO);
                }
            }
            a.recycle();
        }
        aspectRatio = ratioValue;
    }

    /**
     * Instantiates a new Media tile view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MediaTileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets data to be bound by this view.
     * @see Bindable#bind(BindingContext)
     *
     * @param bindingContext the binding context
     */
    @Override
    public void bind(BindingContext<? extends MediaEntity, ? extends TileClickListener> bindingContext) {
        final MediaEntity entity = bindingContext.getData();
        if (entity instanceof ImageEntity) {
            // Only a THUMBNAIL rendition is asked for; if none is selected, or it has no URL, the
            // view keeps its current drawable and click listener.
            final Rendition rendition = RenditionSelector.selectImageRendition((ImageEntity) entity, Rendition.RenditionSize.THUMBNAIL);
            if (rendition != null) {
                final Uri url = rendition.getUrl();
                if (url != null) {
                    // The Picasso instance comes from the binding context's view. error and placeholder both
                    // receive the ic_syvino drawable.
                    RequestCreator request = bindingContext.getView().getPicasso().load(url);
                    request.error(ResourcesUtils.getDrawable(getResources(), getContext(), DrawableIds.ic_syvino));
                    request.placeholder(ResourcesUtils.getDrawable(getResources(), getContext(), DrawableIds.ic_syvino));
                    request.into(this);
                    // The listener captures the binding context and the entity, so the callbacks
                    // are fetched from the context at click time.
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindingContext.getCallbacks().onTileClick(MediaTileView.this, entity);
                        }
                    });
                }
            }
        } else {
            // Any entity that is not an ImageEntity, including null, gets the platform play icon
            // and loses its click listener.
            setImageDrawable(ViewUtils.getDrawable(this, android.R.drawable.ic_media_play));
            setOnClickListener(null);
        }
    }

    /**
     * see Bindable#clear()
     */
    @Override
    public void clear() {
        // Only the drawable is reset; a click listener set by bind stays attached.
        setImageDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Square: when one side is 0 the other side is used, so 300 x 0 gives 300 x 300; otherwise
        // the smaller side wins, so 300 x 200 gives 200 x 200.
        if (aspectRatio == 1) {
            if (width == 0 || height == 0) {
                int size = Math.max(width, height);
                setMeasuredDimension(size, size);
            } else {
                int size = Math.min(width, height);
                setMeasuredDimension(size, size);
            }
        } else if (aspectRatio == 2) {
            // 16:9: a zero width is derived from the height, so a height of 90 gives a width of
            // 160; otherwise the height follows the width, so 320 gives 180. The int cast
            // truncates any fraction.
            if (width == 0) {
                setMeasuredDimension((int) ((double) height * 16 / 9), height);
            } else {
                setMeasuredDimension(width, (int) ((double) width * 9 / 16));
            }
        } else {
            // Any other ratio takes the spec sizes as they are, whatever the spec mode.
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Listener to handle a click on a tile.
     * @see TileClickListener#onTileClick(MediaTileView, MediaEntity) onTileClick
     */
    public interface TileClickListener {
        /**
         * Receives the tapped tile and the entity captured when bind was called.
         */
        void onTileClick(MediaTileView tileView, MediaEntity mediaEntity);
    }
}
