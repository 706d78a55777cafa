/*
 * Provides typed access to the views of the tp_native_ad_view_launch layout. inflate creates the
 * tree and passes it to bind, or callers pass an existing tree to bind directly. The root must be
 * a ConstraintLayout, and it doubles as the public nativeAdConstraint field. Six child views are
 * found by ID and are all required, and the first one missing ends binding with a report naming
 * it.
 */
package com.example.flutter_juscall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.flutter_juscall.R;


/**
 * Every field is final and filled only by the private constructor, which bind calls once all
 * lookups succeed.
 */
public final class TpNativeAdViewLaunchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself. bind assigns it from the cast root, not through a lookup.
   */
  @NonNull
  public final ConstraintLayout nativeAdConstraint;

  @NonNull
  public final ImageView tpMopubNativeMainImage;

  @NonNull
  public final TextView tpNativeCtaBtn;

  /**
   * Declared as a plain ImageView, so any ImageView subclass with this ID in the layout satisfies
   * the cast in bind.
   */
  @NonNull
  public final ImageView tpNativeIconImage;

  @NonNull
  public final FrameLayout tpNativeMainImage;

  @NonNull
  public final TextView tpNativeText;

  @NonNull
  public final TextView tpNativeTitle;

  private TpNativeAdViewLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nativeAdConstraint, @NonNull ImageView tpMopubNativeMainImage,
      @NonNull TextView tpNativeCtaBtn, @NonNull ImageView tpNativeIconImage,
      @NonNull FrameLayout tpNativeMainImage, @NonNull TextView tpNativeText,
      @NonNull TextView tpNativeTitle) {
    this.rootView = rootView;
    this.nativeAdConstraint = nativeAdConstraint;
    this.tpMopubNativeMainImage = tpMopubNativeMainImage;
    this.tpNativeCtaBtn = tpNativeCtaBtn;
    this.tpNativeIconImage = tpNativeIconImage;
    this.tpNativeMainImage = tpNativeMainImage;
    this.tpNativeText = tpNativeText;
    this.tpNativeTitle = tpNativeTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TpNativeAdViewLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpNativeAdViewLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater from attaching. A given parent only supplies layout
    // parameters. Attaching happens through addView below, which needs a non-null parent when
    // attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.tp_native_ad_view_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpNativeAdViewLaunchBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException. That failure never reaches the missing-ID report.
    missingId: {
      ConstraintLayout nativeAdConstraint = (ConstraintLayout) rootView;

      // Lookups follow a fixed order and break at the first null, leaving that ID in id. With the
      // main image frame and the title both missing, tp_native_main_image is reported because it
      // is checked first.
      id = R.id.tp_mopub_native_main_image;
      ImageView tpMopubNativeMainImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (tpMopubNativeMainImage == null) {
        break missingId;
      }

      id = R.id.tp_native_cta_btn;
      TextView tpNativeCtaBtn = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tpNativeCtaBtn == null) {
        break missingId;
      }

      id = R.id.tp_native_icon_image;
      ImageView tpNativeIconImage = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (tpNativeIconImage == null) {
        break missingId;
      }

      id = R.id.tp_native_main_image;
      FrameLayout tpNativeMainImage = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (tpNativeMainImage == null) {
        break missingId;
      }

      id = R.id.tp_native_text;
      TextView tpNativeText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tpNativeText == null) {
        break missingId;
      }

      id = R.id.tp_native_title;
      TextView tpNativeTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (tpNativeTitle == null) {
        break missingId;
      }

      // Only reached once all six children were found. The root is passed twice, as the root and
      // as nativeAdConstraint.
      return new TpNativeAdViewLaunchBinding((ConstraintLayout) rootView, nativeAdConstraint,
          tpMopubNativeMainImage, tpNativeCtaBtn, tpNativeIconImage, tpNativeMainImage, tpNativeText,
          tpNativeTitle);
    }
    // Converts the failed child's ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
