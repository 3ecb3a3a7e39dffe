/*
 * Cell model for a feed ad, shown with the ad cell layout.
 */
package de.syvino.app.feed.adapter.item;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellView;
import de.syvino.app.cat.base.ui.widget.item.EntityItem;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPFeedAdEntity;
import de.syvino.app.feed.R;

public final class FeedAdCellModel extends EntityItem<GPFeedAdEntity, PFBasicCellView.PFBasicCellCallbacks> {
    
    private final GPFeedAdEntity ad;

    public FeedAdCellModel(GPFeedAdEntity ad, ReviewSession session, PFBasicCellView.PFBasicCellCallbacks callbacks) {
        super(ad, session, callbacks);
        this.ad = ad;
        // Both terms are widened to long before adding, so a hash of 2147483647 plus position 1
        // gives 2147483648 instead of wrapping. For example, id string "a" (hash 97) at position 3
        // gives id 100.
        id((long)ad.getId().getStringValue().hashCode() + (long) this.ad.getPosition());
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_ad_cell;
    }
}
