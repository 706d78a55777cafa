/*
 * Registers the app's Flutter plugins with an engine, as the Flutter tool's generated registrant
 * does: a plugin that fails to attach is logged and the others still register.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new com.zenrimex.jcmanager.JcmanagerPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin jcmanager, com.zenrimex.jcmanager.JcmanagerPlugin", e);
    }
  }
}
