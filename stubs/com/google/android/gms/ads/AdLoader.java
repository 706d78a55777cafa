// Stand-in for Google Mobile Ads' AdLoader: loads native ads from the local ad source (an ad
// service is not rebuilt); an unknown ad unit id fails with a no-fill error.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.nativead.NativeAd;
import localads.LocalAds;

public final class AdLoader {
  private final String adUnitId;
  private final NativeAd.OnNativeAdLoadedListener nativeListener;
  private final AdListener adListener;

  private AdLoader(Builder builder) {
    adUnitId = builder.adUnitId;
    nativeListener = builder.nativeListener;
    adListener = builder.adListener;
  }

  public static final class Builder {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeListener;
    private AdListener adListener = new AdListener() {};

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      nativeListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }

  /**
   * The request is ignored, and the listeners are called before loadAd returns, whereas Google
   * Mobile Ads loads over the network and calls back later.
   */
  public void loadAd(AdRequest request) {
    LocalAds.Ad ad = LocalAds.forUnit(adUnitId);
    if (ad == null) {
      adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill for ad unit id " + adUnitId));
      return;
    }
    // The adapter name comes only from the network name: exactly "AppLovin" gives the AppLovin
    // adapter, and any other name gives the AdMob one.
    String adapter = "AppLovin".equals(ad.networkName) ? "com.google.ads.mediation.applovin.AppLovinMediationAdapter"
        : "com.google.ads.mediation.admob.AdMobAdapter";
    NativeAd.Image icon = ad.iconColor == null ? null : new NativeAd.Image() {
      @Override
      public Drawable getDrawable() { return new ColorDrawable(ad.iconColor); }
    };
    NativeAd nativeAd = new NativeAd(ad.headline, ad.body, ad.callToAction, ad.advertiser, ad.starRating, icon,
        ad.aspectRatio == 0 ? null : new MediaContent((float) ad.aspectRatio, ad.hasVideo), new ResponseInfo(adapter), adListener);
    if (nativeListener != null) nativeListener.onNativeAdLoaded(nativeAd);
  }
}
