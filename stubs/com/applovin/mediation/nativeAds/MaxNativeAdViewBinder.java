// Stand-in for AppLovin MAX's MaxNativeAdViewBinder: the layout and the ids of its asset views.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
  final int layoutResourceId, titleTextViewId, bodyTextViewId, iconImageViewId, mediaContentViewGroupId, callToActionButtonId;

  private MaxNativeAdViewBinder(Builder b) {
    layoutResourceId = b.layout;
    titleTextViewId = b.title;
    bodyTextViewId = b.body;
    iconImageViewId = b.icon;
    mediaContentViewGroupId = b.media;
    callToActionButtonId = b.cta;
  }

  public static final class Builder {
    private final int layout;
    private int title, body, icon, media, cta;

    public Builder(int layoutResourceId) { layout = layoutResourceId; }
    public Builder setTitleTextViewId(int id) { title = id; return this; }
    public Builder setBodyTextViewId(int id) { body = id; return this; }
    public Builder setIconImageViewId(int id) { icon = id; return this; }
    public Builder setMediaContentViewGroupId(int id) { media = id; return this; }
    public Builder setCallToActionButtonId(int id) { cta = id; return this; }
    public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
  }
}
