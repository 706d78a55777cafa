/*
 * Binds the tp_native_ad_view layout to a holder whose public fields give direct, typed access to
 * its required views. The inflate overloads create the tree and funnel into bind, and bind also
 * accepts a tree inflated elsewhere. The root must be a ConstraintLayout and is published both
 * through getRootView and as nativeAdConstraint. Six child views are fetched by ID, and any one
 * missing stops binding.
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

import de.hdodenhof.circleimageview.CircleImageView;


/**
 * All fields are final and set only from bind, so after construction each one refers to a view
 * found in one tree.
 */
public final class TpNativeAdViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself. bind assigns it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout nativeAdConstraint;

  @NonNull
  public final ImageView tpMopubNativeMainImage;

  @NonNull
  public final TextView tpNativeCtaBtn;

  /**
   * The cast in bind requires this ID to be a CircleImageView in the layout.
   */
  @NonNull
  public final CircleImageView tpNativeIconImage;

  @NonNull
  public final FrameLayout tpNativeMainImage;

  @NonNull
  public final TextView tpNativeText;

  @NonNull
  public final TextView tpNativeTitle;

  private TpNativeAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nativeAdConstraint, @NonNull ImageView tpMopubNativeMainImage,
      @NonNull TextView tpNativeCtaBtn, @NonNull CircleImageView tpNativeIconImage,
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
    // Returns the root typed as View. getRootView gives the same object as a ConstraintLayout.
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TpNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given. The parent only shapes the root's
    // layout parameters, and attaching is left to the explicit addView. That addView throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.tp_native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpNativeAdViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // The root cast runs before the labeled block does any lookups. A root of the wrong type
    // throws ClassCastException and never reaches the missing-ID report.
    missingId: {
      ConstraintLayout nativeAdConstraint = (ConstraintLayout) rootView;

      // The six lookups run in this order, and the first null breaks out with id set to that ID.
      // With the icon and title both absent, tp_native_icon_image is the one reported.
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
      CircleImageView tpNativeIconImage = (CircleImageView) ViewLookup.findChildViewById(id, rootView);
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

      // Reached only when every child lookup returned a view. rootView and nativeAdConstraint
      // become the same instance in the new holder.
      return new TpNativeAdViewBinding((ConstraintLayout) rootView, nativeAdConstraint,
          tpMopubNativeMainImage, tpNativeCtaBtn, tpNativeIconImage, tpNativeMainImage, tpNativeText,
          tpNativeTitle);
    }
    // Reports the readable resource name of the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
