// Stand-in for the AppLovin MAX Flutter plugin: hands out the SDK instance.
package com.applovin.applovin_max;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinMAX {
  private static final AppLovinMAX INSTANCE = new AppLovinMAX();
  private final AppLovinSdk sdk = new AppLovinSdk();

  public static AppLovinMAX getInstance() {
    return INSTANCE;
  }

  public AppLovinSdk getSdk() {
    return sdk;
  }
}
