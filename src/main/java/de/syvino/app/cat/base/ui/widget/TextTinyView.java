/*
 * Shows a single string centred on a media-coloured background, with an optional fixed aspect
 * ratio read from the aspect_ratio attribute. The constructor creates the text child and reads the
 * attribute once. bind and clear only set the text, while onMeasure sizes both this view and its
 * child from the ratio.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.syvino.app.android.ViewUtils;
import de.syvino.app.resources.R;

/**
 * A view with subject text
 */
public final class TextTinyView extends FrameLayout implements Bindable<String, Object> {

    public TextTinyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TextView textView = new TextView(context, null, 0, R.style.AppTheme_Tile_TextTiny);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);

        addView(textView);
        this.textView = textView;

        setBackgroundColor(ViewUtils.getColor(this, R.color.media_background));

        // Stays 0, meaning no ratio is enforced, when the attribute is absent or in the layout
        // editor, where attributes are not read.
        int aspectRatio_value = 0;
        if (!isInEditMode()) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextTinyView);
            int N = a.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = a.getIndex(i);
                switch (attr) {
                    case R.styleable.TextTinyView_aspect_ratio:
                        aspectRatio_value = a.getInteger(attr, 0);
                        break;
                }
            }
            a.recycle();
        }
        aspectRatio = aspectRatio_value;
    }

    public TextTinyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void bind(Bindable.BindingContext<? extends String, ?> bindingContext) {
        textView.setText(bindingContext.getData());
    }

    @Override
    public void clear() {
        textView.setText(null);
    }


    private final TextView textView;

    private final int aspectRatio;

    /**
     * Only the sizes of the specs are used; their modes are ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        switch (aspectRatio) {
            // Square: the smaller side when both sizes are non-zero, else the larger one. Example:
            // 300 by 200 gives 200 by 200; 0 by 200 gives 200 by 200.
            case 1:
                if (width != 0 && height != 0) {
                    width = Math.min(width, height);
                } else {
                    width = Math.max(width, height);
                }
                height = width;
                break;
            // 16:9: a zero width is derived from the height, otherwise the height from the width.
            // Example: width 320 gives height 180; width 0 and height 90 give width 160.
            case 2:
                if (width == 0) {
                    width = (int) (height * (double) (16) / 9);
                } else {
                    height = (int) (width * (double) (9) / 16);
                }
                break;
        }

        // The child is forced to exactly the computed size, so the centred text is centred in the
        // whole area.
        textView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        setMeasuredDimension(width, height);
    }
}
