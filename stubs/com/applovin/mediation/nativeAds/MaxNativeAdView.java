// Stand-in for AppLovin MAX's MaxNativeAdView: inflates the binder's layout and exposes its
// asset views, which the loader's render fills from the ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class MaxNativeAdView extends FrameLayout {
  private final TextView titleTextView, bodyTextView;
  private final ImageView iconImageView;
  private final ViewGroup mediaContentViewGroup;
  private final Button callToActionButton;

  public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
    super(context);
    LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    titleTextView = findViewById(binder.titleTextViewId);
    bodyTextView = findViewById(binder.bodyTextViewId);
    iconImageView = findViewById(binder.iconImageViewId);
    mediaContentViewGroup = findViewById(binder.mediaContentViewGroupId);
    callToActionButton = findViewById(binder.callToActionButtonId);
  }

  public TextView getTitleTextView() { return titleTextView; }
  public TextView getBodyTextView() { return bodyTextView; }
  public ImageView getIconImageView() { return iconImageView; }
  public ViewGroup getMediaContentViewGroup() { return mediaContentViewGroup; }
  public Button getCallToActionButton() { return callToActionButton; }

  /** Clears the shown assets so the view can be reused. */
  public void recycle() {
    titleTextView.setText(null);
    bodyTextView.setText(null);
    callToActionButton.setText(null);
  }
}
