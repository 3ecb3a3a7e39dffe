/*
 * Shows one feed ad as a vertical stack of three child views from the inflated ad cell layout: a
 * media block, a text block and an action button. bind runs bindMedia, bindText and
 * bindActionButton in turn. Each one reads the GPFeedAdEntity from the context, sets its child's
 * visibility from that entity, and then binds the child through a new SimpleBindingSource that
 * reuses the context's view and callbacks. clear empties the same three children. Every child
 * lookup goes through a lazily created map from view id to view.
 */
package de.syvino.app.cat.base.ui.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellView;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellMediaView;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellTextView;
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource;
import de.syvino.app.cat.base.ui.widget.ad.Views.AdActionButtonView;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPFeedAdEntity;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.HashMap;

public final class AdCellView extends LinearLayout implements Bindable {

    @Override
    public void bind(Bindable.BindingContext context) {
        
        // bind to main layout elements
        bindMedia(context);
        bindText(context);
        bindActionButton(context);
        
    }

    /**
     * Only the children's contents are reset here, not their visibility, which the next bind sets
     * again from the new entity.
     */
    @Override
    public void clear() {

        // clear main layout elements
        ((PFCellMediaView) _$_findCachedViewById(ViewIds.adMediaView)).clear();
        ((PFCellTextView) _$_findCachedViewById(ViewIds.adCellTextView)).clear();
        ((AdActionButtonView) _$_findCachedViewById(ViewIds.adActionButtonView)).clear();

    }

    /**
     * The media view is bound even when it is set to GONE, so it always holds the current entity.
     */
    private void bindMedia(Bindable.BindingContext<GPFeedAdEntity, ? extends PFBasicCellView.PFBasicCellCallbacks> context) {

        GPFeedAdEntity data = context.getData();
        PFCellMediaView adMediaView = (PFCellMediaView) _$_findCachedViewById(ViewIds.adMediaView);
        TextView promotedView = (TextView) _$_findCachedViewById(ViewIds.promotedView);
        Collection<?> mediaViewData = data.getMediaView_data();
        // A null media list and an empty one are treated the same way: both hide the media.
        boolean noMedia = mediaViewData == null || mediaViewData.isEmpty();

        // toggle visibility, if there are some images to display
        adMediaView.setVisibility(noMedia ? View.GONE : View.VISIBLE);
        // The promoted label needs media to be present and the link to be promoted. When noMedia
        // is true, the short-circuit skips getLink() entirely.
        promotedView.setVisibility(noMedia || !data.getLink().getPromoted() ? View.GONE : View.VISIBLE);

        // bind to view
        adMediaView.bind(new SimpleBindingSource<>(context.getView(), data, context.getCallbacks()));

    }

    private void bindText(Bindable.BindingContext<GPFeedAdEntity, ? extends PFBasicCellView.PFBasicCellCallbacks> context) {

        GPFeedAdEntity data = context.getData();
        PFCellTextView adCellTextView = (PFCellTextView) _$_findCachedViewById(ViewIds.adCellTextView);
        CharSequence header = data.getTextView_header();
        // The text block is hidden only when both header and text are null or empty. For example,
        // header "" and text "Hi" keep it visible.
        CharSequence text = data.getTextView_text();

        // toggle visibility, if there are some (non-empty) text lines or labels
        adCellTextView.setVisibility((header == null || header.length() == 0) && (text == null || text.length() == 0) ? View.GONE : View.VISIBLE);
        
        // bind to view
        adCellTextView.bind(new SimpleBindingSource<>(context.getView(), new PFCellTextView.Model(data), context.getCallbacks()));

    }

    /**
     * When getButton() is null the button is hidden, but it is still bound with a Model whose text
     * is null, which AdActionButtonView.bind shows as "".
     */
    private void bindActionButton(Bindable.BindingContext<GPFeedAdEntity, ? extends PFBasicCellView.PFBasicCellCallbacks> context) {

        GPFeedAdEntity data = context.getData();
        AdActionButtonView adActionButtonView = (AdActionButtonView) _$_findCachedViewById(ViewIds.adActionButtonView);

        // toggle visibility of the action button
        adActionButtonView.setVisibility(data.getButton() == null ? View.GONE : View.VISIBLE);

        // bind to view
        adActionButtonView.bind(new SimpleBindingSource<>(context.getView(),
                new AdActionButtonView.Model(data.getButton(), data.getOnTapAction()), context.getCallbacks()));

    }

    // constructor for Kotlin's default arguments: bits of the mask select the defaults
    public AdCellView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. For
        // example, mask 6 yields (context, null, 0) and mask 0 passes all three through.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AdCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation makes the children that inflate attaches stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as the root adds the inflated children directly to this view.
        inflate(getContext(), LayoutIds.view_ad_cell, this);
    }

    /**
     * Created on the first lookup, not in a constructor.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns the cached view for id, or finds it and stores it. A null result is stored too, but
     * it reads the same as a missing entry, so an absent id is searched again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
