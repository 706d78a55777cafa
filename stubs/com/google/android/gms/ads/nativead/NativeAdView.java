// Stand-in for Google Mobile Ads' NativeAdView: the registered asset views and the ad they show.
// Once an ad is set, a click on a registered view is the ad's click, and the view's first showing
// in a window is the ad's impression.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
  private View headlineView, iconView, bodyView, callToActionView, starRatingView;
  private MediaView mediaView;
  private NativeAd nativeAd;

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View getHeadlineView() { return headlineView; }
  public void setHeadlineView(View view) { headlineView = view; }
  public View getIconView() { return iconView; }
  public void setIconView(View view) { iconView = view; }
  public View getBodyView() { return bodyView; }
  public void setBodyView(View view) { bodyView = view; }
  public View getCallToActionView() { return callToActionView; }
  public void setCallToActionView(View view) { callToActionView = view; }
  public View getStarRatingView() { return starRatingView; }
  public void setStarRatingView(View view) { starRatingView = view; }
  public MediaView getMediaView() { return mediaView; }
  public void setMediaView(MediaView view) { mediaView = view; }
  public NativeAd getNativeAd() { return nativeAd; }

  public void setNativeAd(NativeAd ad) {
    nativeAd = ad;
    if (ad == null) return;
    for (View view : new View[] {headlineView, iconView, bodyView, mediaView, callToActionView, starRatingView}) {
      if (view != null) view.setOnClickListener(clicked -> ad.click());
    }
    if (isAttachedToWindow()) ad.impression();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (nativeAd != null) nativeAd.impression();
  }
}
