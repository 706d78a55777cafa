// Stand-in for the AppLovin SDK instance (an ad service is not rebuilt).
package com.applovin.sdk;

public final class AppLovinSdk {}
