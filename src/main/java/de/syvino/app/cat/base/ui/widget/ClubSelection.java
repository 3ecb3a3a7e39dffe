/*
 * Builds the binding context for the carousel's header card: the host view and click handler come
 * from the carousel's list context, and the data is the first club in that list.
 */
package de.syvino.app.cat.base.ui.widget;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ClubSelection implements Bindable.BindingContext<GolfClubEntity, ClubItemView.ClubItemCallbacks> {

    private final ReviewSession host;

    private final GolfClubEntity club;

    private final ClubCarouselView.ClickHandler listener;

    @Override
    public ReviewSession getView() {
        return this.host;
    }

    @Override
    public GolfClubEntity getData() {
        return this.club;
    }

    @Override
    public ClubCarouselView.ClickHandler getCallbacks() {
        return this.listener;
    }

    ClubSelection(Bindable.BindingContext parent) {
        this.host = parent.getView();
        // Kotlin's first throws on an empty list, so this object may only be built from a
        // non-empty list, as ClubCarouselView checks before it does so.
        this.club = (GolfClubEntity) CollectionsKt.first((List) parent.getData());
        this.listener = (ClubCarouselView.ClickHandler) parent.getCallbacks();
    }
}
