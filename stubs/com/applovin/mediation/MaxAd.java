// Stand-in for AppLovin MAX's MaxAd: one loaded ad from the local ad source.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

/**
 * The SDK's MaxAd is an interface it implements itself; here it is a concrete class holding the
 * values it is given.
 */
public final class MaxAd {
  private final String adUnitId;
  private final double revenue;
  private final String networkName;
  private final MaxNativeAd nativeAd;

  public MaxAd(String adUnitId, double revenue, String networkName, MaxNativeAd nativeAd) {
    this.adUnitId = adUnitId;
    this.revenue = revenue;
    this.networkName = networkName;
    this.nativeAd = nativeAd;
  }

  public String getAdUnitId() { return adUnitId; }
  public double getRevenue() { return revenue; }
  public String getNetworkName() { return networkName; }
  public MaxNativeAd getNativeAd() { return nativeAd; }
}
