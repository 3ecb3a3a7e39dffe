/*
 * Renders one feed item as a vertical stack of six child views inflated from a layout: header,
 * interests, author, media, text and action. bind derives the interest sections once, from the
 * item's interests and the session's filters. It then hands each child its own model through a
 * SimpleBindingSource that shares the session and callbacks. Which children show depends on the
 * capability interfaces the item's entity implements and on whether their data is empty. All child
 * lookups in bind and clear go through the cache in findChildView.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellActionView;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellAuthorView;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellHeaderView;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellInterestsView;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellMediaView;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellTextView;
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.PFJsonHelper;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.AuthorInfo;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ContentSection;
import de.syvino.app.data.entity.PFEntity.HelperClasses.MediaViewData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.TextViewData;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFIFeedEntity;
import de.syvino.app.data.entity.PFEntityProtocol;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.ViewIds;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class PFBasicCellView extends LinearLayout implements Bindable<PFIFeedEntity<PFEntityProtocol>, PFBasicCellView.PFBasicCellCallbacks> {
  @Override
  public void bind(BindingContext<? extends PFIFeedEntity<PFEntityProtocol>, ? extends PFBasicCellCallbacks> bindingContext)  {

    /*Get Interests*/
    List<ContentSection> interests   = PFJsonHelper.Companion.handleUserInterests(bindingContext.getData().getInterest(),bindingContext.getView().getFilters());
    // The same flag drives both the interests row and the header's model, so the two agree on
    // whether interests exist.
    boolean              hasInterest = !interests.isEmpty();

    /*Bind views*/
    bindHeader(bindingContext,hasInterest);
    bindInterests(bindingContext, hasInterest, interests);
    bindAuthor(bindingContext);
    bindMedia(bindingContext);
    bindText(bindingContext);
    bindActionCell(bindingContext);
  }

  /**
   * Binds the action row only for entities implementing ActionView, pairing the entity with the
   * item's action-view info in one model.
   */
  @SuppressWarnings("ConstantConditions")
  private void bindActionCell(BindingContext<? extends PFIFeedEntity<PFEntityProtocol>, ? extends PFBasicCellCallbacks> bindingContext) {

    PFEntityProtocol entity = bindingContext.getData().getEntity();

    if (entity instanceof ActionView) {
      PFCellActionView.PFCellActionModel m = new PFCellActionView.PFCellActionModel((ActionView)entity,bindingContext.getData().getActionvView_info());
      ((PFCellActionView)findChildView(ViewIds.cellAction)).bind(new SimpleBindingSource<>(bindingContext.getView(), m, bindingContext.getCallbacks()));
    }

  }

  /**
   * The model is bound even when the view ends up hidden; an entity without TextViewData only
   * hides the view and does not rebind it.
   */
  @SuppressWarnings("ConstantConditions")
  private void bindText(BindingContext<? extends PFIFeedEntity<PFEntityProtocol>, ? extends PFBasicCellCallbacks> bindingContext) {

    PFEntityProtocol entity = bindingContext.getData().getEntity();

    if (entity instanceof TextViewData) {
      PFCellTextView cellTextView=(PFCellTextView)findChildView(ViewIds.cellTextView);
      // Hidden only when both header and text are empty
      cellTextView.setVisibility(TextUtils.isEmpty(((TextViewData)entity).getTextView_header()) && TextUtils.isEmpty(((TextViewData)entity).getTextView_text()) ? View.GONE : View.VISIBLE);
      ((PFCellTextView)findChildView(ViewIds.cellTextView)).bind(new SimpleBindingSource<>(bindingContext.getView(), new PFCellTextView.Model((TextViewData) entity), bindingContext.getCallbacks()));
    } else {
      ((PFCellTextView)findChildView(ViewIds.cellTextView)).setVisibility(GONE);
    }
  }

  /**
   * Media shows only for a MediaViewData entity whose collection is non-null and non-empty, so an
   * empty list hides it. The entity itself serves as the model and is bound even when hidden.
   */
  @SuppressWarnings("ConstantConditions")
  private void bindMedia(BindingContext<? extends PFIFeedEntity<PFEntityProtocol>, ? extends PFBasicCellCallbacks> bindingContext) {

    PFEntityProtocol entity = bindingContext.getData().getEntity();

    if (entity instanceof MediaViewData ) {
      Collection mediaData = ((MediaViewData)entity).getMediaView_data();
      ((PFCellMediaView)findChildView(ViewIds.mediaView)).setVisibility(mediaData == null || mediaData.isEmpty() ? GONE : VISIBLE );
      ((PFCellMediaView)findChildView(ViewIds.mediaView)).bind(new SimpleBindingSource<>(bindingContext.getView(), (MediaViewData) entity, bindingContext.getCallbacks()));
    } else {
      ((PFCellMediaView)findChildView(ViewIds.mediaView)).setVisibility(GONE);
    }
  }

  /**
   * The author row is visible exactly when the entity implements AuthorInfo, and that info is
   * wrapped in the author view's Model.
   */
  @SuppressWarnings("ConstantConditions")
  private void bindAuthor(BindingContext<? extends PFIFeedEntity<PFEntityProtocol>, ? extends PFBasicCellCallbacks> bindingContext) {

    PFEntityProtocol entity = bindingContext.getData().getEntity();
    if (entity instanceof AuthorInfo) {
      ((PFCellAuthorView)findChildView(ViewIds.authorView)).setVisibility(View.VISIBLE);
      ((PFCellAuthorView)findChildView(ViewIds.authorView)).bind(new SimpleBindingSource<>(bindingContext.getView(), new PFCellAuthorView.Model((AuthorInfo) entity), bindingContext.getCallbacks()));
    } else {
       ((PFCellAuthorView)findChildView(ViewIds.authorView)).setVisibility(View.GONE);
    }
  }

  /**
   * The view is bound only when there are sections, but its visibility is set on every call. A
   * cell reused for an item without interests therefore hides the previous item's sections.
   */
  private void bindInterests(BindingContext<? extends PFIFeedEntity<PFEntityProtocol>, ? extends PFBasicCellCallbacks> bindingContext, boolean hasInterest,
                             List<? extends ContentSection> interests) {
    if (hasInterest) {
      ((PFCellInterestsView)findChildView(ViewIds.interestsView)).bind(new SimpleBindingSource<>(bindingContext.getView(), new PFCellInterestsView.Model(interests), bindingContext.getCallbacks()));
    }
    ((PFCellInterestsView)findChildView(ViewIds.interestsView)).setVisibility(hasInterest ? View.VISIBLE : View.GONE);
  }

  /**
   * The header is bound for every entity type; the interests flag goes into its model alongside
   * the entity.
   */
  private void bindHeader(BindingContext<? extends PFIFeedEntity<PFEntityProtocol>, ? extends PFBasicCellCallbacks> bindingContext, boolean hasInterests) {

    PFEntityProtocol entity = bindingContext.getData().getEntity();
    ((PFCellHeaderView)findChildView(ViewIds.headerView)).bind(new SimpleBindingSource<>(bindingContext.getView(), new PFCellHeaderView.HeaderModel(entity,hasInterests), bindingContext.getCallbacks()));
  }



  /**
   * Clears the same six children that bind touches, whether or not each was bound for the current
   * item.
   */
  @Override
  public void clear() {
    ((PFCellHeaderView)findChildView(ViewIds.headerView)).clear();
    ((PFCellInterestsView)findChildView(ViewIds.interestsView)).clear();
    ((PFCellAuthorView)findChildView(ViewIds.authorView)).clear();
    ((PFCellMediaView)findChildView(ViewIds.mediaView)).clear();
    ((PFCellTextView )findChildView(ViewIds.cellTextView)).clear();
    ((PFCellActionView )findChildView(ViewIds.cellAction)).clear();
  }

  /**
   * Names the cell's callback type; it adds nothing to PFBasicCellListener and is passed unchanged
   * to every child.
   */
  public interface PFBasicCellCallbacks extends PFBasicCellListener {
  }

  public PFBasicCellView(Context context, AttributeSet attrs) {
    this(context,attrs,0);
  }

  public PFBasicCellView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // inflate attaches the layout's children to this view, so findChildView can find them as soon
    // as the constructor returns.
    setOrientation(LinearLayout.VERTICAL);
    inflate(getContext(), LayoutIds.view_pf_basic_cell, this);
  }

  /**
   * Raw map from view id to the child found for it, created on first lookup. Entries are never
   * removed, which assumes the inflated children stay in place.
   */
  private HashMap viewCache;
  public View findChildView(int id) {
    if (viewCache == null) {
      viewCache= new HashMap();
    }

    // A failed lookup stores null, and get also returns null for a missing key, so such ids are
    // searched again on every call. Callers' casts throw ClassCastException if an id names a view
    // of another type.
    View view=(View)viewCache.get(id);
    if(view==null) {
      view=this.findViewById(id);
      viewCache.put(id,view);
    }

    return view;
  }
}
