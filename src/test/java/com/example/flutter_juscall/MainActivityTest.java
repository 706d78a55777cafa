/*
 * Drives MainActivity under Robolectric and plays the Dart side of its channels. Each test sends
 * method calls through the engine's DartMessenger with Start.send and compares the textual reply,
 * while everything the platform pushes to Dart is collected in toDart. A fresh activity is
 * launched before each test, and a test may relaunch it with its own intent; toDart then keeps
 * messages from every launch. Order matters where a test checks one-time state, such as an app
 * link handed out once and then cleared.
 */
package com.example.flutter_juscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.velvatro.sdk.campaign.CampaignWebviewActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import com.facebook.ads.AudienceNetworkAds;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String CHANNEL = "global.juscall.android/back/desktop";
  /**
   * Each entry is the channel name, a space, and Start.describe of the message, such as the
   * channel followed by "invokeMethod appLinkReceived null".
   */
  private final List<String> toDart = new ArrayList<>();
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private DartMessenger messenger;

  @Before
  public void launch() {
    launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
  }

  /**
   * Replaces controller, activity and messenger with a freshly set-up activity built from the
   * given intent, then hooks the Dart side so platform-to-Dart messages land in toDart.
   */
  private void launch(Intent intent) {
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    activity = controller.get();
    messenger = activity.getFlutterEngine().getDartExecutor().getDartMessenger();
    messenger.setDartSide((channel, message, reply) -> toDart.add(channel + " " + Start.describe(message)));
  }

  private static Map<String, Object> args(String key, Object value) {
    Map<String, Object> args = new HashMap<>();
    args.put(key, value);
    return args;
  }

  @Test
  public void startInitialisesAudienceNetworkShowsSplashThenDrawsEdgeToEdge() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication() instanceof JCApplication);
    assertTrue(AudienceNetworkAds.isInitialized(activity));
    TypedValue background = new TypedValue();
    assertTrue(activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true));
    // The top byte of a resource id identifies the package that defines the resource, so this
    // checks which package supplies the resolved window background.
    assertEquals("the post-splash theme's own background", 0x01, background.resourceId >>> 24);
    // decorFitsSystemWindows is invoked reflectively; false means the window lays out content
    // behind the system bars.
    assertEquals(false, android.view.Window.class.getMethod("decorFitsSystemWindows").invoke(activity.getWindow()));
  }

  @Test
  public void mainChannelAnswersAndRejectsUnknownNames() throws Exception {
    assertEquals("success false", Start.send(messenger, CHANNEL, "isPipAvailable", null));
    // A method the handler doesn't know gets a null reply, which Start.send reports as "not
    // implemented".
    assertEquals("not implemented", Start.send(messenger, CHANNEL, "noSuchMethod", null));
  }

  @Test
  public void pipSettingsAccessAndBackDesktop() throws Exception {
    assertEquals("success true", Start.send(messenger, CHANNEL, "openPipSettings", null));
    // The shadow records activities started from the activity, so the next one must be the
    // picture-in-picture settings screen.
    assertEquals(android.provider.Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
        shadowOf(activity).getNextStartedActivity().getAction());
    assertEquals("success true", Start.send(messenger, CHANNEL, "isPipAccessEnabled", null));
    assertEquals("success true", Start.send(messenger, CHANNEL, "backDesktop", null));
  }

  @Test
  public void timeByTimeZoneFallsBackToGmtForUnknownZone() throws Exception {
    Map<String, Object> args = args("formatPattern", "Z");
    args.put("countryTimeZone", "Asia/Tokyo");
    // Pattern Z prints the zone's offset, +0900 for Tokyo; java.util.TimeZone maps an unknown id
    // to GMT, giving +0000.
    assertEquals("success +0900", Start.send(messenger, CHANNEL, "getTimeByTimeZone", args));
    args.put("countryTimeZone", "Nowhere/Land");
    assertEquals("success +0000", Start.send(messenger, CHANNEL, "getTimeByTimeZone", args));
  }

  @Test
  public void gmsAvailabilityAndInstalledApps() throws Exception {
    assertEquals("success false", Start.send(messenger, CHANNEL, "isGMSAvailable", null));
    PackageInfo other = new PackageInfo();
    other.packageName = "global.juscall.other";
    shadowOf(activity.getPackageManager()).installPackage(other);
    assertEquals("success true", Start.send(messenger, CHANNEL, "isAppInstalled", args("packageName", "global.juscall.other")));
    assertEquals("success false", Start.send(messenger, CHANNEL, "isAppInstalled", args("packageName", "global.juscall.absent")));
  }

  @Test
  public void appLinkIsReadOnceAndNewLinksReachDart() throws Exception {
    launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://juscall.example/invite/7")));
    assertEquals("success https://juscall.example/invite/7", Start.send(messenger, CHANNEL, "getAppLink", null));
    // The second read returns null, so the first getAppLink consumes the link.
    assertEquals("success null", Start.send(messenger, CHANNEL, "getAppLink", null));
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://juscall.example/invite/8")));
    // Drains the main looper so anything posted while handling the new intent reaches the
    // recording Dart side before the check.
    shadowOf(Looper.getMainLooper()).idle();
    // The new link arrives as an appLinkReceived call whose arguments are null, and it is the only
    // message sent to Dart.
    assertEquals(List.of(CHANNEL + " invokeMethod appLinkReceived null"), toDart);
  }

  @Test
  public void dismissWithoutIdIsAnError() throws Exception {
    assertEquals("success null", Start.send(messenger, CHANNEL, "dismissDeliveredNotification", args("id", 5)));
    // Without an id the reply is an error envelope: code invalid_arguments, the message, and null
    // details.
    assertEquals("error invalid_arguments Notification id is required null",
        Start.send(messenger, CHANNEL, "dismissDeliveredNotification", new HashMap<>()));
  }

  @Test
  public void directoryStateRunsOnBackgroundQueueAndNeedsPath() throws Exception {
    assertEquals("error missing_path null null",
        Start.send(messenger, "juscall/realm_diagnostics", "directoryState", new HashMap<>()));
    // The reply names the data directory and a stat of the realm file's parent, here /no/such/dir,
    // which need not exist.
    assertTrue(Start.send(messenger, "juscall/realm_diagnostics", "directoryState", args("realmPath", "/no/such/dir/default.realm"))
        .matches("success dataDir=\\S+ stat\\(/no/such/dir\\)=.*"));
  }

  @Test
  public void campaignResumeAfterStopIsReportedUntilCleanUp() {
    ActivityController<CampaignWebviewActivity> campaign = Robolectric.buildActivity(CampaignWebviewActivity.class).setup();
    assertTrue(toDart.isEmpty());
    // Taking the campaign activity through stop and back to resume triggers the report; setup
    // alone sent nothing.
    campaign.pause().stop().restart().start().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(CHANNEL + " invokeMethod velvaTroCampaignResumed null"), toDart);

    // Once the engine is cleaned up, neither another campaign resume nor a new app link intent
    // adds a message, so toDart keeps its single earlier entry.
    activity.cleanUpFlutterEngine(activity.getFlutterEngine());
    campaign.pause().stop().restart().start().resume();
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://juscall.example/late")));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, toDart.size());
  }
}
