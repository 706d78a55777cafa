/*
 * The start: launches JCApplication and MainActivity under Robolectric and plays the Dart side
 * from standard input, one line each:
 *   <channel> <method> <json arguments>   a method call; prints the reply
 *   listen <channel>                      starts an event stream; its events are printed
 *   view <viewType> <json params>         creates a platform view and prints what it shows
 *   tap <view id name>                    shows the last platform view and taps its named child
 *   notify <name> <info>                  a calling-SDK notification
 *   property <name>                       prints a property set on the calling-SDK client
 *   quit
 * Everything the platform sends to Dart (events, invokeMethod) is printed as it comes.
 */
package com.example.flutter_juscall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cyvabex.cloud.lemon.MtcCli;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
  /**
   * The codec MethodChannel uses by default, so calls and replies encode as the platform handlers
   * expect.
   */
  private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

  /**
   * Runs this class's one test, the interactive run loop, through JUnit so Robolectric sets up the
   * environment, and exits with 0 only if it passed.
   */
  public static void main(String[] args) {
    System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
  }

  /**
   * Recursively turns org.json values into plain Java ones: objects become HashMaps, arrays
   * ArrayLists and JSONObject.NULL null, so {"a":[1,null]} yields a map from a to the list [1,
   * null]; other values pass through unchanged.
   */
  static Object fromJson(Object value) throws Exception {
    if (value == JSONObject.NULL) return null;
    if (value instanceof JSONObject) {
      Map<String, Object> map = new HashMap<>();
      JSONObject object = (JSONObject) value;
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, fromJson(object.get(key)));
      }
      return map;
    }
    if (value instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(fromJson(((JSONArray) value).get(i)));
      return list;
    }
    return value;
  }

  /**
   * Reads a platform-to-Dart message first as a method call and, if that throws, as a result
   * envelope, the form stream events take; a null message gives "(empty)".
   */
  static String describe(ByteBuffer message) {
    if (message == null) return "(empty)";
    try {
      // Decoding a duplicate leaves the buffer's position alone, so the fallback decode below
      // starts from the same bytes.
      MethodCall call = CODEC.decodeMethodCall(message.duplicate());
      return "invokeMethod " + call.method + " " + call.arguments;
    } catch (RuntimeException notACall) {
      try {
        return "event " + CODEC.decodeEnvelope(message.duplicate());
      } catch (FlutterException e) {
        return "event error " + e.code + " " + e.getMessage() + " " + e.details;
      }
    }
  }

  /**
   * A null reply means no handler answered; otherwise the result follows "success ", and an error
   * envelope, thrown as FlutterException, prints as code, message and details, e.g. "error
   * missing_path null null".
   */
  static String reply(ByteBuffer reply) {
    if (reply == null) return "not implemented";
    try {
      return "success " + CODEC.decodeEnvelope(reply);
    } catch (FlutterException e) {
      return "error " + e.code + " " + e.getMessage() + " " + e.details;
    }
  }

  static String send(DartMessenger messenger, String channel, String method, Object arguments) throws Exception {
    AtomicReference<String> answer = new AtomicReference<>();
    ByteBuffer call = CODEC.encodeMethodCall(new MethodCall(method, arguments));
    messenger.dartSend(channel, call, reply -> answer.set(reply(reply)));
    // The answer is polled: each round drains the main looper and, if still unanswered, sleeps 10
    // ms, for at most 500 rounds, about five seconds, before giving up with "no reply".
    for (int i = 0; i < 500 && answer.get() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (answer.get() == null) Thread.sleep(10);
    }
    return answer.get() == null ? "no reply" : answer.get();
  }

  /** Loads an ad on a native-ad method channel and gives the bean its reply holds. */
  @SuppressWarnings("unchecked")
  static Map<String, Object> loadAd(DartMessenger messenger, String channel, String adUnitID) throws Exception {
    String answer = send(messenger, channel, "loadAd", Map.of("adUnitID", adUnitID));
    // Any reply other than a successful map, such as an error or "not implemented", fails the
    // calling test with that text.
    if (!answer.startsWith("success {")) throw new AssertionError(answer);
    // substring(8) drops the eight characters of "success " so only the result text is parsed.
    return (Map<String, Object>) fromJson(new JSONObject(answer.substring(8)));
  }

  /**
   * Renders a view tree as text: class name, a non-empty TextView's text in quotes, and a
   * ViewGroup's children in brackets separated by spaces, e.g. FrameLayout[TextView"Hi"
   * Button"Install"].
   */
  static String shows(View view) {
    StringBuilder out = new StringBuilder(view.getClass().getSimpleName());
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append("\"").append(((TextView) view).getText()).append("\"");
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      out.append("[");
      for (int i = 0; i < group.getChildCount(); i++) out.append(i > 0 ? " " : "").append(shows(group.getChildAt(i)));
      out.append("]");
    }
    return out.toString();
  }

  /**
   * Shows a platform view in the activity, as Flutter does, then a finger's down and up at the
   * centre of its named child, dispatched from the view's root; returns that point on the screen,
   * which is where a touch's raw coordinates lie.
   */
  static String tap(Activity activity, View root, String idName) {
    // A view not yet in a window is added to the content view so it is measured and laid out
    // before its position is read.
    if (root.getParent() == null) {
      activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    shadowOf(Looper.getMainLooper()).idle();
    // The child is looked up by resource id name; an unknown name ends in
    // IllegalArgumentException.
    View target = root.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    if (target == null) throw new IllegalArgumentException("no view " + idName);
    int[] at = new int[2];
    int[] origin = new int[2];
    target.getLocationOnScreen(at);
    root.getLocationOnScreen(origin);
    // For a 100 by 40 child at screen (20, 300), the tap lands at (70.0, 320.0).
    float x = at[0] + target.getWidth() / 2f;
    float y = at[1] + target.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
      // Offsetting by the root's screen origin makes the event coordinates relative to the root it
      // is dispatched to.
      event.offsetLocation(-origin[0], -origin[1]);
      root.dispatchTouchEvent(event);
      event.recycle();
    }
    shadowOf(Looper.getMainLooper()).idle();
    return "(" + x + ", " + y + ")";
  }

  @Test
  public void run() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    FlutterEngine engine = activity.getFlutterEngine();
    DartMessenger messenger = engine.getDartExecutor().getDartMessenger();
    // Each message to Dart is printed, and its reply callback is answered with null so the sender
    // is not left waiting.
    messenger.setDartSide((channel, message, reply) -> {
      System.out.println(channel + " <- " + describe(message));
      if (reply != null) reply.reply(null);
    });
    System.out.println("started " + activity.getClass().getName());
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    View lastView = null;
    String line;
    while ((line = in.readLine()) != null) {
      line = line.trim();
      if (line.isEmpty()) continue;
      if (line.equals("quit")) break;
      // At most three parts, so JSON or notification text keeps its spaces in the third part.
      String[] parts = line.split(" ", 3);
      try {
        // The third part is parsed as JSON for every command but notify, whose info passes on as
        // raw text; with only two parts the arguments are null.
        Object json = parts.length > 2 && !parts[0].equals("notify") ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
        if (parts[0].equals("listen")) {
          System.out.println(parts[1] + " listen: " + send(messenger, parts[1], "listen", null));
        } else if (parts[0].equals("view")) {
          View view = engine.getPlatformViewsController().createView(activity, parts[1], json).getView();
          lastView = view;
          System.out.println("view " + parts[1] + ": " + shows(view));
        } else if (parts[0].equals("tap")) {
          // tap works on the view from the latest view command; with none yet it fails and prints
          // "failed:".
          System.out.println("tap " + parts[1] + " at " + tap(activity, lastView, parts[1]));
        } else if (parts[0].equals("property")) {
          System.out.println("property " + parts[1] + " = " + MtcCli.Mtc_CliGetProperty(parts[1]));
        } else if (parts[0].equals("notify")) {
          // Remembers the log count so only entries written while handling this notification are
          // printed, and only at WARN or above.
          int logged = ShadowLog.getLogs().size();
          MtcCli.Mtc_CliNotify(parts[1], parts.length > 2 ? parts[2] : "");
          shadowOf(Looper.getMainLooper()).idle();
          for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logged, ShadowLog.getLogs().size())) {
            if (item.type >= android.util.Log.WARN) System.out.println("log " + item.tag + ": " + item.msg);
          }
        } else {
          // Any other line is a method call: channel, method name, then JSON arguments.
          System.out.println(parts[0] + " " + parts[1] + ": " + send(messenger, parts[0], parts[1], json));
        }
      } catch (Exception e) {
        System.out.println("failed: " + e);
      }
    }
  }
}
