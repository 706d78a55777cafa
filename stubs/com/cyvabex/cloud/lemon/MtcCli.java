// Stand-in for the calling SDK's client (the SDK and its server can't be had): keeps the
// properties set on it and hands notifications to one listener, which the start's Dart side or a
// test drives through Mtc_CliNotify.
package com.cyvabex.cloud.lemon;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MtcCli {
  public static final int ZOK = 0;

  public interface NotificationListener {
    void onNotification(String name, String info);
  }

  private static final Map<String, String> PROPERTIES = new ConcurrentHashMap<>();
  private static volatile NotificationListener listener;

  public static int Mtc_CliSetProperty(String name, String value) {
    PROPERTIES.put(name, value);
    return ZOK;
  }

  public static String Mtc_CliGetProperty(String name) {
    return PROPERTIES.get(name);
  }

  public static void Mtc_CliSetNotificationListener(NotificationListener notificationListener) {
    listener = notificationListener;
  }

  /** Delivers one notification, as the SDK does when its server sends one. */
  public static void Mtc_CliNotify(String name, String info) {
    NotificationListener current = listener;
    if (current != null) current.onNotification(name, info);
  }

  private MtcCli() {}
}
