/*
 * Binds a view tree inflated from the native_ad_view_notification layout and exposes twelve
 * required children as typed fields. inflate produces the tree and passes it to bind, or callers
 * pass an existing tree to bind directly. bind checks the twelve IDs in a fixed order and builds
 * the holder only when all are present. The root is a JCAssetOnlyNativeAdContainer, and the
 * NativeAdView is one of its children rather than the root itself.
 */
package com.example.flutter_juscall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.flutter_juscall.JCAssetOnlyNativeAdContainer;
import com.example.flutter_juscall.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;


/**
 * An immutable set of references. Fields are assigned once by the private constructor, which only
 * bind reaches after every lookup succeeded.
 */
public final class NativeAdViewNotificationBinding {
  @NonNull
  private final JCAssetOnlyNativeAdContainer rootView;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final TextView nativeAdCallToAction;

  @NonNull
  public final ConstraintLayout nativeAdConstraint;

  @NonNull
  public final LinearLayout nativeAdContent;

  @NonNull
  public final ConstraintLayout nativeAdHeadlineRow;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdRating;

  @NonNull
  public final LinearLayout nativeAdRatingContainer;

  @NonNull
  public final ImageView nativeAdStar;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * A separate child found by ID. It is distinct from the root, so code that registers ad assets
   * must use this field, not getRootView.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private NativeAdViewNotificationBinding(@NonNull JCAssetOnlyNativeAdContainer rootView,
      @NonNull TextView nativeAdBody, @NonNull TextView nativeAdCallToAction,
      @NonNull ConstraintLayout nativeAdConstraint, @NonNull LinearLayout nativeAdContent,
      @NonNull ConstraintLayout nativeAdHeadlineRow, @NonNull ImageView nativeAdIcon,
      @NonNull MediaView nativeAdMedia, @NonNull TextView nativeAdRating,
      @NonNull LinearLayout nativeAdRatingContainer, @NonNull ImageView nativeAdStar,
      @NonNull TextView nativeAdTitle, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdConstraint = nativeAdConstraint;
    this.nativeAdContent = nativeAdContent;
    this.nativeAdHeadlineRow = nativeAdHeadlineRow;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdRating = nativeAdRating;
    this.nativeAdRatingContainer = nativeAdRatingContainer;
    this.nativeAdStar = nativeAdStar;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeAdView = nativeAdView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Returns the root with its concrete container type. getRoot returns the same object typed as
   * View.
   */
  @NonNull
  public JCAssetOnlyNativeAdContainer getRootView() {
    return rootView;
  }

  @NonNull
  public static NativeAdViewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that only layout parameters are taken from
    // it. Attaching is done by the explicit addView below, which throws NullPointerException if
    // attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.native_ad_view_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdViewNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first missing view. For example, with the rating text and the star both absent,
    // native_ad_rating is reported because it is checked before native_ad_star.
    missingId: {
      id = R.id.native_ad_body;
      TextView nativeAdBody = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      TextView nativeAdCallToAction = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_constraint;
      ConstraintLayout nativeAdConstraint = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdConstraint == null) {
        break missingId;
      }

      id = R.id.native_ad_content;
      LinearLayout nativeAdContent = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdContent == null) {
        break missingId;
      }

      id = R.id.native_ad_headline_row;
      ConstraintLayout nativeAdHeadlineRow = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdHeadlineRow == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = (MediaView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_rating;
      TextView nativeAdRating = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdRating == null) {
        break missingId;
      }

      id = R.id.native_ad_rating_container;
      LinearLayout nativeAdRatingContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdRatingContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_star;
      ImageView nativeAdStar = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdStar == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all twelve children exist under the root.
      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      // A root that is not a JCAssetOnlyNativeAdContainer fails with ClassCastException here,
      // after every child check has passed.
      return new NativeAdViewNotificationBinding((JCAssetOnlyNativeAdContainer) rootView,
          nativeAdBody, nativeAdCallToAction, nativeAdConstraint, nativeAdContent,
          nativeAdHeadlineRow, nativeAdIcon, nativeAdMedia, nativeAdRating,
          nativeAdRatingContainer, nativeAdStar, nativeAdTitle, nativeAdView);
    }
    // The resource name comes from the root's own Resources, so the message shows a readable ID
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
