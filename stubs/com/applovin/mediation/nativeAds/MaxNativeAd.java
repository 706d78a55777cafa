// Stand-in for AppLovin MAX's MaxNativeAd: the assets of a loaded native ad.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class MaxNativeAd {
  public static final class MaxNativeAdImage {
    private final Drawable drawable;

    public MaxNativeAdImage(Drawable drawable) { this.drawable = drawable; }

    public Drawable getDrawable() { return drawable; }
  }

  private final String title, body, callToAction;
  private final MaxNativeAdImage icon;
  private final float mediaContentAspectRatio;

  public MaxNativeAd(String title, String body, String callToAction, MaxNativeAdImage icon, float mediaContentAspectRatio) {
    this.title = title;
    this.body = body;
    this.callToAction = callToAction;
    this.icon = icon;
    this.mediaContentAspectRatio = mediaContentAspectRatio;
  }

  public String getTitle() { return title; }
  public String getBody() { return body; }
  public String getCallToAction() { return callToAction; }
  public MaxNativeAdImage getIcon() { return icon; }
  /** The local source serves icons as images, never as ready-made views. */
  public View getIconView() { return null; }
  public float getMediaContentAspectRatio() { return mediaContentAspectRatio; }
}
