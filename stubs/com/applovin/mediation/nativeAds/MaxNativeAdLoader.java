// Stand-in for AppLovin MAX's MaxNativeAdLoader: loads from the local ad source (an ad service
// is not rebuilt) and reports to its listener; an unknown unit id fails with a no-fill error. A
// click on a rendered view's bound asset views reports the ad's click.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import localads.LocalAds;

public final class MaxNativeAdLoader {
  public static final int NO_FILL = 204;
  private final String adUnitId;
  private MaxNativeAdListener listener;
  private boolean destroyed;

  public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
    this.adUnitId = adUnitId;
  }

  public void setNativeAdListener(MaxNativeAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    if (listener == null || destroyed) return;
    LocalAds.Ad ad = LocalAds.forUnit(adUnitId);
    if (ad == null) {
      listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
        @Override
        public int getCode() { return NO_FILL; }

        @Override
        public String getMessage() { return "No ad for ad unit id " + adUnitId; }
      });
      return;
    }
    MaxNativeAd nativeAd = new MaxNativeAd(ad.headline, ad.body, ad.callToAction,
        ad.iconColor == null ? null : new MaxNativeAd.MaxNativeAdImage(new ColorDrawable(ad.iconColor)), (float) ad.aspectRatio);
    listener.onNativeAdLoaded(null, new MaxAd(adUnitId, ad.revenue, ad.networkName, nativeAd));
  }

  /** Fills the view's bound asset views from the ad; false when either is missing. */
  public boolean render(MaxNativeAdView view, MaxAd ad) {
    if (view == null || ad == null || ad.getNativeAd() == null || destroyed) return false;
    MaxNativeAd nativeAd = ad.getNativeAd();
    view.getTitleTextView().setText(nativeAd.getTitle());
    view.getBodyTextView().setText(nativeAd.getBody());
    view.getCallToActionButton().setText(nativeAd.getCallToAction());
    if (nativeAd.getIcon() != null) view.getIconImageView().setImageDrawable(nativeAd.getIcon().getDrawable());
    for (View asset : new View[] {view.getTitleTextView(), view.getBodyTextView(), view.getIconImageView(),
        view.getMediaContentViewGroup(), view.getCallToActionButton()}) {
      if (asset != null) asset.setOnClickListener(clicked -> listener.onNativeAdClicked(ad));
    }
    return true;
  }

  public void destroy(MaxAd ad) {
    destroyed = true;
  }
}
