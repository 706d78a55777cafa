/*
 * Drives the AdMob native ad plugin through its Flutter channels inside a Robolectric
 * MainActivity: ads are loaded over JCAdmobNativeAdMethodChannel, views are built as
 * JCAdmobNativeView platform views from the returned bean, and ads are destroyed again. Every
 * message sent toward Dart is recorded in toDart as its channel and description, so the event
 * tests can check both order and count. The ad units local-native, local-native-wide and
 * local-native-text return ads, and any other unit fails with no fill. The touch gate is tested on
 * its own, and the layouts are also built through GoogleMobileAdsPlugin's factory lookup.
 */
package com.example.flutter_juscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeAdTest {
  private static final String CHANNEL = "JCAdmobNativeAdMethodChannel";
  private final List<String> toDart = new ArrayList<>();
  private MainActivity activity;
  private FlutterEngine engine;
  private DartMessenger messenger;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    engine = activity.getFlutterEngine();
    messenger = engine.getDartExecutor().getDartMessenger();
    // Replacing the Dart side captures every outgoing message, event channel events included, as
    // "channel description" strings.
    messenger.setDartSide((channel, message, reply) -> toDart.add(channel + " " + Start.describe(message)));
  }

  private Map<String, Object> load(String adUnitID) throws Exception {
    // The returned map is the decoded bean with uuid and platformType, and is reused as creation
    // params for views and as destroyAd arguments.
    return Start.loadAd(messenger, CHANNEL, adUnitID);
  }

  private View view(Map<String, Object> bean, String factoryID) {
    return view(bean, factoryID, false, false);
  }

  private View view(Map<String, Object> bean, String factoryID, boolean disableAdmobClick, boolean enableAdmobNonCTAClick) {
    // Copied so the flags added here leave the caller's bean unchanged for its later destroyAd
    // call.
    Map<String, Object> params = new HashMap<>(bean);
    params.put("factoryID", factoryID);
    params.put("disableFBLaunchAdClick", false);
    params.put("disableAdmobClick", disableAdmobClick);
    params.put("enableAdmobNonCTAClick", enableAdmobNonCTAClick);
    // The bean plus the factory id and click flags become the creation params of the registered
    // view type JCAdmobNativeView.
    return engine.getPlatformViewsController().createView(activity, "JCAdmobNativeView", params).getView();
  }

  private static NativeAd localAd(String adUnitId) {
    AtomicReference<NativeAd> ad = new AtomicReference<>();
    // A null context is passed and the ad is read right after loadAd, so this relies on the loader
    // delivering the ad before loadAd returns; otherwise ad.get() is null.
    new AdLoader.Builder(null, adUnitId).forNativeAd(ad::set).build().loadAd(new AdRequest.Builder().build());
    return ad.get();
  }

  @Test
  public void loadedAdShowsInEachLayoutUntilDestroyed() throws Exception {
    Map<String, Object> bean = load("local-native");
    // loadAd copies the response's mediation adapter class into platformType.
    assertEquals("com.google.ads.mediation.admob.AdMobAdapter", bean.get("platformType"));
    // All three full layouts bind the headline to native_ad_title and register the call-to-action
    // button.
    for (String factoryID : new String[] {"JCMediumNativeAd", "JCBannerNativeAd", "JCLaunchNativeAd"}) {
      NativeAdView adView = (NativeAdView) view(bean, factoryID);
      assertEquals(factoryID, "Local headline", ((TextView) adView.findViewById(R.id.native_ad_title)).getText().toString());
      assertEquals("Install", ((TextView) adView.getCallToActionView()).getText().toString());
    }
    // The notification layout wraps its NativeAdView in a JCAssetOnlyNativeAdContainer, so the ad
    // view is looked up by id inside it.
    JCAssetOnlyNativeAdContainer notification = (JCAssetOnlyNativeAdContainer) view(bean, "JCNotificationNativeAd");
    NativeAdView adView = notification.findViewById(R.id.native_ad_view);
    assertEquals("4.5", ((TextView) adView.findViewById(R.id.native_ad_rating)).getText().toString());
    // For this ad the notification layout registers no media view and hides the media placeholder.
    assertEquals(null, adView.getMediaView());
    assertEquals(View.GONE, adView.findViewById(R.id.native_ad_media).getVisibility());

    // destroyAd answers true; afterwards the uuid has no entry, so building a view throws
    // IllegalStateException whose message names the uuid.
    assertEquals("success true", Start.send(messenger, CHANNEL, "destroyAd", bean));
    try {
      view(bean, "JCMediumNativeAd");
      fail("a destroyed ad has no view");
    } catch (IllegalStateException expected) {
      assertTrue(expected.getMessage().contains((String) bean.get("uuid")));
    }
  }

  @Test
  public void unknownAdUnitFailsWithNoFill() throws Exception {
    // The error reply shows the code, the SDK message and the onAdFailedToLoad details, in that
    // order.
    assertEquals("error 3 No fill for ad unit id nope onAdFailedToLoad:nope", Start.send(messenger, CHANNEL, "loadAd", Map.of("adUnitID", "nope")));
  }

  @Test
  public void notificationLayoutRegistersOnlyTheAssetsTheAdHas() throws Exception {
    // For this ad the layout registers the headline but neither call to action nor rating, and
    // hides both, so only assets the ad has are clickable.
    NativeAdView adView = ((View) view(load("local-native-wide"), "JCNotificationNativeAd")).findViewById(R.id.native_ad_view);
    assertSame(adView.findViewById(R.id.native_ad_title), adView.getHeadlineView());
    assertEquals(null, adView.getCallToActionView());
    assertEquals(View.GONE, adView.findViewById(R.id.native_ad_call_to_action).getVisibility());
    assertEquals(null, adView.getStarRatingView());
    assertEquals(View.GONE, adView.findViewById(R.id.native_ad_rating_container).getVisibility());
  }

  @Test
  public void videoStartAndEndReachTheEventChannel() throws Exception {
    // Listening first gives the plugin an event sink; without one the video events would be
    // dropped.
    assertEquals("success null", Start.send(messenger, "JCAdmobNativeAdEventChannel", "listen", null));
    Map<String, Object> bean = load("local-native-wide");
    MediaView media = view(bean, "JCMediumNativeAd").findViewById(R.id.native_ad_media);
    // Play then stop yield exactly two events, start then end, and the first carries the ad's uuid
    // in its bean JSON.
    media.getMediaContent().getVideoController().play();
    media.getMediaContent().getVideoController().stop();
    assertEquals(2, toDart.size());
    assertTrue(toDart.get(0), toDart.get(0).contains("action=onVideoStart"));
    assertTrue(toDart.get(0).contains((String) bean.get("uuid")));
    assertTrue(toDart.get(1), toDart.get(1).contains("action=onVideoEnd"));
  }

  @Test
  public void factoryIsRegisteredUnderBothIdsAndSizesMediaToTheAd() {
    NativeAd wide = localAd("local-native-wide");
    // The standard factory id reaches the same layouts, bound to the ad that was passed in.
    NativeAdView standard = GoogleMobileAdsPlugin.createNativeAdView(engine, "global.juscall.admobNativeAd", wide);
    assertSame(wide, standard.getNativeAd());
    // The wide ad's media container gets ratio "2.0", taken from the ad, and the call-to-action
    // text uses the theme color.
    assertEquals("2.0", ((ConstraintLayout.LayoutParams) standard.findViewById(R.id.native_ad_media_container).getLayoutParams()).dimensionRatio);
    assertEquals(ContextCompat.getColor(activity, R.color.theme_color_juscall),
        ((TextView) standard.getCallToActionView()).getCurrentTextColor());

    NativeAd narrow = localAd("local-native");
    NativeAdView launch = GoogleMobileAdsPlugin.createNativeAdView(engine, "global.juscall.admobNativeAdLaunch", narrow);
    // The launch layout writes the narrow ad's ratio as a float string, String.valueOf(16 / 9.0f),
    // which is "1.7777778", not "16:9".
    assertEquals(String.valueOf(16 / 9.0f), ((ConstraintLayout.LayoutParams) launch.getMediaView().getLayoutParams()).dimensionRatio);
    assertTrue(launch.getCallToActionView().getBackground() != null);

    NativeAd noMedia = localAd("local-native-text");
    // An ad without media leaves the standard layout's media view empty of content, and the launch
    // layout falls back to the fixed "16:9" ratio.
    assertEquals(null, GoogleMobileAdsPlugin.createNativeAdView(engine, "global.juscall.admobNativeAd", noMedia).getMediaView().getMediaContent());
    launch = GoogleMobileAdsPlugin.createNativeAdView(engine, "global.juscall.admobNativeAdLaunch", noMedia);
    assertEquals("16:9", ((ConstraintLayout.LayoutParams) launch.getMediaView().getLayoutParams()).dimensionRatio);
  }

  private List<String> actions() {
    List<String> actions = new ArrayList<>();
    // Keeps only the word after action= in each recorded message; a message containing
    // action=onAdClicked becomes onAdClicked, and one without it stays whole.
    for (String event : toDart) actions.add(event.replaceAll(".*action=(\\w+).*", "$1"));
    return actions;
  }

  @Test
  public void clickFlagsChooseTheTappableAssetsAndTheAdIsSeenOnce() throws Exception {
    assertEquals("success null", Start.send(messenger, "JCAdmobNativeAdEventChannel", "listen", null));
    Map<String, Object> bean = load("local-native");
    View plain = view(bean, "JCMediumNativeAd");
    // The first tap on the call to action sends an impression, then a click.
    Start.tap(activity, plain, "native_ad_call_to_action");
    assertEquals(List.of("onAdImpression", "onAdClicked"), actions());
    assertTrue(toDart.get(1), toDart.get(1).contains((String) bean.get("uuid")));
    // With the default flags the title is not tappable, so nothing is sent and the impression is
    // not repeated.
    Start.tap(activity, plain, "native_ad_title");
    assertEquals(2, toDart.size());

    // enableAdmobNonCTAClick makes the title count as a click on a new view of the same ad, with
    // no second impression, so the ad is seen once.
    Start.tap(activity, view(bean, "JCMediumNativeAd", false, true), "native_ad_title");
    assertEquals(List.of("onAdImpression", "onAdClicked", "onAdClicked"), actions());
    // disableAdmobClick blocks even the call to action, so this tap adds nothing.
    Start.tap(activity, view(bean, "JCMediumNativeAd", true, false), "native_ad_call_to_action");
    assertEquals(3, toDart.size());
  }

  @Test
  public void notificationLayoutLetsOnlyTapsOnItsAssetsThrough() throws Exception {
    assertEquals("success null", Start.send(messenger, "JCAdmobNativeAdEventChannel", "listen", null));
    View notification = view(load("local-native"), "JCNotificationNativeAd");
    // In the notification layout a tap on the title passes through and counts as a click.
    Start.tap(activity, notification, "native_ad_title");
    assertEquals(List.of("onAdImpression", "onAdClicked"), actions());

    boolean[] bodyClicked = {false};
    notification.findViewById(R.id.native_ad_body).setOnClickListener(body -> bodyClicked[0] = true);
    Start.tap(activity, notification, "native_ad_body");
    // The body is not a registered asset, so the gate stops the tap before the view's own listener
    // sees it.
    assertFalse("the gate keeps the tap from the body", bodyClicked[0]);
    assertEquals(2, toDart.size());

    View inDialog = view(load("local-native"), "JCNotificationNativeAd");
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(inDialog);
    // The dialog window is moved away from the screen's corner, so the title must still be found
    // where it actually is on screen.
    dialog.getWindow().getAttributes().x = 40;
    dialog.getWindow().getAttributes().y = 120;
    dialog.show();
    Start.tap(activity, inDialog, "native_ad_title");
    // A fresh load is a new ad, so a second impression comes before its click.
    assertEquals("a window away from the screen's corner", List.of("onAdImpression", "onAdClicked", "onAdImpression", "onAdClicked"), actions());
  }

  @Test
  public void touchGateForwardsOnlyGesturesThatStartOnAnAsset() {
    NativeAdTouchGate gate = new NativeAdTouchGate();
    List<NativeAdClickableBounds> asset = Collections.singletonList(new NativeAdClickableBounds(0, 0, 10, 10));
    List<NativeAdClickableBounds> none = Collections.emptyList();
    // Bounds include the left and top edges and exclude the right and bottom: x=10 on a 0 to 10
    // asset is outside, while 0,0 is inside.
    assertFalse("right and bottom edges lie outside", gate.shouldForward(NativeAdTouchAction.DOWN, 10, 5, asset));
    assertFalse(gate.shouldForward(NativeAdTouchAction.OTHER, 5, 5, asset));
    // After the blocked DOWN, OTHER and CANCEL stay blocked even with no assets; CANCEL ends the
    // gesture, so the next MOVE passes.
    assertFalse("the up still belongs to the blocked gesture", gate.shouldForward(NativeAdTouchAction.CANCEL, 5, 5, none));
    assertTrue("released, so a new gesture is judged afresh", gate.shouldForward(NativeAdTouchAction.MOVE, 5, 5, none));
    assertTrue("left and top edges lie inside", gate.shouldForward(NativeAdTouchAction.DOWN, 0, 0, asset));
  }
}
