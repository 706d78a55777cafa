// Stand-in for Google Mobile Ads' MediaView: holds the media content it shows.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
  private MediaContent mediaContent;

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MediaContent getMediaContent() { return mediaContent; }

  public void setMediaContent(MediaContent mediaContent) {
    this.mediaContent = mediaContent;
  }
}
