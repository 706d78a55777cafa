// Stand-in for the Audience Network ads SDK (an ad service is not rebuilt): initialization is
// local; it completes once per process and reports its result to the listener.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
  private static volatile boolean initialized;

  public interface InitListener {
    void onInitialized(InitResult result);
  }

  public static final class InitResult {
    private final boolean success;
    private final String message;

    InitResult(boolean success, String message) {
      this.success = success;
      this.message = message;
    }

    public boolean isSuccess() {
      return success;
    }

    public String getMessage() {
      return message;
    }
  }

  public static final class InitSettingsBuilder {
    private final Context context;
    private InitListener listener;

    InitSettingsBuilder(Context context) {
      this.context = context;
    }

    public InitSettingsBuilder withInitListener(InitListener initListener) {
      listener = initListener;
      return this;
    }

    /**
     * The result reaches the listener before initialize returns, whereas the Audience Network SDK
     * initializes in the background and calls back later.
     */
    public void initialize() {
      InitResult result;
      if (context == null) {
        result = new InitResult(false, "Context is null");
      } else {
        initialized = true;
        result = new InitResult(true, "Initialized");
      }
      if (listener != null) listener.onInitialized(result);
    }
  }

  public static boolean isInitialized(Context context) {
    return initialized;
  }

  public static InitSettingsBuilder buildInitSettings(Context context) {
    return new InitSettingsBuilder(context);
  }

  private AudienceNetworkAds() {}
}
