// Stand-in for Google Mobile Ads' NativeAd: the assets of one ad from the local ad source; it
// reports clicks, and its first impression, to the AdListener it was loaded with.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

/**
 * In Google Mobile Ads, NativeAd is abstract and built only by the SDK; here it is a concrete
 * class with a public constructor.
 */
public final class NativeAd {
  public abstract static class Image {
    public abstract Drawable getDrawable();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  private final String headline, body, callToAction, advertiser;
  private final Double starRating;
  private final Image icon;
  private final MediaContent mediaContent;
  private final ResponseInfo responseInfo;
  private final AdListener adListener;
  private boolean destroyed, impressed;

  public NativeAd(String headline, String body, String callToAction, String advertiser, Double starRating, Image icon,
      MediaContent mediaContent, ResponseInfo responseInfo, AdListener adListener) {
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
    this.advertiser = advertiser;
    this.starRating = starRating;
    this.icon = icon;
    this.mediaContent = mediaContent;
    this.responseInfo = responseInfo;
    this.adListener = adListener;
  }

  public String getHeadline() { return headline; }
  public String getBody() { return body; }
  public String getCallToAction() { return callToAction; }
  public String getAdvertiser() { return advertiser; }
  public Double getStarRating() { return starRating; }
  public Image getIcon() { return icon; }
  public MediaContent getMediaContent() { return mediaContent; }
  public ResponseInfo getResponseInfo() { return responseInfo; }
  public boolean isDestroyed() { return destroyed; }

  public void destroy() {
    destroyed = true;
  }

  void click() {
    if (!destroyed) adListener.onAdClicked();
  }

  void impression() {
    if (!destroyed && !impressed) {
      impressed = true;
      adListener.onAdImpression();
    }
  }
}
