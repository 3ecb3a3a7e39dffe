/*
 * Builds a white profile form by hand, with five label and value rows (first name, last name,
 * handicap, motto, club) and a thin divider under each row. The constructor creates, styles and
 * adds every child. onMeasure sizes the labels first, stores the widest label width in
 * maxLabelWidth, and sizes the value views from the width that is left. onLayout then stacks the
 * rows with layoutRow and places the clear and remove buttons beside their rows. Taps on the
 * handicap and club views go to an optional ProfileFormDelegate, which gets a callback that writes
 * the picked text back through setHandicapText or setClubText.
 */
package de.syvino.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.EditTextCursorHelper;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.widget.DimmingImageView;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.user.UserEntity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProfileFormView extends ViewGroup {
    /**
     * Base spacing unit in pixels (8dp). Every gap, column offset and the row height are multiples
     * of it.
     */
    private final int padding;
    /**
     * Horizontal inner padding (14dp) of the value views, so their text starts inset from the
     * value column.
     */
    private final int editPadding;
    /**
     * Side of the square clear button, 2 * padding. It is also used as the button's corner radius,
     * which makes its background round.
     */
    private int clearIconSize;
    /**
     * Widest measured label width. onMeasure writes it and onLayout reads it to place the value
     * column, so a measure pass must come before layout.
     */
    private int maxLabelWidth;

    private final TextView firstNameLabel;
    private final EditText firstNameEdit;

    private final TextView lastNameLabel;
    private final EditText lastNameEdit;

    private final TextView handicapLabel;
    private final TextView handicapButton;
    private final DimmingImageView clearHandicapButton;

    private final TextView mottoLabel;
    private final EditText mottoEdit;

    private final TextView clubLabel;
    private final TextView addClubButton;
    private final TextView removeClubButton;

    /**
     * Five divider views, one under each row. onLayout uses them by index 0 to 4 in row order.
     */
    private final List<View> separators;
    /**
     * Divider thickness is 0.5dp but at least 1 pixel. The int cast alone would give 0 at low
     * density, for example 0.5 * 0.75 = 0.375, which truncates to 0.
     */
    private final int separatorHeight;

    /**
     * Optional receiver of taps. While it is null, the handicap and add-club taps do nothing, and
     * the clear and remove taps only reset the text.
     */
    private ProfileFormDelegate delegate;

    public ProfileFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // DP sizes
        padding = (int) ContextUtils.dipToPx(context, 8.0f);

        editPadding = (int) ContextUtils.dipToPx(context, 14.0f);

        clearIconSize = 2 * padding;

        TextView firstNameLabel = new TextView(context);
        firstNameLabel.setGravity(Gravity.CENTER_VERTICAL);
        firstNameLabel.setText(R.string.hint_first_name);
        firstNameLabel.setTextSize(13.0f);
        firstNameLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.8f));
        this.firstNameLabel = firstNameLabel;

        // Value editors have no background and a black cursor; the dividers mark the row edges
        // instead.
        EditText firstNameEdit = new EditText(context);
        firstNameEdit.setHint(R.string.hint_first_name);
        firstNameEdit.setTextSize(14.0f);
        firstNameEdit.setSingleLine();
        firstNameEdit.setTextColor(Color.BLACK);
        firstNameEdit.setHintTextColor(ContextUtils.getColor(context, R.color.textColorDark));

        firstNameEdit.setPadding(editPadding, 0, editPadding, 0);
        firstNameEdit.setBackground(null);
        EditTextCursorHelper.setCursorColor(firstNameEdit, Color.BLACK);
        this.firstNameEdit = firstNameEdit;

        TextView lastNameLabel = new TextView(context);
        lastNameLabel.setGravity(Gravity.CENTER_VERTICAL);
        lastNameLabel.setText(R.string.hint_last_name);
        lastNameLabel.setTextSize(13.0f);
        lastNameLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.8f));
        this.lastNameLabel = lastNameLabel;

        EditText lastNameEdit = new EditText(context);
        lastNameEdit.setHint(R.string.hint_last_name);
        lastNameEdit.setTextSize(14.0f);
        lastNameEdit.setSingleLine();
        lastNameEdit.setTextColor(Color.BLACK);
        lastNameEdit.setHintTextColor(ContextUtils.getColor(context, R.color.textColorDark));
        lastNameEdit.setPadding(editPadding, 0, editPadding, 0);
        lastNameEdit.setBackground(null);
        EditTextCursorHelper.setCursorColor(lastNameEdit, Color.BLACK);
        this.lastNameEdit = lastNameEdit;

        TextView handicapLabel = new TextView(context);
        handicapLabel.setGravity(Gravity.CENTER_VERTICAL);
        handicapLabel.setText(context.getString(R.string.txt_handicap));
        handicapLabel.setTextSize(13.0f);
        handicapLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.8f));
        this.handicapLabel = handicapLabel;

        TextView handicapButton = new TextView(context);
        handicapButton.setText(R.string.btn_handicap);
        handicapButton.setTextSize(14.0f);
        handicapButton.setGravity(Gravity.CENTER_VERTICAL);
        handicapButton.setTextColor(ContextUtils.getColor(context, R.color.textColorDark));
        handicapButton.setPadding(editPadding, 0, editPadding, 0);
        // A tap asks the delegate to pick a handicap; see HandicapClickListener.
        handicapButton.setOnClickListener(new HandicapClickListener(this, context));
        handicapButton.setBackground(ContextUtils.getThemeDrawable(context, R.attr.selectableItemBackground));
        this.handicapButton = handicapButton;

        DimmingImageView clearButton = new DimmingImageView(context, null, 0, 6, null);
        clearButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        clearButton.setImageResource(R.drawable.ic_clear);
        clearButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        GradientDrawable clearBackground = new GradientDrawable();
        clearBackground.setColor(ContextUtils.getColor(context, R.color.textColorMedium));
        clearBackground.setCornerRadius(clearIconSize);
        clearButton.setBackground(clearBackground);
        // Hidden until setHandicapText receives a non-null value.
        clearButton.setVisibility(View.GONE);
        // Tells the delegate first, then resets the handicap to its placeholder whether or not a
        // delegate is set.
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (getDelegate() != null) {
                    ProfileFormDelegate delegate = getDelegate();
                    delegate.onHandicapClear(it);
                }
                setHandicapText(null);
            }
        });
        this.clearHandicapButton = clearButton;

        TextView mottoLabel = new TextView(context);
        mottoLabel.setGravity(Gravity.CENTER_VERTICAL);
        mottoLabel.setText(R.string.hint_slogan);
        mottoLabel.setTextSize(13.0f);
        mottoLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.8f));
        this.mottoLabel = mottoLabel;

        EditText mottoEdit = new EditText(context);
        mottoEdit.setHint(R.string.hint_slogan);
        mottoEdit.setTextSize(14.0f);
        mottoEdit.setSingleLine();
        mottoEdit.setTextColor(Color.BLACK);
        mottoEdit.setHintTextColor(ContextUtils.getColor(context, R.color.textColorDark));
        mottoEdit.setPadding(editPadding, 0, editPadding, 0);
        mottoEdit.setBackground(null);
        EditTextCursorHelper.setCursorColor(mottoEdit, Color.BLACK);
        this.mottoEdit = mottoEdit;

        TextView clubLabel = new TextView(context);
        clubLabel.setGravity(Gravity.CENTER_VERTICAL);
        clubLabel.setText(R.string.txt_my_club);
        clubLabel.setTextSize(13.0f);
        clubLabel.setTextColor(ContextUtils.getColorWithAlpha(context, android.R.color.black, 0.8f));
        this.clubLabel = clubLabel;

        TextView addClubButton = new TextView(context);
        addClubButton.setText(R.string.btn_add);
        addClubButton.setTextSize(14.0f);
        addClubButton.setGravity(Gravity.CENTER_VERTICAL);
        addClubButton.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        addClubButton.setPadding(editPadding, 0, editPadding, 0);
        addClubButton.setOnClickListener(new AddClubClickListener(this, context));
        addClubButton.setBackground(ContextUtils.getThemeDrawable(context, R.attr.selectableItemBackground));
        this.addClubButton = addClubButton;

        TextView removeClubButton = new TextView(context);
        removeClubButton.setText(R.string.btn_remove);
        removeClubButton.setTextSize(11.0f);
        // Shown only while a club name is set; see setClubText.
        removeClubButton.setVisibility(View.GONE);
        removeClubButton.setTextColor(ContextUtils.getColor(context, R.color.darkGreen));
        GradientDrawable removeBackground = new GradientDrawable();
        removeBackground.setStroke((int) ContextUtils.dipToPx(context, 1f), ContextUtils.getColor(context, R.color.darkGreen));
        removeBackground.setCornerRadius(ContextUtils.dipToPx(context, 4f));
        removeClubButton.setBackground(removeBackground);
        // Tells the delegate, if any, then resets the club row to its add label.
        removeClubButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (getDelegate() != null) {
                    ProfileFormDelegate delegate = getDelegate();
                    delegate.onClubClear(it);
                }
                setClubText(null);
            }
        });
        removeClubButton.setGravity(Gravity.CENTER);
        removeClubButton.setPadding(
                (int) ContextUtils.dipToPx(context, 6f), (int) ContextUtils.dipToPx(context, 4f),
                (int) ContextUtils.dipToPx(context, 6f), (int) ContextUtils.dipToPx(context, 4f)
        );
        this.removeClubButton = removeClubButton;


        // Five plain views tinted with the separator color act as dividers. The count must match
        // the five separators.get calls in onLayout.
        Iterable input = CollectionsKt.listOf(
                new View[]{new View(context), new View(context), new View(context), new View(context), new View(context)}
        );
        List<View> separators = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(input, 10));
        Iterator iterator = input.iterator();

        while (iterator.hasNext()) {
            final View it = (View) iterator.next();
            it.setBackgroundColor(ContextUtils.getColor(context, R.color.seperatorColor));
            separators.add(it);
        }

        this.separators = separators;
        separatorHeight = Math.max(1, (int) ContextUtils.dipToPx(context, 0.5f));

        // Children are added once here and never removed. Separators are added last, so they draw
        // over the row edges they straddle.
        this.addView(this.firstNameEdit);
        this.addView(this.firstNameLabel);
        this.addView(this.lastNameLabel);
        this.addView(this.lastNameEdit);
        this.addView(this.handicapLabel);
        this.addView(this.handicapButton);
        this.addView(this.clearHandicapButton);
        this.addView(this.mottoLabel);
        this.addView(this.mottoEdit);
        this.addView(this.clubLabel);
        this.addView(this.addClubButton);
        this.addView(this.removeClubButton);
        Iterator<View> separatorIterator = this.separators.iterator();

        while (separatorIterator.hasNext()) {
            View it = separatorIterator.next();
            this.addView(it);
        }

        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * Bit 2 of mask swaps attrs for null and bit 4 swaps defStyleAttr for 0; marker only selects
     * this overload.
     */
    public ProfileFormView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Places the label at labelLeft and the edit at editLeft from top, centering the shorter view
     * vertically against the taller one. It returns the taller height so the caller can advance to
     * the next row. For example, a 40px label beside a 144px edit is placed at top + 52.
     */
    public final int layoutRow(View label, View edit, int top, int labelLeft, int editLeft) {
        int value;
        if (label.getMeasuredHeight() > edit.getMeasuredHeight()) {
            ViewUtils.layoutAt(label, labelLeft, top);
            ViewUtils.layoutAt(edit, editLeft, top + (label.getMeasuredHeight() - edit.getMeasuredHeight()) / 2);
            value = label.getMeasuredHeight();
        } else {
            ViewUtils.layoutAt(edit, editLeft, top);
            ViewUtils.layoutAt(label, labelLeft, top + (edit.getMeasuredHeight() - label.getMeasuredHeight()) / 2);
            value = edit.getMeasuredHeight();
        }
        return value;
    }

    /**
     * Copies a user's fields into the form. A null motto becomes an empty string, and a missing
     * club clears the club row. The handicap goes through setHandicapText, so a null handicap
     * shows the placeholder and hides the clear button.
     */
    public final void bindUser(UserEntity user) {
        this.firstNameEdit.setText(user.getFirstname(), TextView.BufferType.EDITABLE);
        EditText firstNameEdit = this.firstNameEdit;
        // Moves the cursor to the end of the first name.
        firstNameEdit.setSelection(firstNameEdit.getText().length());
        this.lastNameEdit.setText(user.getLastname(), TextView.BufferType.EDITABLE);
        String handicap = user.getHandicap();
        this.setHandicapText(handicap);
        EditText mottoEdit = this.mottoEdit;
        String motto = user.getMotto();
        if (motto == null) {
            motto = "";
        }

        mottoEdit.setText(motto, TextView.BufferType.EDITABLE);
        GolfClubEntity club = user.getMyGolfClub();
        String clubName;
        if (club != null) {
            clubName = club.getName();
        } else {
            clubName = null;
        }

        this.setClubText(clubName);
    }

    /**
     * Null restores the placeholder string in the dark hint color and hides the clear button. Any
     * other text is shown in black with the clear button visible. Both the delegate callback and
     * the clear button come through here.
     */
    public final void setHandicapText(String text) {
        if (text == null) {
            this.handicapButton.setText(R.string.btn_handicap);
            this.handicapButton.setTextColor(ContextUtils.getColor(getContext(), R.color.textColorDark));
            this.clearHandicapButton.setVisibility(GONE);
        } else {
            this.handicapButton.setText(text);
            this.handicapButton.setTextColor(Color.BLACK);
            this.clearHandicapButton.setVisibility(VISIBLE);
        }

    }

    /**
     * Null shows the add label and hides the remove button; a name replaces the add label and
     * shows the remove button. The remove button's visibility also decides how much width
     * onMeasure gives the add-club view.
     */
    public final void setClubText(String text) {
        if (text == null) {
            this.addClubButton.setText(R.string.btn_add);
            this.removeClubButton.setVisibility(GONE);
        } else {
            this.addClubButton.setText(text);
            this.removeClubButton.setVisibility(VISIBLE);
        }

    }

    public final ProfileFormView.ProfileFormDelegate getDelegate() {
        return this.delegate;
    }

    public final EditText getFirstNameEditText() {
        return this.firstNameEdit;
    }

    public final TextView getHandicapButton() {
        return this.handicapButton;
    }

    public final EditText getLastNameEditText() {
        return this.lastNameEdit;
    }

    public final EditText getMottoEditText() {
        return this.mottoEdit;
    }

    public final void setDelegate(ProfileFormView.ProfileFormDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Positions children from the sizes set in onMeasure and ignores the passed bounds. Labels
     * start at column_1 = 2 * padding and values at column_2 = maxLabelWidth + 4 * padding. With
     * padding 24 and maxLabelWidth 200 these are 48 and 296, and a 760px edit then ends at 1056,
     * one padding short of a 1080 width.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int column_1 = this.padding * 2;
        int column_2 = this.maxLabelWidth + this.padding * 2 + column_1;
        // The first row starts one padding below the top; after each row, nextTop holds that row's
        // bottom edge.
        int nextTop = this.padding + this.layoutRow(this.firstNameLabel, this.firstNameEdit, this.padding, column_1, column_2);
        // Each divider is centered on the boundary below its row and starts at x = 2 * padding.
        ViewUtils.layoutAt(separators.get(0), this.padding * 2, nextTop - this.separatorHeight / 2);
        nextTop += this.layoutRow(this.lastNameLabel, this.lastNameEdit, nextTop, column_1, column_2);
        ViewUtils.layoutAt(separators.get(1), this.padding * 2, nextTop - this.separatorHeight / 2);
        nextTop += this.layoutRow(this.handicapLabel, this.handicapButton, nextTop, column_1, column_2);
        ViewUtils.layoutAt(separators.get(2), this.padding * 2, nextTop - this.separatorHeight / 2);
        nextTop += this.layoutRow(this.mottoLabel, this.mottoEdit, nextTop, column_1, column_2);
        ViewUtils.layoutAt(separators.get(3), this.padding * 2, nextTop - this.separatorHeight / 2);
        nextTop += this.layoutRow(this.clubLabel, this.addClubButton, nextTop, column_1, column_2);
        ViewUtils.layoutAt(separators.get(4), this.padding * 2, nextTop - this.separatorHeight / 2);
        // The clear button is centered vertically on the handicap view and sits 2 * padding to its
        // right. This reads getTop and getRight, so the handicap view must already be laid out
        // above.
        int clearButtonTop = this.handicapButton.getTop() + (this.handicapButton.getMeasuredHeight() - this.clearHandicapButton.getMeasuredHeight()) / 2;
        int clearButtonLeft = this.handicapButton.getRight() + this.padding * 2;
        ViewUtils.layoutAt(this.clearHandicapButton, clearButtonLeft, clearButtonTop);
        // Places the remove button the same way next to the add-club view. When the button is
        // gone, it was measured as 0 by 0.
        int removeClubButtonTop = this.addClubButton.getTop() + (this.addClubButton.getMeasuredHeight() - this.removeClubButton.getMeasuredHeight()) / 2;
        int removeClubButtonLeft = this.addClubButton.getRight() + this.padding * 2;
        ViewUtils.layoutAt(this.removeClubButton, removeClubButtonLeft, removeClubButtonTop);
    }

    /**
     * Measures the labels first, then derives the value widths from the widest label. Example with
     * width 1080 and padding 24: labels may use at most (1080 - 72) / 3 = 336, rows are 6 * 24 =
     * 144 high, and a widest label of 200 leaves editWidth = 1080 - 72 - 200 - 48 = 760.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);


        int labelWidth = (width - this.padding * 3) / 3;

        // Every row is forced to 6 * padding tall, for both labels and values.
        int rowHeightSpec = 6 * this.padding;
        firstNameLabel.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        lastNameLabel.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        handicapLabel.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        mottoLabel.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        clubLabel.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));

        // the widest label decides where the edit column starts
        Iterable labelWidths = CollectionsKt.listOf(new Integer[]{firstNameLabel.getMeasuredWidth(), lastNameLabel.getMeasuredWidth(), handicapLabel.getMeasuredWidth(), mottoLabel.getMeasuredWidth(), clubLabel.getMeasuredWidth()});
        Iterator iterator = labelWidths.iterator();
        Object max;
        if (!iterator.hasNext()) {
            max = null;
        } else {
            max = iterator.next();
            if (iterator.hasNext()) {
                int maxValue = (Integer) max;

                do {
                    Object e = iterator.next();
                    int value = (Integer) e;
                    if (maxValue < value) {
                        max = e;
                        maxValue = value;
                    }
                } while (iterator.hasNext());
            }
        }

        // The list always holds five entries, so the zero fallback is only reached by the generic
        // max search on an empty list.
        Integer maxWidth = (Integer) max;
        if (maxWidth != null) {
            maxLabelWidth = maxWidth;
        } else {
            maxLabelWidth = 0;
        }

        int editWidth = width - this.padding * 3 - this.maxLabelWidth - this.padding * 2;
        firstNameEdit.measure(MeasureSpec.makeMeasureSpec(editWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        lastNameEdit.measure(MeasureSpec.makeMeasureSpec(editWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        mottoEdit.measure(MeasureSpec.makeMeasureSpec(editWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        clearHandicapButton.measure(MeasureSpec.makeMeasureSpec(clearIconSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(clearIconSize, MeasureSpec.EXACTLY));
        // The handicap view gives up room for the clear icon plus 4 * padding. With the numbers
        // above it gets 760 - 48 - 96 = 616, and the icon then sits between 960 and 1008.
        handicapButton.measure(MeasureSpec.makeMeasureSpec(editWidth - clearIconSize - this.padding * 4, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        int addInset;
        // A visible remove button may take up to half of editWidth, and it and its 3 * padding gap
        // come off the add-club view. When gone, it is measured as 0 by 0 and the add-club view
        // gets the full editWidth.
        if (removeClubButton.getVisibility() == View.VISIBLE) {
            removeClubButton.measure(MeasureSpec.makeMeasureSpec(editWidth / 2, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            addInset = padding + padding * 2;
        } else {
            removeClubButton.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            addInset = 0;
        }
        addClubButton.measure(MeasureSpec.makeMeasureSpec(editWidth - removeClubButton.getMeasuredWidth() - addInset, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rowHeightSpec, MeasureSpec.EXACTLY));
        iterator = this.separators.iterator();

        while (iterator.hasNext()) {
            View sep = (View) iterator.next();
            // Dividers are width - 2 * padding wide and start at 2 * padding in onLayout, so they
            // reach the right edge.
            sep.measure(MeasureSpec.makeMeasureSpec(width - this.padding * 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.separatorHeight, MeasureSpec.EXACTLY));
        }

        // The final height is the larger of the summed rows and padding and the size from the
        // incoming height spec. The width is always the spec's size.
        heightMeasureSpec = Math.max(this.padding + Math.max(this.firstNameEdit.getMeasuredHeight(), this.firstNameLabel.getMeasuredHeight()) + this.padding * 3 + Math.max(this.firstNameEdit.getMeasuredHeight(), this.lastNameLabel.getMeasuredHeight()) + Math.max(this.lastNameEdit.getMeasuredHeight(), this.firstNameLabel.getMeasuredHeight()) + Math.max(this.handicapButton.getMeasuredHeight(), this.handicapLabel.getMeasuredHeight()) + Math.max(this.addClubButton.getMeasuredHeight(), this.clubLabel.getMeasuredHeight()) + this.padding * 3, height);
        this.setMeasuredDimension(width, heightMeasureSpec);
    }

    /**
     * Forwards a handicap tap to the delegate together with a callback that writes the chosen
     * value into the form. Without a delegate, the tap is ignored.
     */
    final class HandicapClickListener implements OnClickListener {
        final ProfileFormView formView;

        @Override
        public final void onClick(View it) {
            if (this.formView.getDelegate() != null) {
                ProfileFormView.ProfileFormDelegate delegate = this.formView.getDelegate();
                delegate.onHandicapClick(it, new HandicapPickCallback(this));
            }

        }

        HandicapClickListener(ProfileFormView formView, Context context) {
            this.formView = formView;
        }

        /**
         * Calls setHandicapText with the picked value; null restores the placeholder.
         */
        final class HandicapPickCallback extends Lambda<Unit> implements Function1<String, Unit> {
            final HandicapClickListener clickListener;

            @Override
            public final Unit invoke(String handicap) {
                this.clickListener.formView.setHandicapText(handicap);
                return Unit.INSTANCE;
            }

            HandicapPickCallback(HandicapClickListener invoke) {
                super(1);
                this.clickListener = invoke;
            }
        }
    }

    /**
     * Forwards an add-club tap to the delegate with a callback for the chosen club name. Without a
     * delegate, the tap is ignored.
     */
    final class AddClubClickListener implements OnClickListener {
        final ProfileFormView formView;

        @Override
        public final void onClick(View it) {
            if (this.formView.getDelegate() != null) {
                ProfileFormView.ProfileFormDelegate delegate = this.formView.getDelegate();
                delegate.onAddClubClick(it, new ClubPickCallback(this));
            }

        }

        AddClubClickListener(ProfileFormView formView, Context context) {
            this.formView = formView;
        }

        /**
         * Passes the picked club name to setClubText; null clears the club row.
         */
        final class ClubPickCallback extends Lambda<Unit> implements Function1<String, Unit> {
            final AddClubClickListener clickListener;

            @Override
            public final Unit invoke(String club) {
                this.clickListener.formView.setClubText(club);
                return Unit.INSTANCE;
            }

            ClubPickCallback(AddClubClickListener invoke) {
                super(1);
                this.clickListener = invoke;
            }
        }
    }

    /**
     * The click methods get a callback for reporting the picked text. The clear methods are called
     * before the form resets its own text.
     */
    public interface ProfileFormDelegate {
        void onHandicapClick(View view, Function1<? super String, Unit> callback);

        void onHandicapClear(View view);

        void onClubClear(View view);

        void onAddClubClick(View view, Function1<? super String, Unit> callback);
    }
}
