/*
 * Starts the Audience Network ads SDK only when its own initialized check says it has not started
 * yet, passing a fresh helper instance as the init listener. The listener callback receives the
 * result but does nothing with it.
 */
package com.example.flutter_juscall

import android.content.Context

import com.facebook.ads.AudienceNetworkAds

/**
 * A helper class to handle AudienceNetwork SDK initialization
 */
class AudienceNetworkInitializeHelper : AudienceNetworkAds.InitListener {

  /**
   * Initializes the AudienceNetwork SDK if it is not initialized yet.
   *
   * @param context
   */
  companion object {
    fun initialize(context: Context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
        AudienceNetworkAds.buildInitSettings(context)
          .withInitListener(AudienceNetworkInitializeHelper())
          .initialize()
      } 
    }
  }
    
  /**
   * Success or failure is dropped here, so nothing reports a failed start.
   */
  override fun onInitialized(result: AudienceNetworkAds.InitResult) {
     
  }
}
