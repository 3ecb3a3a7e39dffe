/*
 * Read and write view of the signed-in actor: its ids, its entity, an anonymous flag, stored tags,
 * and an identity check against another id.
 */
package de.syvino.app.common.session;

import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;

import java.util.List;

public interface CurrentUser {
    AuthenticatedActorEntity getMeEntity();

    EntityId getMeId();

    EntityId getMyGolfClubId();

    List<String> getTags();

    boolean isAnonymous();

    boolean isMe(EntityId otherId);

    void setTags(List<String> tags);
}
