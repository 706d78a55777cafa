/*
 * Starts the Audience Network SDK when the application process is created.
 */
package com.example.flutter_juscall

import android.app.Application

class JCApplication : Application() {
  override fun onCreate() {
    super.onCreate()
    // Initialize the Audience Network SDK
    AudienceNetworkInitializeHelper.initialize(this)
  }
}
