/*
 * Wraps a view tree inflated from the native_ad_view_launch layout and exposes its six required
 * child views as typed fields. Both inflate overloads end in bind, and callers may also call bind
 * on a tree they already hold. bind builds the holder only when every child is found, and the root
 * must be a NativeAdView.
 */
package com.example.flutter_juscall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.flutter_juscall.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;


/**
 * Every field is set once by the private constructor, which only bind calls, so all fields point
 * into the same view tree.
 */
public final class NativeAdViewLaunchBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final TextView nativeAdCallToAction;

  @NonNull
  public final ConstraintLayout nativeAdConstraint;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  private NativeAdViewLaunchBinding(@NonNull NativeAdView rootView, @NonNull TextView nativeAdBody,
      @NonNull TextView nativeAdCallToAction, @NonNull ConstraintLayout nativeAdConstraint,
      @NonNull ImageView nativeAdIcon, @NonNull MediaView nativeAdMedia,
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
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public NativeAdView getRootView() {
    return rootView;
  }

  @NonNull
  public static NativeAdViewLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and has no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdViewLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout parameters for the root, and
    // attaching happens separately below. When attachToParent is true the parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.native_ad_view_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdViewLaunchBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing ID.
    // Lookups run in a fixed order, so if the icon and the title are both missing, the icon's ID
    // is reported because it is checked first.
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

      id = R.id.native_ad_title;
      TextView nativeAdTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children were found. A root that is not a NativeAdView
      // throws ClassCastException here.
      return new NativeAdViewLaunchBinding((NativeAdView) rootView, nativeAdBody,
          nativeAdCallToAction, nativeAdConstraint, nativeAdIcon, nativeAdMedia, nativeAdTitle);
    }
    // Converts the failing numeric ID into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
