/*
 * Holds typed references to the views of the max_native_ad_view_banner layout. The inflate
 * overloads create the layout and pass its root to bind. bind looks up each required child by id,
 * then either builds the binding or reports the first missing id and returns null. The root must
 * be a ConstraintLayout, and it also serves as nativeAdConstraint.
 */
package com.example.flutter_juscall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.flutter_juscall.R;

import de.hdodenhof.circleimageview.CircleImageView;


public final class MaxNativeAdViewBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout nativeAdConstraint;

  @NonNull
  public final CircleImageView nativeAdIcon;

  @NonNull
  public final FrameLayout nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  private MaxNativeAdViewBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nativeAdBody, @NonNull Button nativeAdCallToAction,
      @NonNull ConstraintLayout nativeAdConstraint, @NonNull CircleImageView nativeAdIcon,
      @NonNull FrameLayout nativeAdMedia, @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdConstraint = nativeAdConstraint;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdTitle = nativeAdTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxNativeAdViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxNativeAdViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent, so bind
    // receives the layout's own root. parent still supplies the layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.max_native_ad_view_banner, parent, false);
    // When attachToParent is true, parent must be non-null, since parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxNativeAdViewBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed, so the
    // error below names it. A null from ViewLookup.findChildViewById counts as missing.
    missingId: {
      id = R.id.native_ad_body;
      TextView nativeAdBody = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = (Button) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout nativeAdConstraint = (ConstraintLayout) rootView;

      id = R.id.native_ad_icon;
      CircleImageView nativeAdIcon = (CircleImageView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      FrameLayout nativeAdMedia = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdTitle == null) {
        break missingId;
      }

      return new MaxNativeAdViewBannerBinding((ConstraintLayout) rootView, nativeAdBody,
          nativeAdCallToAction, nativeAdConstraint, nativeAdIcon, nativeAdMedia, nativeAdTitle);
    }
    // Example: if body and call-to-action are found but the icon is null, id is
    // R.id.native_ad_icon and the message ends with a name like <package>:id/native_ad_icon.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
