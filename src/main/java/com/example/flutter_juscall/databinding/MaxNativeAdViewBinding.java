/*
 * Binds the max_native_ad_view layout to typed fields. inflate creates the layout and then calls
 * bind, which resolves the body, call-to-action, icon, media and title views in that order. If any
 * one is absent, bind reports that id and returns null. The root must be a ConstraintLayout, and
 * the same object fills both rootView and nativeAdConstraint.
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


public final class MaxNativeAdViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Refers to the same object as rootView rather than a separately looked-up child.
   */
  @NonNull
  public final ConstraintLayout nativeAdConstraint;

  @NonNull
  public final CircleImageView nativeAdIcon;

  @NonNull
  public final FrameLayout nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  private MaxNativeAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull ConstraintLayout nativeAdConstraint,
      @NonNull CircleImageView nativeAdIcon, @NonNull FrameLayout nativeAdMedia,
      @NonNull TextView nativeAdTitle) {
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
  public static MaxNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while still taking layout params
    // from parent. The root is only attached by the explicit addView below.
    View root = inflater.inflate(R.layout.max_native_ad_view, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxNativeAdViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing view jump to one error path. id always holds the id
    // being checked, so the report names the view that was absent.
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

      // This cast fails with ClassCastException for a root that is not a ConstraintLayout, and it
      // happens only after body and call-to-action were found.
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

      return new MaxNativeAdViewBinding((ConstraintLayout) rootView, nativeAdBody,
          nativeAdCallToAction, nativeAdConstraint, nativeAdIcon, nativeAdMedia, nativeAdTitle);
    }
    // Example: if native_ad_media is null, id is R.id.native_ad_media and the report reads
    // "Missing required view with ID: " followed by the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
