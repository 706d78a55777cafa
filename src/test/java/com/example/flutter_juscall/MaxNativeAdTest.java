/*
 * Checks the native-ad bridge end to end: an ad is loaded over the method channel, its reply bean
 * is turned back into a JCMaxNativeView platform view, and taps and destroy calls are checked
 * against what the view shows and what reaches Dart. Each view is built from the bean plus a
 * factoryID, so the same bean can be shown several times.
 */
package com.example.flutter_juscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxNativeAdTest {
  private static final String CHANNEL = "JCMaxNativeAdMethodChannel";
  private MainActivity activity;
  private FlutterEngine engine;
  private DartMessenger messenger;
  private final List<String> toDart = new ArrayList<>();

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    engine = activity.getFlutterEngine();
    messenger = engine.getDartExecutor().getDartMessenger();
    messenger.setDartSide((channel, message, reply) -> toDart.add(channel + " " + Start.describe(message)));
  }

  /**
   * Copies the bean so adding factoryID leaves the caller's map untouched, then creates the view
   * through the engine's platform views controller as Flutter would.
   */
  private View view(Map<String, Object> bean, String factoryID) {
    Map<String, Object> params = new HashMap<>(bean);
    params.put("factoryID", factoryID);
    return engine.getPlatformViewsController().createView(activity, "JCMaxNativeView", params).getView();
  }

  @Test
  public void loadedAdShowsUntilDestroyed() throws Exception {
    Map<String, Object> bean = Start.loadAd(messenger, CHANNEL, "local-native");
    assertEquals(0.002, ((Number) bean.get("revenue")).doubleValue(), 1e-9);

    View shown = view(bean, "JCMediumNativeAd");
    // The created view is either the ad view itself or a container holding it as its first child.
    MaxNativeAdView adView = shown instanceof MaxNativeAdView ? (MaxNativeAdView) shown : (MaxNativeAdView) ((android.view.ViewGroup) shown).getChildAt(0);
    assertEquals("Local headline", ((TextView) adView.findViewById(R.id.native_ad_title)).getText().toString());
    assertEquals("Install", adView.getCallToActionButton().getText().toString());
    MaxNativeAdView withIcon = (MaxNativeAdView) view(Start.loadAd(messenger, CHANNEL, "local-native-text"), "JCMediumNativeAd");
    assertEquals("an icon served as an image shows", View.VISIBLE, withIcon.getIconImageView().getVisibility());

    // After destroyAd, a view built from the same bean is GONE rather than showing the ad.
    assertEquals("success true", Start.send(messenger, CHANNEL, "destroyAd", bean));
    assertEquals(View.GONE, view(bean, "JCMediumNativeAd").getVisibility());
  }

  @Test
  public void tapOnTheCallToActionIsAClick() throws Exception {
    // Starts the event stream so ad events are sent to Dart and recorded in toDart.
    assertEquals("success null", Start.send(messenger, "JCMaxNativeAdEventChannel", "listen", null));
    Map<String, Object> bean = Start.loadAd(messenger, CHANNEL, "local-native");
    View shown = view(bean, "JCMediumNativeAd");
    Start.tap(activity, shown, "native_ad_title");
    // A tap on the title sends nothing; the later call-to-action tap is the one that produces the
    // click event.
    assertEquals(0, toDart.size());
    Start.tap(activity, shown, "native_ad_call_to_action");
    assertEquals(1, toDart.size());
    assertTrue(toDart.get(0), toDart.get(0).contains("action=onAdClicked") && toDart.get(0).contains((String) bean.get("uuid")));
  }

  @Test
  public void unknownAdUnitFailsWithNoFill() throws Exception {
    // The error's code is 204, its message names the ad unit, and its details carry
    // onAdFailedToLoad:nope.
    assertEquals("error 204 No ad for ad unit id nope onAdFailedToLoad:nope", Start.send(messenger, CHANNEL, "loadAd", Map.of("adUnitID", "nope")));
  }
}
