/*
 * Decodes a parsed server message into an event. A system message becomes a JCSystemMessageEvent
 * for the account's uid, an SMS becomes a JCSmsReceivedEvent, and any other type gives null.
 */
package com.zenrimex.jcmanager.jcinit;

import com.zenrimex.jcmanager.jcinit.jcevent.JCEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCSmsReceivedEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCSystemMessageEvent;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerMessageHandler {
    public interface ReceiverAccount {
        int getState();

        String getUid();
    }

    public static JCEvent decode(JSONObject object, ReceiverAccount account) throws JSONException {
        Object type = object.opt("MtcCliTypeKey");
        if ("JtSystemMessage".equals(type)) {
            // System messages are dropped unless the account state is exactly 3.
            if (account.getState() != 3) {
                return null;
            }
            return JCSystemMessageEvent.fromParsedNotification(object, account.getUid());
        }
        // optString yields "" for a missing key, so a message without a type returns null here.
        if (!"JtSms".equals(object.optString("MtcCliTypeKey"))) {
            return null;
        }
        try {
            // The params value is parsed as JSON text. A nested object also works, because
            // optString returns its JSON text. A missing key gives "", which fails to parse and
            // throws.
            JSONObject params = new JSONObject(object.optString("MtcCliParamesKey"));
            // Missing string fields become "", and a missing or non-numeric Time becomes the
            // current time in milliseconds.
            return new JCSmsReceivedEvent(
                    params.optString("FromPhone"),
                    params.optString("ToPhone"),
                    params.optString("Body", ""),
                    params.optString("Media", ""),
                    params.optString("ImdnId", ""),
                    params.optLong("Time", System.currentTimeMillis()));
        } catch (Throwable error) {
            // any failure while reading the SMS payload is reported as a JSONException
            if (error instanceof JSONException) {
                throw (JSONException) error;
            }
            JSONException wrapped = new JSONException(error.toString());
            wrapped.initCause(error);
            throw wrapped;
        }
    }

    public ServerMessageHandler() {
    }
}
