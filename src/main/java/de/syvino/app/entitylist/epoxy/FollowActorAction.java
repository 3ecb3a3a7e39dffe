/*
 * Deferred follow action: when invoked it reports the follow to the delegate's tracking with no
 * event source, then asks the actor to follow. ActorItemListener hands it to the delegate's login
 * wrapper.
 */
package de.syvino.app.entitylist.epoxy;

import de.syvino.app.data.entity.Followable;
import de.syvino.app.analytics2.AnalyticsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FollowActorAction extends Lambda<Unit> implements Function0<Unit> {
    final Followable actor;
    final ActorItemListener listener;

    FollowActorAction(ActorItemListener $outer, Followable followable) {
        super(0);
        this.listener = $outer;
        this.actor = followable;
    }

    @Override
    public Unit invoke() {
        invokeFollow();
        return Unit.INSTANCE;
    }

    public final void invokeFollow() {
        this.listener.controller.delegate.trackFollow(this.actor, AnalyticsEvent.EventSource.NONE);
        this.actor.follow();
    }
}
