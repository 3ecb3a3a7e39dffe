/*
 * Defines golf club following: starting follow, unfollow or detail requests, each of which returns
 * a Cancellable, and asking whether a follow or unfollow for a club id is still pending.
 */
package de.syvino.app.golfclubfollow;

import de.syvino.app.common.Cancellable;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;

public interface GolfClubFollowing {

  public boolean isFollowInProgress(EntityId golfClubId);

  public boolean isUnfollowInProgress(EntityId golfClubId);

  public Cancellable follow(GolfClubEntity golfClubEntity);

  public Cancellable unfollow(GolfClubEntity golfClubEntity);

  public Cancellable fetchDetails(EntityId golfClubId);
}
