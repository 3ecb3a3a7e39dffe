/*
 * Cell model for a generic feed entity, shown with the basic cell layout.
 */
package de.syvino.app.feed.adapter.item;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellView;
import de.syvino.app.cat.base.ui.widget.item.EntityItem;
import de.syvino.app.data.entity.PFEntity.PFFeed.PFIFeedEntity;
import de.syvino.app.feed.R;

public final class FeedItemCellModel extends EntityItem<PFIFeedEntity<?>, PFBasicCellView.PFBasicCellCallbacks> {
    
    private final PFIFeedEntity<?> item;

    public FeedItemCellModel(PFIFeedEntity<?> item, ReviewSession session, PFBasicCellView.PFBasicCellCallbacks callbacks) {
        super(item, session, callbacks);
        this.item = item;
        // The id depends only on the id string's hash, with no position, so the same item shown
        // twice gets the same id. For example, id string "a" gives 97.
        id(this.item.getId().getStringValue().hashCode());
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pfbasic_cell;
    }
}
