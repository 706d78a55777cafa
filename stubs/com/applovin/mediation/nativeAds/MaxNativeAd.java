// Stand-in for AppLovin MAX's MaxNativeAd: the assets of a loaded native ad.
package com.applovin.mediation.nativeAds;

import android.view.View;

public final class MaxNativeAd {
  private final String title, body, callToAction;
  private final float mediaContentAspectRatio;

  public MaxNativeAd(String title, String body, String callToAction, float mediaContentAspectRatio) {
    this.title = title;
    this.body = body;
    this.callToAction = callToAction;
    this.mediaContentAspectRatio = mediaContentAspectRatio;
  }

  public String getTitle() { return title; }
  public String getBody() { return body; }
  public String getCallToAction() { return callToAction; }
  /** The local source serves no icon. */
  public View getIconView() { return null; }
  public float getMediaContentAspectRatio() { return mediaContentAspectRatio; }
}
