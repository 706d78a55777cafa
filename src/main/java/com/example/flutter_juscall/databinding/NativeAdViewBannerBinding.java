/*
 * Holds typed references to the views of the native_ad_view_banner layout, whose root is a
 * NativeAdView. inflate creates the tree and calls bind, which looks up six children by id: body,
 * call-to-action, constraint, icon, media and title. If one is absent, bind reports its resource
 * name and returns null; otherwise it builds the binding. Here the constraint layout is a real
 * child found by id, the call-to-action is a TextView and the media view is a MediaView.
 */
package com.example.flutter_juscall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.flutter_juscall.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.hdodenhof.circleimageview.CircleImageView;


public final class NativeAdViewBannerBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView nativeAdBody;

  /**
   * A TextView, so any Button-specific behaviour is not available through this field.
   */
  @NonNull
  public final TextView nativeAdCallToAction;

  @NonNull
  public final ConstraintLayout nativeAdConstraint;

  @NonNull
  public final CircleImageView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  private NativeAdViewBannerBinding(@NonNull NativeAdView rootView, @NonNull TextView nativeAdBody,
      @NonNull TextView nativeAdCallToAction, @NonNull ConstraintLayout nativeAdConstraint,
      @NonNull CircleImageView nativeAdIcon, @NonNull MediaView nativeAdMedia,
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
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the NativeAdView root rather than parent;
    // parent only contributes layout params until the addView below.
    View root = inflater.inflate(R.layout.native_ad_view_banner, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdViewBannerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup result breaks out with id still naming the missing view, so the error reports
    // exactly that one and skips the rest.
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

      // Unlike layouts whose root is a ConstraintLayout, the constraint layout is a separate child
      // here and can be missing.
      id = R.id.native_ad_constraint;
      ConstraintLayout nativeAdConstraint = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (nativeAdConstraint == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      CircleImageView nativeAdIcon = (CircleImageView) ViewLookup.findChildViewById(id, rootView);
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

      // The cast throws ClassCastException if the layout's root is not a NativeAdView.
      return new NativeAdViewBannerBinding((NativeAdView) rootView, nativeAdBody,
          nativeAdCallToAction, nativeAdConstraint, nativeAdIcon, nativeAdMedia, nativeAdTitle);
    }
    // Example: if native_ad_constraint is absent, body and call-to-action were found, id is
    // R.id.native_ad_constraint, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
