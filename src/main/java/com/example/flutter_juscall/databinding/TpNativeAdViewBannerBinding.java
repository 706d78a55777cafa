/*
 * Holds typed references to the views of the tp_native_ad_view_banner layout. Callers inflate the
 * layout through inflate, which hands the new root to bind, or they call bind on an existing tree.
 * The root must itself be a ConstraintLayout, and bind exposes it twice: as the private root and
 * as the public nativeAdConstraint field. The other six views are looked up by ID and are all
 * required.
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


public final class TpNativeAdViewBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child. bind assigns it from the root cast.
   */
  @NonNull
  public final ConstraintLayout nativeAdConstraint;

  @NonNull
  public final ImageView tpMopubNativeMainImage;

  @NonNull
  public final TextView tpNativeCtaBtn;

  /**
   * Typed as CircleImageView, so the layout must use that view class for this ID, or the cast in
   * bind fails.
   */
  @NonNull
  public final CircleImageView tpNativeIconImage;

  @NonNull
  public final FrameLayout tpNativeMainImage;

  @NonNull
  public final TextView tpNativeText;

  @NonNull
  public final TextView tpNativeTitle;

  private TpNativeAdViewBannerBinding(@NonNull ConstraintLayout rootView,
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
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TpNativeAdViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpNativeAdViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given it only provides layout
    // parameters, and the addView below does the attaching. That path needs a non-null parent, or
    // it throws NullPointerException.
    View root = inflater.inflate(R.layout.tp_native_ad_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpNativeAdViewBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Casting the root first means a root that is not a ConstraintLayout throws ClassCastException
    // before any child lookup runs. Only the six children below can take the missing-ID path.
    missingId: {
      ConstraintLayout nativeAdConstraint = (ConstraintLayout) rootView;

      // Lookups go in a fixed order and stop at the first miss, which id then records. If the CTA
      // button and the text are both missing, tp_native_cta_btn is the one reported.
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

      // Both the first and second arguments refer to the root, so getRootView and
      // nativeAdConstraint return the same instance.
      return new TpNativeAdViewBannerBinding((ConstraintLayout) rootView, nativeAdConstraint,
          tpMopubNativeMainImage, tpNativeCtaBtn, tpNativeIconImage, tpNativeMainImage, tpNativeText,
          tpNativeTitle);
    }
    // Only a failed child lookup reaches here. id holds that child's ID and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
