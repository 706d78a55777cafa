/*
 * Binds the native_ad_view layout, rooted at a NativeAdView, to typed fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves body, call-to-action,
 * constraint, icon, media and title by id, stopping at the first absent one. In that case it
 * reports the id's resource name and returns null; otherwise it returns a binding holding all six
 * views and the root.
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


public final class NativeAdViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView nativeAdBody;

  /**
   * Typed as a TextView rather than a Button.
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

  private NativeAdViewBinding(@NonNull NativeAdView rootView, @NonNull TextView nativeAdBody,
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
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root for bind, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.native_ad_view, parent, false);
    // Calls addView on parent directly, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that came
    // back null from ViewLookup.findChildViewById.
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

      // The constraint layout is looked up as a child, since the root here is a NativeAdView.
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

      // The cast throws ClassCastException if the root is not a NativeAdView.
      return new NativeAdViewBinding((NativeAdView) rootView, nativeAdBody, nativeAdCallToAction,
          nativeAdConstraint, nativeAdIcon, nativeAdMedia, nativeAdTitle);
    }
    // Example: if only the media view is absent, id is R.id.native_ad_media, and its name, in the
    // form package:type/entry, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
