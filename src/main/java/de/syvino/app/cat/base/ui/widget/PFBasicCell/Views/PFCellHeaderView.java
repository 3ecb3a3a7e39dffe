/*
 * Fills a cell header with a label, a line in the category color and a category button, using a
 * HeaderModel and the review session from the binding context. bind builds the label through
 * buildLabelText, which joins a relative date with at most one reason. The reasons are tried in
 * order: based on interests, then a followed author or golf club, then a nearby location.
 * computeFollowingOption and computeCloseToOption reduce the session and InfoData to small value
 * holders that the label step reads. clear resets the label, line color and category button.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.syvino.app.android.ViewUtils;
import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.SubViews.GPLabelButton;
import de.syvino.app.common.Distance;
import de.syvino.app.common.GeoLocation;
import de.syvino.app.common.RelativeDateFormatter;
import de.syvino.app.data.api.syvino.PFData.PFGeoLocationData;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.HelperClasses.InfoData;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFGeoLocation;
import de.syvino.app.drawable3.ColorIds;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.StringIds;
import de.syvino.app.drawable3.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.threeten.bp.Instant;

public final class PFCellHeaderView extends ConstraintLayout implements Bindable<PFCellHeaderView.HeaderModel, PFBasicCellListener> {

    private HashMap viewCache;

    /**
     * Lazy id-to-view cache: a miss calls findViewById and stores the result, and a stored null is
     * searched again on the next call.
     */
    public View findCachedView(int i) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap map = this.viewCache;
        View viewFindViewById = (View) map.get(Integer.valueOf(i));
        if (viewFindViewById == null) {
            viewFindViewById = findViewById(i);
            map.put(Integer.valueOf(i), viewFindViewById);
        }
        return viewFindViewById;
    }

    /**
     * Whether the label should name a followed author, together with the name to insert.
     */
    private static final class FollowingOption {

        private final boolean condition;

        private final String name;


        public FollowingOption(boolean condition1, String name1) {

            this.condition = condition1;
            this.name = name1;
        }

        public final boolean getCondition() {

            return this.condition;
        }

        public final String getName() {

            return this.name;
        }


        @Override
        public boolean equals(Object obj) {

            if (this != obj) {
                if (obj instanceof FollowingOption) {
                    FollowingOption followingOption = (FollowingOption) obj;
                    return this.condition == followingOption.condition && Intrinsics.areEqual((Object) this.name, (Object) followingOption.name);
                }
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {

            boolean z = this.condition;
            // A boolean hashes as 1 or 0, and the following if only keeps a nonzero value at 1.
            // For example, true with name "A" gives 1*31 + 65 = 96.
            int i = z ? 1 : 0;
            if (i != 0) {
                i = 1;
            }
            int i2 = i * 31;
            String str = this.name;
            return i2 + (str != null ? str.hashCode() : 0);
        }


        @Override
        public String toString() {

            return "FollowingOptionData(condition=" + this.condition + ", name=" + this.name + ")";
        }
    }

    /**
     * Whether the item lies within the close-to threshold of the session location, plus the
     * formatted distance for the label.
     */
    private static final class CloseToOption {

        private final boolean isCloseToMe;
        private final String distanceText;

        public CloseToOption(boolean isCloseToMe2, String distanceText1) {

            this.isCloseToMe = isCloseToMe2;
            this.distanceText = distanceText1;
        }

        public final String getDistanceText() {

            return this.distanceText;
        }

        public final boolean isCloseToMe() {

            return this.isCloseToMe;
        }


        @Override
        public boolean equals(Object obj) {

            if (this != obj) {
                if (obj instanceof CloseToOption) {
                    CloseToOption closeToOption = (CloseToOption) obj;
                    return this.isCloseToMe == closeToOption.isCloseToMe && Intrinsics.areEqual((Object) this.distanceText, (Object) closeToOption.distanceText);
                }
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {

            boolean z = this.isCloseToMe;
            int i = z ? 1 : 0;
            if (i != 0) {
                i = 1;
            }
            int i2 = i * 31;
            String str = this.distanceText;
            return i2 + (str != null ? str.hashCode() : 0);
        }


        @Override
        public String toString() {

            return "CloseToOptionData(isCloseToMe=" + this.isCloseToMe + ", distanceText=" + this.distanceText + ")";
        }
    }


    /**
     * Header data plus a flag that makes the label say "based on interests", which takes
     * precedence over the other reasons.
     */
    public static final class HeaderModel {


        private final InfoData data;
        private final boolean hasInterests;


        public HeaderModel(InfoData data1, boolean hasInterests1) {

            this.data = data1;
            this.hasInterests = hasInterests1;
        }

        public final InfoData getData() {

            return this.data;
        }

        public final boolean hasInterests() {

            return this.hasInterests;
        }


        @Override
        public boolean equals(Object obj) {

            if (this != obj) {
                if (obj instanceof HeaderModel) {
                    HeaderModel headerModel = (HeaderModel) obj;
                    return Intrinsics.areEqual(this.data, headerModel.data) && this.hasInterests == headerModel.hasInterests;
                }
                return false;
            }
            return true;
        }


        @Override
        public int hashCode() {

            InfoData infoData = this.data;
            // A null data hashes as 0, then 1 or 0 is added for the flag.
            int iHashCode = (infoData != null ? infoData.hashCode() : 0) * 31;
            boolean z = this.hasInterests;
            int i = z ? 1 : 0;
            if (i != 0) {
                i = 1;
            }
            return iHashCode + i;
        }


        @Override
        public String toString() {

            return "Model(data=" + this.data + ", hasIntrests=" + this.hasInterests + ")";
        }
    }


    /**
     * Mask 4 keeps attributeSet and sets the style to 0 through the default-arguments constructor
     * below.
     */
    public PFCellHeaderView(Context context, AttributeSet attributeSet) {

        this(context, attributeSet, 0, 4, null);
    }


    public PFCellHeaderView(Context context, AttributeSet attributeSet, int i) {

        super(context, attributeSet, i);
        // Inflating with this view as parent makes the layout's children findable through the
        // cache.
        ViewGroup.inflate(getContext(), LayoutIds.view_pfcell_header_view, this);
    }

    /**
     * The item counts as close only when it has an interests location, the session has a location,
     * and that location parses to PFGeoLocationData. If any of these is missing the result is
     * (false, "").
     */
    private final CloseToOption computeCloseToOption(ReviewSession reviewSession, InfoData infoData) {

        PFGeoLocation info_interestsOptionLocation = infoData.getInfo_interestsOptionLocation();
        if (info_interestsOptionLocation != null) {
            GeoLocation location = reviewSession.getLocation();
            if (location != null) {
                PFGeoLocationData pFGeoLocationDataD = PFGeoLocationData.Companion.parseToGeo(location);
                if (pFGeoLocationDataD != null) {
                    // The one-argument distanceTo gives the number tested against 60, so exactly
                    // 60 counts as close. The two-argument form, in the default Distance unit,
                    // gives the value whose format(2) text the label shows.
                    return new CloseToOption(info_interestsOptionLocation.distanceTo(pFGeoLocationDataD) <= 60, info_interestsOptionLocation.distanceTo(pFGeoLocationDataD, Distance.Companion.getDefault()).format(2));
                }
            }
        }
        return new CloseToOption(false, "");
    }

    /**
     * Following is true when info_authorFollowed is Boolean TRUE; null or false falls through.
     * Next, when the session has an entity id and the author action is a GolfClubAction, it is
     * true only if that id equals the club's entity id. Otherwise the result is (false, "").
     */
    private final FollowingOption computeFollowingOption(ReviewSession pFAction, InfoData pFAction2) {

        String strValueOf = pFAction2.getInfo_interestsAuthorName();
        if (strValueOf == null) {
            // A missing author name becomes empty, so the format string still receives an
            // argument.
            strValueOf = "";
        }
        EntityId entityId = pFAction.getEntityId();
        String entityId2 = entityId != null ? entityId.getEntityId() : null;
        PFAction pFActionD2 = pFAction2.getInfo_interestsAuthorAction();
        PFAction.GolfClubAction golfClub = pFActionD2 instanceof PFAction.GolfClubAction ? (PFAction.GolfClubAction) pFActionD2 : null;
        if (Intrinsics.areEqual((Object) pFAction2.getInfo_authorFollowed(), (Object) Boolean.TRUE)) {
            return new FollowingOption(true, strValueOf);
        }
        return entityId2 != null && golfClub != null ? new FollowingOption(Intrinsics.areEqual((Object) entityId2, (Object) golfClub.getClub().getEntityId()), strValueOf) : new FollowingOption(false, "");
    }

    /**
     * Starts from the relative date of info_date and appends one reason after " - ". The interests
     * flag wins first, then following, then closeness, and with none the date alone is returned.
     * Both options are computed up front even when the interests flag wins. For example, following
     * false and close true gives the date, " - ", and displayedDistance filled with the distance
     * text.
     */
    private final String buildLabelText(ReviewSession pFAction, InfoData pFAction2, boolean z) {

        CloseToOption closeToOptionComputeCloseToOption = computeCloseToOption(pFAction, pFAction2);
        FollowingOption followingOptionComputeFollowingOption = computeFollowingOption(pFAction, pFAction2);
        Instant info_date = pFAction2.getInfo_date();
        Context context = getContext();
        String strFormatRelativeOrDefault$default = RelativeDateFormatter.formatRelativeOrDefault$default(info_date, context, null, 2, null);
        if (z) {
            return strFormatRelativeOrDefault$default + " - " + getContext().getString(StringIds.basedOnInterests);
        }
        if (followingOptionComputeFollowingOption.getCondition()) {
            return strFormatRelativeOrDefault$default + " - " + getContext().getString(StringIds.displayedFollow, followingOptionComputeFollowingOption.getName());
        }
        if (closeToOptionComputeCloseToOption.isCloseToMe()) {
            return strFormatRelativeOrDefault$default + " - " + getContext().getString(StringIds.displayedDistance, closeToOptionComputeCloseToOption.getDistanceText());
        }
        return strFormatRelativeOrDefault$default;
    }

    /**
     * Sets the label, paints the line with the category's color, and shows the category on its
     * button. A tap on that button sends a CategoryAction for the same category through onAction.
     */
    @Override
    public void bind(Bindable.BindingContext<? extends HeaderModel, ? extends PFBasicCellListener> f) {

        HeaderModel data = (HeaderModel) f.getData();
        InfoData data2 = data.getData();
        TextView textLabel = (TextView) findCachedView(ViewIds.textLabel);
        textLabel.setText(buildLabelText(f.getView(), data2, data.hasInterests()));
        findCachedView(ViewIds.lineView).setBackgroundColor(ViewUtils.getColor(this, data2.getInfo_category().getColor()));
        ((GPLabelButton) findCachedView(ViewIds.categoryButton)).setCategory(data2.getInfo_category());
        ((GPLabelButton) findCachedView(ViewIds.categoryButton)).setOnClickListener(new View.OnClickListener() {
            @Override             public final void onClick(View view) {

                PFBasicCellListener pFBasicCellListener = (PFBasicCellListener) f.getCallbacks();
                Context context = PFCellHeaderView.this.getContext();
                pFBasicCellListener.onAction(context, new PFAction.CategoryAction(data2.getInfo_category()));
            }
        });
    }

    /**
     * Empties the label, paints the line with the appClear color and clears the category button.
     * The button's click listener is left in place.
     */
    @Override
    public void clear() {

        TextView textLabel = (TextView) findCachedView(ViewIds.textLabel);
        textLabel.setText(null);
        findCachedView(ViewIds.lineView).setBackgroundColor(ViewUtils.getColor(this, ColorIds.appClear));
        ((GPLabelButton) findCachedView(ViewIds.categoryButton)).clear();
    }


    // Default-arguments constructor: bit 2 falls back to no attributes, bit 4 to style 0
    public PFCellHeaderView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {

        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
