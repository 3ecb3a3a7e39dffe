/*
 * Forwards a tap on a club card to the carousel's click handler, passing the carousel that owns
 * the adapter, the tapped card and the club bound to it.
 */
package de.syvino.app.cat.base.ui.widget;

import android.view.View;

import de.syvino.app.data.entity.golfclub.GolfClubEntity;

final class CardClickListener implements View.OnClickListener {
    final ClubItemView card;
    final ClubCarouselView.ClubAdapter adapter;
    final GolfClubEntity golfClub;

    @Override
    public final void onClick(View view) {
        ClubCarouselView.ClubAdapter.getClickListener(this.adapter).onClubClick(ClubCarouselView.ClubAdapter.getOwner(this.adapter), this.card, this.golfClub);
    }

    CardClickListener(ClubItemView clubItemView, ClubCarouselView.ClubAdapter clubAdapter, GolfClubEntity golfClubEntity) {
        this.card = clubItemView;
        this.adapter = clubAdapter;
        this.golfClub = golfClubEntity;
    }
}
