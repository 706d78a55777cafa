// Stand-in for the google_mobile_ads Flutter plugin: keeps the app's native ad factories by id
// on its engine, and builds an ad view through one, as the plugin does when Dart shows an ad.
package io.flutter.plugins.googlemobileads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.HashMap;
import java.util.Map;

public final class GoogleMobileAdsPlugin implements FlutterPlugin {
  public interface NativeAdFactory {
    NativeAdView createNativeAd(NativeAd nativeAd, Map<String, Object> customOptions);
  }

  private final Map<String, NativeAdFactory> factories = new HashMap<>();

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    factories.clear();
  }

  private static GoogleMobileAdsPlugin of(FlutterEngine engine) {
    GoogleMobileAdsPlugin plugin = (GoogleMobileAdsPlugin) engine.getPlugins().get(GoogleMobileAdsPlugin.class);
    if (plugin == null) {
      plugin = new GoogleMobileAdsPlugin();
      engine.getPlugins().add(plugin);
    }
    return plugin;
  }

  /** Returns false when the id already has a factory. */
  public static boolean registerNativeAdFactory(FlutterEngine engine, String factoryId, NativeAdFactory factory) {
    GoogleMobileAdsPlugin plugin = of(engine);
    if (plugin.factories.containsKey(factoryId)) return false;
    plugin.factories.put(factoryId, factory);
    return true;
  }

  public static NativeAdFactory unregisterNativeAdFactory(FlutterEngine engine, String factoryId) {
    return of(engine).factories.remove(factoryId);
  }

  /** Builds the view for an ad through the factory registered under the id. */
  public static NativeAdView createNativeAdView(FlutterEngine engine, String factoryId, NativeAd nativeAd) {
    NativeAdFactory factory = of(engine).factories.get(factoryId);
    if (factory == null) throw new IllegalStateException("No NativeAdFactory with id: " + factoryId);
    return factory.createNativeAd(nativeAd, new HashMap<>());
  }
}
