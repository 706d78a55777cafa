// Stand-in for Google Mobile Ads' VideoController: plays nothing, but reports start and end to
// its callbacks when play and stop are called.
package com.google.android.gms.ads;

public final class VideoController {
  public abstract static class VideoLifecycleCallbacks {
    public void onVideoStart() {}

    public void onVideoEnd() {}
  }

  private VideoLifecycleCallbacks callbacks;

  public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  public void play() {
    if (callbacks != null) callbacks.onVideoStart();
  }

  public void stop() {
    if (callbacks != null) callbacks.onVideoEnd();
  }
}
