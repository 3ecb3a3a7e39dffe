/*
 * A tile that shows a tag's icon across its whole area, with the label on a translucent strip
 * along the bottom edge. The constructor builds both children in code. bind sets the label, loads
 * the icon through the Picasso instance from the binding context's view, and installs a click
 * listener. onMeasure sizes the image to the full tile and the label to the full width at its
 * natural height; onLayout pins the image to the top-left and the label to the bottom.
 */
package de.syvino.app.explore.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.RequestCreator;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.core.ColorIds;
import de.syvino.app.core.DrawableIds;
import de.syvino.app.data.entity.tag.TagEntity;

public final class TagItemView extends ViewGroup implements Bindable<TagEntity, TagItemView.OnTagClickListener> {

    public interface OnTagClickListener {

        void onTagClick(TagItemView view, TagEntity tag);
    }

    private final ImageView image;
    private final TextView label;

    public TagItemView(Context context) {
        super(context);
        ImageView image = new ImageView(context);
        // CENTER_CROP lets the icon fill the tile whatever its aspect ratio, trimming the excess.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image = image;
        TextView label = new TextView(context);
        label.setBackgroundColor(ContextUtils.getColor(context, ColorIds.primary80alpha));
        // Labels longer than two lines are cut off with an ellipsis at the end.
        label.setMaxLines(2);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setTextColor(ContextUtils.getColor(context, android.R.color.white));
        label.setGravity(Gravity.CENTER);
        label.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        label.setTextSize(12f);
        label.setPadding(8, 8, 8, 8);
        this.label = label;
        addView(image);
        addView(label);
        setClickable(true);
    }

    @Override
    public void bind(BindingContext<? extends TagEntity, ? extends OnTagClickListener> bindingContext) {
        label.setText(bindingContext.getData().getLabel());
        Uri uri = ((TagEntity) bindingContext.getData()).getIconUrl();
        if (uri != null) {
            // The same drawable serves as the placeholder while loading and as the fallback when
            // loading fails.
            RequestCreator request = bindingContext.getView().getPicasso().load(uri);
            request.error(DrawableIds.img_green);
            request.placeholder(DrawableIds.img_green);
            request.into(image);
        } else {
            // Cancels any Picasso load still pending for this ImageView from an earlier bind, so
            // it cannot overwrite the fallback image set next.
            bindingContext.getView().getPicasso().cancelRequest(image);
            image.setImageDrawable(getContext().getDrawable(DrawableIds.img_green));
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Data and callbacks are read from the binding context when the click happens, not
                // when bind runs.
                bindingContext.getCallbacks().onTagClick(TagItemView.this, bindingContext.getData());
            }
        });
        // A new label may wrap to a different number of lines, which changes the label's height
        // and so the strip's position.
        requestLayout();
    }

    /**
     * Nothing is reset here; the label and image keep their last contents until the next bind.
     */
    @Override
    public void clear() {
    }

    @Override
    protected void onLayout(boolean changed, int l_2, int t_2, int r_2, int b_2) {
        // Example: in a 200 by 200 tile whose label measures 40 pixels high, the image spans
        // 0..200 and the label 160..200, overlapping the image's bottom.
        image.layout(0, 0, image.getMeasuredWidth(), image.getMeasuredHeight());
        int bottom = getMeasuredHeight();
        label.layout(0, bottom - label.getMeasuredHeight(), label.getMeasuredWidth(), bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measurement sets this view's size from the parent's specs, and the children
        // are then measured against that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        image.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        // An unspecified height lets the label take as many lines as it needs, up to its two-line
        // maximum.
        label.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public final int getLineCount() {
        // Reports 1 when the tile is invisible or gone, instead of the label's own line count.
        return getVisibility() == VISIBLE ? label.getLineCount() : 1;
    }

    public final void setMinLines(int min) {
        label.setMinLines(min);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Gives pressed feedback by drawing the whole tile at half opacity while it is pressed.
        setAlpha(pressed ? 0.5f : 1.0f);
        super.setPressed(pressed);
    }
}
