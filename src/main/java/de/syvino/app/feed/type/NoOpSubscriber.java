package de.syvino.app.feed.type;

import de.syvino.app.common.session.MeChangeEvent;

import rx.functions.Action1;

/**
 * Stateless, so the one shared INSTANCE serves every subscription.
 */
final class NoOpSubscriber<T> implements Action1<MeChangeEvent> {

  public static final NoOpSubscriber INSTANCE = new NoOpSubscriber();


  @Override
  public final void call(MeChangeEvent meChangeEvent) {

    // this is a no-op subscriber. It's only there to make sure that the observable is subscribed to.
  }
}
