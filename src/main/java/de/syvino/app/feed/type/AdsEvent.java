/*
 * Carries the ad payload from a successful ad request to subscribers of the ad event stream.
 */
package de.syvino.app.feed.type;

import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.GPAdsArrayEntity;

public final class AdsEvent {

  private final GPAdsArrayEntity ads;

  public final GPAdsArrayEntity getAds() {

    return ads;
  }


  public AdsEvent(GPAdsArrayEntity ads) {

    super();
    this.ads = ads;
  }
}
