/*
 * Lays out a cell's action bar and, on each bind, shows, hides and wires its buttons from an
 * ActionView plus an optional promotion type. bind hands the same ActionView and listener to one
 * helper per button. Each helper chooses visibility from the data present and installs a click
 * listener that forwards the matching PFAction, Uri or view to the listener. The follow button and
 * the promotion info share one slot: bindFollowButton computes both visibilities and never makes
 * both visible. Child views are found through an id-keyed cache that fills lazily.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews.PFLikeButton;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews.PGImageCountView;
import de.syvino.app.cat.base.ui.widget.SimpleBindingSource;
import de.syvino.app.data.entity.PFEntity.HelperClasses.ActionView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.FollowButtonHolder;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFPromotionType;
import de.syvino.app.data.entity.PFEntity.PFUserEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.drawable3.DrawableIds;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PFCellActionView extends ConstraintLayout implements Bindable<PFCellActionView.PFCellActionModel, PFBasicCellListener> {

    /**
     * Maps view ids to found children. It stays null until the first lookup and is never cleared
     * here, so a cached view is reused for the life of this view.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns the child with the given id from the cache, or on a miss calls findViewById and
     * stores the result. A stored null counts as a miss, so that id is searched again on the next
     * call.
     */
    public View _$_findCachedViewById(int i) {

        boolean zIsNull = this._$_findViewCache == null;
        if (zIsNull) {
            this._$_findViewCache = new HashMap();
        }
        HashMap map = this._$_findViewCache;
        View viewFindViewById = (View) map.get((Object) i);
        if (viewFindViewById == null) {
            viewFindViewById = findViewById(i);
            map.put(Integer.valueOf(i), viewFindViewById);
        }
        return viewFindViewById;
    }

    /**
     * Shows the comment button with its count and comment icon only when the ActionView carries
     * comment data. Otherwise the button is set to GONE and keeps whatever listener it had.
     */
    private final void bindCommentButton(final ActionView actionViewData, final PFBasicCellListener pFBasicCellListener) {

        PFActionViewHelperData pFActionViewHelperDataComment = actionViewData.getActionvView_comment();
        if (pFActionViewHelperDataComment != null) {
            PGImageCountView commentButton = (PGImageCountView) _$_findCachedViewById(ViewIds.commentButton);
            commentButton.setVisibility(View.VISIBLE);
            PGImageCountView.update$default((PGImageCountView) _$_findCachedViewById(ViewIds.commentButton), pFActionViewHelperDataComment.getCount(), DrawableIds.ic_comment, 0, false, 12, null);
            ((PGImageCountView) _$_findCachedViewById(ViewIds.commentButton)).setOnClickListener(new CommentClickListener(pFActionViewHelperDataComment, this, pFBasicCellListener));
            // Returning here means the hide step below runs only when there is no comment data.
            return;
        }
        PGImageCountView commentButton2 = (PGImageCountView) _$_findCachedViewById(ViewIds.commentButton);
        commentButton2.setVisibility(View.GONE);
    }

    /**
     * Chooses between the follow button and the promotion info. Case 1 is an actor, follow data
     * and shouldShow all present: the follow button then shows only for a known author who is not
     * the actor and is not yet followed, and the info stays hidden. Case 2 covers everything else:
     * the info image and text show unless the promotion type is null or None. The values 8 and 0
     * are View.GONE and View.VISIBLE.
     */
    private final void bindFollowButton(final Bindable.BindingContext<? extends PFCellActionModel, ? extends PFBasicCellListener> f) {

        // visible: follow button, basedButton: promotion info image and text
        int visible;
        int basedButton;
        PFCellActionModel data = (PFCellActionModel) f.getData();
        AuthenticatedActorEntity actor = f.getView().getActor();
        // A null actor, or data that is not a FollowButtonHolder, sends control to the promotion
        // branch.
        if (actor != null && (data.getData() instanceof FollowButtonHolder) && ((FollowButtonHolder) data.getData()).getFollowButton_data().getFollowButton_shouldShow()) {
            PFUserEntity followAuthor = ((FollowButtonHolder) data.getData()).getFollowButton_data().getFollowAuthor();
            // With no author, or an author id equal to the actor id, both values become GONE.
            if (followAuthor == null || Intrinsics.areEqual((Object) actor.getId(), (Object) followAuthor.getId())) {
                visible = 8;
                basedButton = 8;
            } else {
                // Already followed gives 8 (GONE), and not yet followed gives 0 (VISIBLE).
                visible = ((FollowButtonHolder) data.getData()).getFollowButton_data().getFollowButton_followed() ? 8 : 0;
                basedButton = 8;
                ((Button) _$_findCachedViewById(ViewIds.followButton)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {

                        PFCellActionListener pFCellActionListener = f.getCallbacks();
                        Context context = PFCellActionView.this.getContext();
                        pFCellActionListener.onFollowClick(context, new PFAction.UserAction(followAuthor));
                        Button followButton = (Button) PFCellActionView.this._$_findCachedViewById(ViewIds.followButton);
                        // The button hides right after the callback, without waiting for a rebind
                        // to report the followed state.
                        followButton.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            PFPromotionType info = data.getInfo();
            if (info == null || info == PFPromotionType.None) {
                visible = 8;
                basedButton = 8;
            } else {
                Number image = info.getImage();
                // Without an image, the image view keeps its previous resource but is still made
                // visible below.
                if (image != null) {
                    int iIntValue = image.intValue();
                    ((ImageView) _$_findCachedViewById(ViewIds.infoImageView)).setImageResource(iIntValue);
                }
                TextView infoTextView = (TextView) _$_findCachedViewById(ViewIds.infoTextView);
                // The label shows the promotion type's name() value itself, not a string resource.
                infoTextView.setText(info.name());
                visible = 8;
                basedButton = 0;
            }
        }

        // Both visibilities are applied once here, after every branch has set them.
        Button followButton = (Button) _$_findCachedViewById(ViewIds.followButton);
        followButton.setVisibility(visible);
        ImageView infoImageView = (ImageView) _$_findCachedViewById(ViewIds.infoImageView);
        infoImageView.setVisibility(basedButton);
        TextView infoTextView2 = (TextView) _$_findCachedViewById(ViewIds.infoTextView);
        infoTextView2.setVisibility(basedButton);
    }

    /**
     * Shows the like button and binds it as a nested Bindable. It reuses this context's view and
     * callbacks, with a LikeModel built from the like data. Without like data the button is hidden
     * and is not rebound.
     */
    private final void bindLikeButton(ActionView actionViewData, Bindable.BindingContext<? extends PFCellActionModel, ? extends PFBasicCellListener> f) {

        PFActionViewHelperData pFActionViewHelperDataLike = actionViewData.getActionvView_like();
        if (pFActionViewHelperDataLike != null) {
            PFLikeButton likeButton = (PFLikeButton) _$_findCachedViewById(ViewIds.likeButton);
            likeButton.setVisibility(View.VISIBLE);
            ((PFLikeButton) _$_findCachedViewById(ViewIds.likeButton)).bind(new SimpleBindingSource<>(f.getView(), new PFLikeButton.LikeModel(pFActionViewHelperDataLike), f.getCallbacks()));
            return;
        }
        PFLikeButton likeButton2 = (PFLikeButton) _$_findCachedViewById(ViewIds.likeButton);
        likeButton2.setVisibility(View.GONE);
    }

    /**
     * The listener is installed on every bind and forwards the click action through onAction. The
     * button is visible only for a ShareUriAction or a NewsAction; any other action, including
     * null, hides it.
     */
    private final void bindMoreButton(final ActionView actionViewData, final PFBasicCellListener pFBasicCellListener) {

        ((Button) _$_findCachedViewById(ViewIds.moreButton)).setOnClickListener(new View.OnClickListener() {
            @Override             public final void onClick(View view) {

                PFBasicCellListener pFBasicCellListener2 = pFBasicCellListener;
                Context context = PFCellActionView.this.getContext();
                pFBasicCellListener2.onAction(context, actionViewData.getActionvView_click());
            }
        });
        Button moreButton = (Button) _$_findCachedViewById(ViewIds.moreButton);
        PFAction pFActionActionvView_click = actionViewData.getActionvView_click();
        moreButton.setVisibility(((pFActionActionvView_click instanceof PFAction.ShareUriAction) || (pFActionActionvView_click instanceof PFAction.NewsAction)) ? 0 : 8);
    }

    /**
     * Only installs the click listener and never changes the report button's visibility. A tap
     * passes the report button view itself along with the report action.
     */
    private final void bindReportButton(final PFBasicCellListener f, final ActionView g) {

        ((ImageButton) _$_findCachedViewById(ViewIds.reportButton)).setOnClickListener(new View.OnClickListener() {
            @Override             public final void onClick(View view) {

                PFCellActionListener pFCellActionListener = f;
                ImageButton reportButton = (ImageButton) PFCellActionView.this._$_findCachedViewById(ViewIds.reportButton);
                pFCellActionListener.onReportClick(reportButton, g.getActionvView_reportAction());
            }
        });
    }

    /**
     * The listener is set on every bind, but the button is shown only when a sharing Uri exists.
     */
    private final void bindShareButton(final ActionView g, final PFBasicCellListener f) {

        ((ImageButton) _$_findCachedViewById(ViewIds.shareButton)).setOnClickListener(new View.OnClickListener() {
            @Override             public final void onClick(View view) {

                PFCellActionListener pFCellActionListener = f;
                Context context = PFCellActionView.this.getContext();
                pFCellActionListener.onShareClick(context, g.getActionvView_sharingUrl());
            }
        });
        ImageButton shareButton = (ImageButton) _$_findCachedViewById(ViewIds.shareButton);
        shareButton.setVisibility(g.getActionvView_sharingUrl() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs every per-button binder on each call, so a rebind with different data overwrites all
     * visibilities and listeners. The like and follow binders take the whole context because they
     * need its view.
     */
    @Override
    public void bind(Bindable.BindingContext<? extends PFCellActionModel, ? extends PFBasicCellListener> f) {

        ActionView data = (ActionView) f.getData().getData();
        PFBasicCellListener callbacks = f.getCallbacks();
        bindMoreButton(data, callbacks);
        bindShareButton(data, callbacks);
        bindLikeButton(data, f);
        bindCommentButton(data, callbacks);
        bindReportButton(callbacks, data);
        bindFollowButton(f);
    }

    @Override
    public void clear() {
    }


    /**
     * Immutable pair of the ActionView behind the buttons and the optional promotion type for the
     * info slot. Equality compares both fields by value.
     */
    public static final class PFCellActionModel {

        private final ActionView data;

        private final PFPromotionType info;

        public PFCellActionModel(ActionView pFActionViewHelperData2, PFPromotionType info) {

            this.data = pFActionViewHelperData2;
            this.info = info;
        }

        public final PFPromotionType getInfo() {

            return this.info;
        }


        public final ActionView getData() {

            return this.data;
        }


        @Override
        public boolean equals(Object obj) {

            if (this != obj) {
                if (obj instanceof PFCellActionModel) {
                    PFCellActionModel pFCellActionModel = (PFCellActionModel) obj;
                    if (Intrinsics.areEqual(this.data, pFCellActionModel.data) && Intrinsics.areEqual(this.info, pFCellActionModel.info)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {

            ActionView pFActionViewHelperData2 = this.data;
            // Null fields hash as 0. For example, a null data and a null info give 0*31+0 = 0.
            int iHashCode = (pFActionViewHelperData2 != null ? pFActionViewHelperData2.hashCode() : 0) * 31;
            PFPromotionType info = this.info;
            return iHashCode + (info != null ? info.hashCode() : 0);
        }


        @Override
        public String toString() {

            return "Model(data=" + this.data + ", actionvView_info=" + this.info + ")";
        }
    }


    /**
     * Passes mask 4 to the default-arguments constructor. Since 4 & 2 is 0 the attributeSet is
     * kept, and since 4 & 4 is nonzero the style becomes 0.
     */
    public PFCellActionView(Context context, AttributeSet attributeSet) {

        this(context, attributeSet, 0, 4, null);
    }


    public PFCellActionView(Context context, AttributeSet attributeSet, int i) {

        super(context, attributeSet, i);
        // Inflates the layout with this view as parent, so its buttons become children that the id
        // cache can find.
        View.inflate(getContext(), LayoutIds.view_pfcell_action, this);


    }

    // Default-arguments constructor: bit 2 falls back to no attributes, bit 4 to style 0
    public PFCellActionView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {

        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Callbacks for the action-bar taps. Most receive a Context and a PFAction, while report
     * receives the tapped view and share receives the sharing Uri.
     */
    public interface PFCellActionListener {

        void onLike(Context context, PFAction pFAction);

        void onUnlike(Context context, PFAction pFAction);

        void onFollowClick(Context context, PFAction pFAction);

        void onReportClick(View view, PFAction pFAction);

        void onCommentClick(Context context, PFAction pFAction);

        void onShareClick(Context context, Uri sharingUrl);
    }
}
