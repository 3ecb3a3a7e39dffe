/*
 * Draws one AWGC tournament as a fixed vertical stack: a square rounded image, then the date row,
 * the name row and a join button, each centred horizontally. bind copies the tournament's fields
 * into the child views, starts the image load through the host's Picasso instance and routes taps
 * on the whole view and on the button to the same TournamentClickListener. onMeasure fixes the
 * size of each child from the two keyline dimensions, and onLayout then places them top to bottom
 * using those measured sizes. Listeners can find out which tournament was tapped through
 * getTournamentData.
 */
package de.syvino.app.cat.base.ui.widget.awgc;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.RequestCreator;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.JoinButton;
import de.syvino.app.data.api.syvino.main.moshi.flat.awgc.AWGCTournament;
import de.syvino.app.drawable3.DimenRes;
import de.syvino.app.drawable3.DrawableIds;
import de.syvino.app.ui.transform.RoundedTransformation;

// Shows one AWGC tournament: image, date, name and a join button, stacked and centred.
public final class AwgcTournamentView extends ViewGroup implements Bindable {
    private final JoinButton button;
    private final TextView dateView;
    private final ImageView imageView;
    /**
     * Used as the spacing unit between rows and as the horizontal margin taken off the text width.
     */
    private final int keyline1Px;
    /**
     * The side length of the square image.
     */
    private final int keyline4Px;
    private final TextView nameView;
    /**
     * Set by bind; null until the first bind.
     */
    private AWGCTournament tournamentData;

    /**
     * The binding context's callbacks object must implement this, or a tap throws a
     * ClassCastException.
     */
    public interface TournamentClickListener {
        void onTournamentClick(AwgcTournamentView awgcTournamentView);
    }

    public AwgcTournamentView(Context context) {
        super(context);
        this.keyline1Px = getResources().getDimensionPixelSize(DimenRes.material_keyline_1);
        this.keyline4Px = getResources().getDimensionPixelSize(DimenRes.material_keyline_4);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView = imageView;
        this.button = new JoinButton(context);
        TextView textView = new TextView(context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Min and max lines are both one, so the date row keeps the same height whether or not it
        // has text.
        textView.setMaxLines(1);
        textView.setMinLines(1);
        textView.setTextSize(14.0f);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(ContextUtils.getColor(context, android.R.color.white));
        // White text with a one-pixel black shadow offset downwards.
        textView.setShadowLayer(1.0f, 0.0f, 1.0f, ContextUtils.getColor(context, android.R.color.black));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.dateView = textView;
        TextView textView2 = new TextView(context);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(2);
        // Min and max lines are both two, so every name row is two lines tall and longer names are
        // cut with an ellipsis.
        textView2.setMinLines(2);
        textView2.setTextSize(14.0f);
        textView2.setTextColor(ContextUtils.getColor(context, android.R.color.white));
        textView2.setShadowLayer(1.0f, 0.0f, 1.0f, ContextUtils.getColor(context, android.R.color.black));
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        this.nameView = textView2;
        // The order of addView only sets drawing order; onLayout positions each child on its own.
        addView(this.imageView);
        addView(this.nameView);
        addView(this.dateView);
        addView(this.button);
    }

    @Override
    public void bind(Bindable.BindingContext bindingContext) {
        // The bound data must be an AWGCTournament; any other type fails the cast here.
        this.tournamentData = (AWGCTournament) bindingContext.getData();
        this.nameView.setText(((AWGCTournament) bindingContext.getData()).getName());
        this.dateView.setText(((AWGCTournament) bindingContext.getData()).getStartDate());
        String imageUrl = ((AWGCTournament) bindingContext.getData()).getImageUrl();
        // With no URL, the pending Picasso request for this image view is cancelled, so an earlier
        // load for a reused view cannot replace the fallback drawable set below.
        if (imageUrl != null) {
            RequestCreator requestCreator = bindingContext.getView().getPicasso().load(imageUrl);
            // The same drawable serves as placeholder and as error image.
            requestCreator.error(DrawableIds.img_green);
            requestCreator.placeholder(DrawableIds.img_green);
            requestCreator.transform(new RoundedTransformation());
            requestCreator.into(this.imageView);
        } else {
            bindingContext.getView().getPicasso().cancelRequest(this.imageView);
            this.imageView.setImageDrawable(getContext().getDrawable(DrawableIds.img_green));
        }
        // A new listener is set on each bind, so taps always report the current binding's
        // callbacks.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((AwgcTournamentView.TournamentClickListener) bindingContext.getCallbacks()).onTournamentClick(AwgcTournamentView.this);
            }
        });
        this.button.setup(new JoinButton.JoinListener() {
            @Override
            public void onJoin() {
                ((AwgcTournamentView.TournamentClickListener) bindingContext.getCallbacks()).onTournamentClick(AwgcTournamentView.this);
            }
        });
        // New text can change the measured heights, so a fresh measure and layout pass is
        // requested.
        requestLayout();
    }

    @Override
    public void clear() {
    }

    public final AWGCTournament getTournamentData() {
        return this.tournamentData;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child is centred: with a width of 400 and an image of 120, the left edge is (400 -
        // 120) / 2 = 140.
        int imageLeft = (getMeasuredWidth() - this.imageView.getMeasuredWidth()) / 2;
        int keyline = this.keyline1Px;
        // The image starts two keylines below the top.
        int imageTop = keyline * 2;
        this.imageView.layout(imageLeft, imageTop, this.imageView.getMeasuredWidth() + imageLeft, this.imageView.getMeasuredHeight() + imageTop);
        // The date goes one keyline under the image, the name one keyline under the date and the
        // button one keyline under the name.
        int dateTop = imageTop + this.imageView.getMeasuredHeight() + keyline;
        int dateLeft = (getMeasuredWidth() - this.dateView.getMeasuredWidth()) / 2;
        this.dateView.layout(dateLeft, dateTop, this.dateView.getMeasuredWidth() + dateLeft, this.dateView.getMeasuredHeight() + dateTop);
        int nameTop = dateTop + this.dateView.getMeasuredHeight() + keyline;
        int nameLeft = (getMeasuredWidth() - this.nameView.getMeasuredWidth()) / 2;
        this.nameView.layout(nameLeft, nameTop, this.nameView.getMeasuredWidth() + nameLeft, this.nameView.getMeasuredHeight() + nameTop);
        int buttonTop = nameTop + this.nameView.getMeasuredHeight() + keyline;
        int buttonLeft = (getMeasuredWidth() - this.button.getMeasuredWidth()) / 2;
        this.button.layout(buttonLeft, buttonTop, this.button.getMeasuredWidth() + buttonLeft, this.button.getMeasuredHeight() + buttonTop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, whatever its mode, so the view always takes the
        // full width it is offered.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // The image is a square with keyline4 sides.
        this.imageView.measure(View.MeasureSpec.makeMeasureSpec(this.keyline4Px, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.keyline4Px, View.MeasureSpec.EXACTLY));
        // Text rows are one keyline narrower than the view: with a width of 400 and a keyline of
        // 16 they are 384 wide, which leaves 8 on each side once centred.
        int childWidth = size - this.keyline1Px;
        int imageSize = this.keyline4Px;
        int keyline = this.keyline1Px;
        int heightWithDate = imageSize + (keyline * 2) + keyline + (keyline / 2) + this.dateView.getMeasuredHeight() + (keyline * 2);
        // An unspecified height lets each text view pick its own height, which its fixed line
        // counts keep constant.
        this.dateView.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.nameView.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int heightWithName = heightWithDate + this.keyline1Px + (this.keyline1Px / 2) + this.nameView.getMeasuredHeight();
        // The button is no wider than the text rows.
        this.button.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height adds the button's measured height, plus one and a half keylines, to the
        // running total.
        setMeasuredDimension(size, heightWithName + this.keyline1Px + (this.keyline1Px / 2) + this.button.getMeasuredHeight());
    }
}
