/*
 * Turns an internal event into a Map<String, Object> and hands it to a Flutter event sink.
 * System-message events supply their own map through toMap. Every other event is serialized with
 * Gson to a JSON string and read back as a map, so each of its fields becomes a key, including the
 * inherited event-type field. The map then goes to sendEvent, which logs and drops it when no sink
 * is attached.
 */
package com.zenrimex.jcmanager.fluttermethod;

import android.util.Log;

import com.zenrimex.jcmanager.jcinit.jcevent.EventType;
import com.zenrimex.jcmanager.jcinit.jcevent.JCCallIncomingEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCSmsReceivedEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCSystemMessageEvent;
import com.zenrimex.jcmanager.utils.MapTypeAdapter;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.EventChannel.EventSink;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class JCEventChannel {


    /**
     * The event must be non-null, since the switch calls getEventType on it; the sink may be null.
     */
    public static void onSendEvent(EventSink eventSink, JCEvent event) {
        // System messages have no case in the switch, so they build their map directly and return
        // early without the Gson round trip.
        if (event instanceof JCSystemMessageEvent) {
            sendEvent(eventSink, ((JCSystemMessageEvent) event).toMap());
            return;
        }
        // Starts empty, so an event type with no case below sends an empty map.
        Map<String, Object> map = new HashMap<>();
        // The adapter registered here applies to every fromJson call below, because each one asks
        // for the same Map<String, Object> type.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new MapTypeAdapter());
        Gson gson = gsonBuilder.create();
        // Case labels are the EventType string constants. JC_SYSTEM_MESSAGE_RECEIVED is absent
        // because those events already returned above.
        switch (event.getEventType()) {
            case EventType.LOGOUT:
                String str = gson.toJson(event);
                map = gson.fromJson(str, new TypeToken<Map<String, Object>>() {
                }.getType());
                break;
            case EventType.JC_MTC_NOTIFY:
                String strM = gson.toJson(event);
                map = gson.fromJson(strM, new TypeToken<Map<String, Object>>() {
                }.getType());
                break;

            case EventType.JC_CALL_INCOMING:
                JCCallIncomingEvent incomingEvent = (JCCallIncomingEvent) event;
                String strC = gson.toJson(incomingEvent);
                map = gson.fromJson(strC, new TypeToken<Map<String, Object>>() {
                }.getType());
                // The logged values come from the typed event, not the map. They are never null,
                // because the incoming-call constructor replaces null strings with empty ones.
                Log.i("JCEventChannel", "[CALL][EventChannel] sending JC_CALL_INCOMING to Flutter serverCallId="
                        + incomingEvent.getServerCallId() + " callId=" + incomingEvent.getCallId()
                        + " caller=" + incomingEvent.getCallerNumber());
                break;
            case EventType.JC_SMS_RECEIVED:
                JCSmsReceivedEvent smsReceivedEvent = (JCSmsReceivedEvent) event;
                String smsJson = gson.toJson(smsReceivedEvent);
                map = gson.fromJson(smsJson, new TypeToken<Map<String, Object>>() {
                }.getType());
                Log.i("JCEventChannel", "[SMS][EventChannel] sending JC_SMS_RECEIVED to Flutter from="
                        + smsReceivedEvent.getFromPhone() + " imdnId=" + smsReceivedEvent.getImdnId());
                break;
            case EventType.CLIENT_STATE_CHANGE:
                String client = gson.toJson(event);
                map = gson.fromJson(client, new TypeToken<Map<String, Object>>() {
                }.getType());
                break;
            case EventType.JC_CALL_ITEM_UPDATE:
                String itemUpdate = gson.toJson(event);
                map = gson.fromJson(itemUpdate, new TypeToken<Map<String, Object>>() {
                }.getType());
                break;
            case EventType.JC_CALL_ITEM_REMOVE:
                String itemRemove = gson.toJson(event);
                map = gson.fromJson(itemRemove, new TypeToken<Map<String, Object>>() {
                }.getType());
                Log.i("JCEventChannel", "[CALL][EventChannel] sending JC_CALL_ITEM_REMOVE to Flutter payload=" + map);
                break;
            case EventType.JC_AUDIO_TYPE_CHANGE:
                String typeChange = gson.toJson(event);
                map = gson.fromJson(typeChange, new TypeToken<Map<String, Object>>() {
                }.getType());
                break;
        }
        sendEvent(eventSink, map);
        map.clear();
    }

    /**
     * A null sink loses the event, and only a log line records it.
     */
    private static void sendEvent(EventSink eventSink, Object event) {
        if (eventSink != null) {
            eventSink.success(event);
        } else {
            Log.i("JCEventChannel", "[CALL][EventChannel] drop event because eventSink is null payload=" + event);
        }
    }
}
