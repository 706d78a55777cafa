/*
 * Runs the jcmanager plugin inside a Robolectric MainActivity. Method calls go over the jcmanager
 * channel, and calling-SDK notifications raised through MtcCli.Mtc_CliNotify come back as events
 * on the jcevent channel, which setup listens to. Every outgoing message is recorded in toDart,
 * and JCManager's drop log is read through ShadowLog, so each test checks what reached Dart, what
 * was dropped, and the SDK properties written at login.
 */
package com.example.flutter_juscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.cyvabex.cloud.lemon.MtcCli;
import java.math.BigInteger;
import java.security.MessageDigest;
import io.flutter.embedding.engine.dart.DartMessenger;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JcmanagerPluginTest {
  private static final String CHANNEL = "zenrimex.com.io/jcmanager";
  private static final String EVENTS = "zenrimex.com.io/jcevent";
  private static final String SERVER_MESSAGE = "MtcCliServerMessageReceivedNotification";
  private static final String STATE_CHANGED = "MtcCliStateChangedNotification";
  private final List<String> toDart = new ArrayList<>();
  private DartMessenger messenger;
  private MainActivity activity;

  @Before
  public void launch() throws Exception {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    messenger = activity.getFlutterEngine().getDartExecutor().getDartMessenger();
    messenger.setDartSide((channel, message, reply) -> toDart.add(channel + " " + Start.describe(message)));
    // Listening in setup gives JCManager's events a sink, so each event reaches toDart.
    assertEquals("success null", Start.send(messenger, EVENTS, "listen", null));
  }

  private void notify(String name, String info) {
    MtcCli.Mtc_CliNotify(name, info);
    // Idling the main looper lets any work queued by the notification finish before the asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String dropped() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JCManager");
    // The newest JCManager log message, or an empty string when nothing was logged.
    return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
  }

  @Test
  public void countryListIsSortedByName() throws Exception {
    String answer = Start.send(messenger, CHANNEL, "getCountryList", null);
    // Each entry carries name, ISO code and dialing code in that key order.
    assertTrue(answer, answer.contains("{\"countryName\":\"Germany\",\"countryIso\":\"DE\",\"countryCode\":\"49\"}"));
    String[] names = {"Brazil", "China", "France", "Germany", "India", "Japan", "United Kingdom", "United States"};
    // Each name must come after the one before it, so the list is alphabetical.
    for (int i = 1; i < names.length; i++) {
      assertTrue(answer, answer.indexOf(names[i - 1]) < answer.indexOf(names[i]));
    }
  }

  @Test
  public void unknownMethodIsNotImplemented() throws Exception {
    assertEquals("not implemented", Start.send(messenger, CHANNEL, "dial", null));
  }

  @Test
  public void serverMessagesReachTheListener() {
    // State 5 then 3: the second event has state=3 and oldState=5 because JCManager keeps the
    // previous state, and uid u-42 becomes the receiver of later messages.
    notify(STATE_CHANGED, "{\"state\":5,\"uid\":\"u-41\"}");
    notify(STATE_CHANGED, "{\"state\":3,\"uid\":\"u-42\"}");
    assertEquals(2, toDart.size());
    assertTrue(toDart.get(1), toDart.get(1).startsWith(EVENTS + " event {"));
    assertTrue(toDart.get(1), toDart.get(1).contains("mEventType=CLIENT_STATE_CHANGE"));
    assertTrue(toDart.get(1), toDart.get(1).contains("state=3") && toDart.get(1).contains("oldState=5"));

    // The system message's params arrive as a JSON string; they are decoded for u-42, and the null
    // inside Tags is kept.
    notify(SERVER_MESSAGE, "{\"MtcCliTypeKey\":\"JtSystemMessage\",\"MtcCliParamesKey\":\"{\\\"Title\\\":\\\"Hi\\\",\\\"Tags\\\":[1,null]}\"}");
    String system = toDart.get(2);
    assertTrue(system, system.contains("mEventType=JC_SYSTEM_MESSAGE_RECEIVED") && system.contains("receiverUid=u-42"));
    assertTrue(system, system.contains("Title=Hi") && system.contains("Tags=[1, null]"));

    // Here the params arrive as an object; media is absent and shows as an empty value in the
    // event.
    notify(SERVER_MESSAGE, "{\"MtcCliTypeKey\":\"JtSms\",\"MtcCliParamesKey\":{\"FromPhone\":\"+155501\",\"ToPhone\":\"+155502\",\"Body\":\"hello\",\"ImdnId\":\"m-1\",\"Time\":1700000000000}}");
    String sms = toDart.get(3);
    assertTrue(sms, sms.contains("mEventType=JC_SMS_RECEIVED") && sms.contains("fromPhone=+155501") && sms.contains("toPhone=+155502"));
    assertTrue(sms, sms.contains("body=hello") && sms.matches(".*media=[,}].*"));
    assertTrue(sms, sms.contains("imdnId=m-1") && sms.contains("time=1700000000000"));
  }

  @Test
  public void unusableServerMessagesSendNothing() {
    // Sets the account before the messages; the resulting state event is then cleared from toDart.
    notify(STATE_CHANGED, "{\"state\":2,\"uid\":\"u-42\"}");
    toDart.clear();
    // Empty params and a type with no params both produce no event.
    notify(SERVER_MESSAGE, "{\"MtcCliTypeKey\":\"JtSystemMessage\",\"MtcCliParamesKey\":\"{}\"}");
    notify(SERVER_MESSAGE, "{\"MtcCliTypeKey\":\"JtVoicemail\"}");
    assertEquals(0, toDart.size());

    // An SMS with no params is logged as dropped, just like the malformed state JSON below, and
    // neither sends anything.
    notify(SERVER_MESSAGE, "{\"MtcCliTypeKey\":\"JtSms\"}");
    assertTrue(dropped(), dropped().startsWith("Dropped notification " + SERVER_MESSAGE + ": "));
    notify(STATE_CHANGED, "{not json");
    assertTrue(dropped(), dropped().startsWith("Dropped notification " + STATE_CHANGED + ": "));
    assertEquals(0, toDart.size());
  }

  @Test
  public void callsAndAudioRoutesReachDart() {
    // A missing calleeNumber becomes empty through optString, shown as calleeNumber=,.
    notify("MtcCallIncomingNotification", "{\"callId\":12,\"callerNumber\":\"+155501\",\"serverCallId\":\"sc-9\"}");
    String incoming = toDart.get(0);
    assertTrue(incoming, incoming.contains("mEventType=JC_CALL_INCOMING") && incoming.contains("callId=12"));
    assertTrue(incoming, incoming.contains("callerNumber=+155501") && incoming.contains("calleeNumber=,") && incoming.contains("serverCallId=sc-9"));

    notify("MtcCallItemUpdatedNotification", "{\"userId\":\"u-7\",\"serverCallId\":\"sc-9\",\"callId\":11,\"active\":true,\"audioAverageTmos\":4.5}");
    String item = toDart.get(1);
    assertTrue(item, item.contains("mEventType=JC_CALL_ITEM_UPDATE") && item.contains("userId=u-7") && item.contains("serverCallId=sc-9"));
    // callId may be followed by another field or close the map.
    assertTrue(item, item.contains("callId=11,") || item.contains("callId=11}"));
    assertTrue(item, item.contains("audioAverageTmos=4.5") && item.contains("active=true"));

    notify("MtcCallItemRemovedNotification", "{\"userId\":\"u-8\",\"callId\":13,\"reason\":2}");
    String removed = toDart.get(2);
    assertTrue(removed, removed.contains("mEventType=JC_CALL_ITEM_REMOVE") && removed.contains("userId=u-8") && removed.contains("reason=2"));

    notify("MtcAudioRouteChangedNotification", "{\"audioType\":\"BLUETOOTH\"}");
    assertTrue(toDart.get(3), toDart.get(3).contains("mEventType=JC_AUDIO_TYPE_CHANGE") && toDart.get(3).contains("audioType=BLUETOOTH"));

    // A non-numeric callId leaves the call item unreadable, so it is logged as dropped and toDart
    // stays at four.
    notify("MtcCallItemUpdatedNotification", "{\"callId\":\"eleven\"}");
    assertTrue(dropped(), dropped().startsWith("Dropped notification MtcCallItemUpdatedNotification: "));
    assertEquals(4, toDart.size());
  }

  @Test
  public void logInSetsThePushTemplatesWithTheirDigestIds() throws Exception {
    // Clearing the invite template first lets the state 2 check show that templates are written
    // only at state 3.
    MtcCli.Mtc_CliSetProperty("Notify.Invite.Template", "");
    notify(STATE_CHANGED, "{\"state\":2,\"uid\":\"u-42\"}");
    assertEquals("", MtcCli.Mtc_CliGetProperty("Notify.Invite.Template"));
    notify(STATE_CHANGED, "{\"state\":3,\"uid\":\"u-42\"}");
    for (String type : new String[] {"Invite", "JtSms", "JtSystemMessage"}) {
      String template = MtcCli.Mtc_CliGetProperty("Notify." + type + ".Template");
      JSONObject fields = new JSONObject(template);
      // Each template is JSON with an expiration, an AppId placeholder and a payload naming toUid.
      assertEquals("2419200", fields.getString("Notify.GCM." + type + ".Expiration"));
      assertEquals("${AppId}", fields.getString("Notify.GCM.AppId"));
      assertTrue(template, new JSONObject(fields.getString("Notify.GCM." + type + ".Payload")).has("toUid"));
      // TemplateId is the type, an underscore, then the 32-digit lowercase hex MD5 of the
      // template's UTF-8 text; %032x keeps the leading zeros that BigInteger would drop.
      byte[] digest = MessageDigest.getInstance("MD5").digest(template.getBytes("UTF-8"));
      assertEquals(type + "_" + String.format("%032x", new BigInteger(1, digest)), MtcCli.Mtc_CliGetProperty("Notify." + type + ".TemplateId"));
    }
    // Only the invite template carries a resend timeout, checked here as "1".
    assertEquals("1", new JSONObject(MtcCli.Mtc_CliGetProperty("Notify.Invite.Template")).getString("Notify.GCM.Invite.ResendTimeout"));
  }
}
