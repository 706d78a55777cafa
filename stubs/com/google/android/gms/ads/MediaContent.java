// Stand-in for Google Mobile Ads' MediaContent: the ad's media ratio and its video controller.
package com.google.android.gms.ads;

public final class MediaContent {
  private final float aspectRatio;
  private final boolean hasVideo;
  private final VideoController videoController = new VideoController();

  public MediaContent(float aspectRatio, boolean hasVideo) {
    this.aspectRatio = aspectRatio;
    this.hasVideo = hasVideo;
  }

  public float getAspectRatio() { return aspectRatio; }
  public boolean hasVideoContent() { return hasVideo; }
  public VideoController getVideoController() { return videoController; }
}
