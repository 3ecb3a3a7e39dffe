/*
 * Shows a golf club's address and contact details as a stack of white, clickable text lines over a
 * green gradient backdrop, with each tap forwarded to a ContactActionListener. bind removes the
 * lines and dividers of the previous binding. It then adds a line for a non-blank address and one
 * each for a non-null email, phone and website, in that order, followed by the dividers. onMeasure
 * gives every line the same width and sums their heights, and onLayout stacks them in the same
 * order, so both rely on textViews and dividers as bind left them. The header view is added first,
 * so it is drawn beneath every line.
 */
package de.syvino.app.golfclub.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.syvino.app.android.ContextUtils;
import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.drawable3.ColorIds;
import de.syvino.app.data.entity.ContactInfo;
import de.syvino.app.data.entity.PostalAddress;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.ui.common.TypefaceStyle;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

/**
 * Shows the address and contact details of a golf club as clickable lines on a gradient background.
 */
public final class ContactInfoView extends ViewGroup implements Bindable<GolfClubEntity, ContactInfoView.ContactActionListener> {

    /**
     * Receives taps on the lines; the address callback gets the joined address text, while the
     * other three get the whole ContactInfo.
     */
    public interface ContactActionListener {
        void onPhoneClick(View view, ContactInfo contactInfo);

        void onWebsiteClick(View view, ContactInfo contactInfo);

        void onAddressClick(View view, String address);

        void onEmailClick(View view, ContactInfo contactInfo);
    }

    /**
     * Holds 8dp converted to pixels once; every inset, line padding and divider offset below is a
     * multiple or fraction of this unit.
     */
    private final int padding;

    /**
     * Measured to the view's full width and height, this acts as the gradient background behind
     * all lines.
     */
    private final View headerView;

    /**
     * Kept in add order (address, email, phone, website); the list is replaced, never mutated,
     * since CollectionsKt.plus returns a new list.
     */
    private List<? extends TextView> textViews;
    /**
     * Holds textViews.size() - 2 views once bind adds more than one line; onLayout reads it by
     * line index minus one.
     */
    private List<? extends View> dividers;

    public ContactInfoView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public ContactInfoView(final Context context, AttributeSet set, int i) {
        super(context, set, i);

        padding = (int) ContextUtils.dipToPx(context, 8);
        headerView = new View(context);
        headerView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                ContextUtils.getColor(context, ColorIds.lightGreen),
                ContextUtils.getColor(context, ColorIds.darkGreen)
        }));
        // Added before any line, so it sits at child index 0 and is drawn under them.
        addView(headerView);
        textViews = CollectionsKt.emptyList();
        dividers = CollectionsKt.emptyList();
    }

    /**
     * Builds a line with one padding unit above and below, text colour -1 (opaque white as an ARGB
     * int) at 12sp, then attaches it as a child and appends it to textViews; callers restyle the
     * returned view and attach its click handling.
     */
    private TextView addTextLine(String str) {
        TextView textView = new TextView(getContext());
        textView.setPadding(0, this.padding, 0, this.padding);
        textView.setTextColor(-1);
        textView.setTextSize(12.0f);
        textView.setText(str);
        addView(textView);
        textViews = CollectionsKt.plus(textViews, textView);
        return textView;
    }

    /**
     * Does nothing; old lines are removed at the start of the next bind instead.
     */
    @Override
    public final void clear() {
    }

    @Override
    public final void bind(final Bindable.BindingContext<? extends GolfClubEntity, ? extends ContactActionListener> bindingContext) {
        // Either part may be null, and a null part adds no lines.
        PostalAddress address = bindingContext.getData().getAddress();
        final ContactInfo contactInfo = bindingContext.getData().getContactInfo();
        // Removes the previous binding's children before adding new ones, so rebinding never
        // stacks lines; the header view stays.
        for (TextView removeView : textViews) {
            removeView(removeView);
        }
        textViews = CollectionsKt.emptyList();
        for (View removeView2 : dividers) {
            removeView(removeView2);
        }
        dividers = CollectionsKt.emptyList();

        if (address != null) {
            // Joins the non-empty address parts with single spaces
            final StringBuilder addressBuilder = new StringBuilder();
            int length2 = addressBuilder.length();
            addressBuilder.append(address.getStreet() != null ? address.getStreet() : "");
            if (length2 != addressBuilder.length()) {
                length2 = addressBuilder.length();
                addressBuilder.append(" ");
            }
            addressBuilder.append(address.getPostalCode() != null ? address.getPostalCode() : "");
            if (length2 != addressBuilder.length()) {
                length2 = addressBuilder.length();
                addressBuilder.append(" ");
            }
            addressBuilder.append(address.getCity() != null ? address.getCity() : "");
            if (length2 != addressBuilder.length()) {
                length2 = addressBuilder.length();
                addressBuilder.append(" ");
            }
            addressBuilder.append(address.getState() != null ? address.getState() : "");
            if (length2 != addressBuilder.length()) {
                addressBuilder.append(" ");
            }

            addressBuilder.append(address.getCountry() != null ? address.getCountry() : "");

            // When every address part is null or empty, the builder stays empty and no address
            // line is added.
            if (!StringsKt.isBlank(addressBuilder)) {
                TextView addTextLine = addTextLine(addressBuilder.toString());
                int count = this.padding;
                // Top padding is half a unit and bottom padding one and a half units; for example,
                // a unit of 24px gives 12px above and 36px below.
                addTextLine.setPadding(0, count / 2, 0, count + (count / 2));
                addTextLine.setTypeface(TypefaceStyle.MEDIUM.createTypeFace());
                addTextLine.setTextSize(13.0f);
                addTextLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The listener is read at click time from the binding context captured by
                        // this closure.
                        ContactActionListener listener = (ContactActionListener) bindingContext.getCallbacks();
                        String addressStr = addressBuilder.toString();
                        // This callback receives the tapped TextView, whereas the email, phone and
                        // website callbacks receive the whole ContactInfoView.
                        listener.onAddressClick(view, addressStr);
                    }
                });
            }
        }
        if (contactInfo != null) {
            // A null field skips its line, but an empty string still adds an empty, clickable
            // line.
            if (contactInfo.getEmail() != null) {
                TextView addTextLine2 = addTextLine(contactInfo.getEmail());
                addTextLine2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ((ContactActionListener) bindingContext.getCallbacks()).onEmailClick(ContactInfoView.this, contactInfo);
                    }
                });
            }
            if (contactInfo.getPhone() != null) {
                addTextLine(contactInfo.getPhone()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ((ContactActionListener) bindingContext.getCallbacks()).onPhoneClick(ContactInfoView.this, contactInfo);
                    }
                });
            }
            if (contactInfo.getWebsite() != null) {
                addTextLine(contactInfo.getWebsite()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ((ContactActionListener) bindingContext.getCallbacks()).onWebsiteClick(ContactInfoView.this, contactInfo);
                    }
                });
            }
        }

        // With zero or one line, no divider is needed.
        if (textViews.size() <= 1) {
            return;
        }
        // Dividers go between the lines after the first one
        for (int i2 = 0; i2 <= textViews.size() - 3; i2++) {
            // Runs textViews.size() - 2 times; for example, four lines give two dividers, which
            // onLayout places below the second and third lines.
            View view = new View(getContext());
            Context context = view.getContext();
            view.setBackgroundColor(ContextUtils.getColor(context, ColorIds.seperatorColor));
            addView(view);
            dividers = CollectionsKt.plus(dividers, view);
        }
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // The layout parameters are ignored; positions come only from the padding unit and the
        // measured sizes.
        ViewUtils.layoutAt(headerView, 0, 0);

        // Lines start 4 units from the left and 2 units from the top, and stack downwards by
        // measured height.
        int i5 = padding * 4;
        int i6 = padding * 2;
        int i7 = 0;
        for (TextView textView : this.textViews) {
            ViewUtils.layoutAt(textView, i5, i6);
            i6 += textView.getMeasuredHeight();
            // Skips the first and last line, so divider i7 - 1 sits under each middle line i7,
            // centred on that line's bottom edge.
            if (i7 != 0 && i7 < textViews.size() - 1) {
                ViewUtils.layoutAt(dividers.get(i7 - 1), i5, i6 - (dividers.get(i7 - 1).getMeasuredHeight() / 2));
            }
            i7++;
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int i4 = (size - (this.padding * 8)) - 0;
        int i5 = padding * 2;
        for (TextView textView : this.textViews) {
            // Each line gets exactly this width and any height it needs.
            textView.measure(View.MeasureSpec.makeMeasureSpec(i4, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            i5 += textView.getMeasuredHeight();
        }

        // Adds one and a half units of bottom space; the height spec is ignored, so the view is
        // always exactly as tall as its content.
        int count = i5 + (this.padding + (this.padding / 2));
        Context context = getContext();
        // Half a dp, but at least 1px, so a divider never gets zero height where 0.5dp rounds down
        // to 0.
        int dipToPx = Math.max(1, (int) ContextUtils.dipToPx(context, 0.5f));
        Iterator<? extends View> it = this.dividers.iterator();
        while (it.hasNext()) {
            // Dividers are 4 units narrower than lines (888 - 96 = 792px in the example above) and
            // start at the same x, so they end short of the lines' right edge.
            it.next().measure(View.MeasureSpec.makeMeasureSpec(i4 - (this.padding * 4), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dipToPx, View.MeasureSpec.EXACTLY));
        }

        // The header matches the whole view, so the gradient spans every line.
        headerView.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(count, View.MeasureSpec.EXACTLY));
        Drawable background = headerView.getBackground();
        if (!(background instanceof GradientDrawable)) {
            background = null;
        }
        GradientDrawable gradientDrawable2 = (GradientDrawable) background;
        if (gradientDrawable2 != null) {
            gradientDrawable2.setGradientCenter(0.0f, ((float) headerView.getMeasuredHeight()) * 0.5f);
        }
        setMeasuredDimension(size, count);
    }

}
