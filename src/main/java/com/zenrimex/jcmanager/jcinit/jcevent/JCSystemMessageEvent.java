/*
 * Builds system-message events from server notifications and turns them into channel maps. The
 * JSON is checked for the system-message type, and its params are read from either a JSON string
 * or a nested object. objectToMap and channelValue then convert the params recursively into
 * unmodifiable maps and lists of plain Java values. Rejected or unreadable input yields null
 * rather than an exception. toMap wraps the params with the event type, a fixed type tag and the
 * receiver uid.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

public final class JCSystemMessageEvent extends JCEvent {
  private final String receiverUid;
  private final Map<String, Object> params;

  private JCSystemMessageEvent(String receiverUid, Map<String, Object> params) {
    super(EventType.JC_SYSTEM_MESSAGE_RECEIVED);
    this.receiverUid = receiverUid;
    this.params = params;
  }

  /**
   * Recurses into objects and arrays, so {"a":[1,"x",null]} becomes a map whose a entry is the
   * list [1, "x", null]. A value of any other class is logged as a warning and becomes null.
   */
  private static Object channelValue(Object value) throws JSONException {
    if (value == JSONObject.NULL) {
      return null;
    }
    if (value instanceof JSONObject) {
      return objectToMap((JSONObject) value);
    }
    if (value instanceof JSONArray) {
      ArrayList<Object> list = new ArrayList<>();
      JSONArray array = (JSONArray) value;
      for (int index = 0; index < array.length(); index++) {
        list.add(channelValue(array.get(index)));
      }
      return Collections.unmodifiableList(list);
    }
    if (value instanceof String
        || value instanceof Boolean
        || value instanceof Integer
        || value instanceof Long
        || value instanceof Double) {
      return value;
    }
    Log.w("JCSystemMessageEvent", "Unsupported JSON value");
    return null;
  }

  public static JCSystemMessageEvent fromNotification(
      String reason, String json, String receiverUid) {
    // Only the exact server-message-received reason is accepted, and a null or empty uid rejects
    // the message before any parsing.
    if (!"MtcCliServerMessageReceivedNotification".equals(reason)
        || json == null
        || receiverUid == null
        || receiverUid.isEmpty()) {
      return null;
    }
    try {
      JSONObject event = new JSONObject(json);
      return fromParsedNotification(event, receiverUid);
    } catch (JSONException | IllegalArgumentException error) {
      return null;
    }
  }

  public static JCSystemMessageEvent fromParsedNotification(
      JSONObject event, String receiverUid) {
    if (event == null || receiverUid == null || receiverUid.isEmpty()) {
      return null;
    }
    try {
      if (!"JtSystemMessage".equals(event.opt("MtcCliTypeKey"))) {
        return null;
      }
      Object rawParams = event.opt("MtcCliParamesKey");
      JSONObject paramsObject = rawParams instanceof String
          ? new JSONObject((String) rawParams)
          : null;
      // A string that fails to parse has already thrown, so this rejects only params that are
      // missing or of another type, such as a number.
      if (!(rawParams instanceof JSONObject || paramsObject != null)) {
        return null;
      }
      JSONObject source = paramsObject != null ? paramsObject : (JSONObject) rawParams;
      return new JCSystemMessageEvent(receiverUid, objectToMap(source));
    } catch (JSONException | IllegalArgumentException error) {
      return null;
    }
  }

  private static Map<String, Object> objectToMap(JSONObject object) throws JSONException {
    HashMap<String, Object> params = new HashMap<>();
    Iterator<String> keys = object.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      params.put(key, channelValue(object.get(key)));
    }
    return Collections.unmodifiableMap(params);
  }

  /**
   * Returns a new array on each call, so a caller that edits it affects no other caller.
   */
  public static String[] serverMessageTypes() {
    return new String[] {"JtSms", "JtSystemMessage"};
  }

  /**
   * Only the outer map is mutable; the params map inside it is unmodifiable.
   */
  public Map<String, Object> toMap() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("mEventType", getEventType());
    map.put("type", "JtSystemMessage");
    map.put("receiverUid", receiverUid);
    map.put("params", params);
    return map;
  }
}
