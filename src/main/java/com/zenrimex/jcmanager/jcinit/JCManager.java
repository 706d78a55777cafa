/*
 * Receives the calling SDK's notifications and turns them into events for the registered
 * listeners. A server message is decoded by ServerMessageHandler for the logged-in account; a
 * state change updates that account and becomes a client state event, and the logged-in state (3)
 * applies the push templates; a logout becomes a logout event; an incoming call, a call item update
 * or removal and an audio route change become their events; any other notification passes on as a
 * JCMtcNotifyEvent. A notification whose info is not valid JSON, or whose call item can't be read,
 * is logged and dropped.
 */
package com.zenrimex.jcmanager.jcinit;

import com.cyvabex.cloud.lemon.MtcCli;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.jcmanager.jcinit.jcevent.JCAudioTypeChangEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCCallIncomingEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCCallItemEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCCallItemRemove;
import com.zenrimex.jcmanager.jcinit.jcevent.JCClientStateChangeEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCLogoutEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCMtcNotifyEvent;
import com.zenrimex.jcmanager.utils.InfoHelpers;
import com.zenrimex.jcmanager.utils.LogUtil;
import com.zenrimex.jcmanager.utils.PushTemplateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class JCManager implements ServerMessageHandler.ReceiverAccount {
    private static final String TAG = "JCManager";
    static final String SERVER_MESSAGE = "MtcCliServerMessageReceivedNotification";
    static final String STATE_CHANGED = "MtcCliStateChangedNotification";
    static final String LOGOUT = "MtcCliServerLogoutedNotification";
    static final String CALL_INCOMING = "MtcCallIncomingNotification";
    static final String CALL_ITEM_UPDATED = "MtcCallItemUpdatedNotification";
    static final String CALL_ITEM_REMOVED = "MtcCallItemRemovedNotification";
    static final String AUDIO_ROUTE_CHANGED = "MtcAudioRouteChangedNotification";
    private static final JCManager INSTANCE = new JCManager();

    public interface EventChangeListener {
        void onEventTypeChange(JCEvent event);
    }

    private final EventChangeDispatcher dispatcher = new EventChangeDispatcher();
    private volatile int state;
    private volatile String uid;
    private volatile boolean initOK;

    private JCManager() {
        MtcCli.Mtc_CliSetNotificationListener(this::onNotification);
    }

    public static JCManager getInstance() {
        return INSTANCE;
    }

    public void addEventChangeListener(EventChangeListener listener) {
        dispatcher.addListener(listener);
    }

    public void removeEventChangeListener(EventChangeListener listener) {
        dispatcher.removeListener(listener);
    }

    /** True once the SDK has reported a client state. */
    public boolean initOK() {
        return initOK;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getUid() {
        return uid;
    }

    void onNotification(String name, String info) {
        try {
            JCEvent event;
            if (SERVER_MESSAGE.equals(name)) {
                event = ServerMessageHandler.decode(new JSONObject(info), this);
            } else if (STATE_CHANGED.equals(name)) {
                JSONObject object = new JSONObject(info);
                int oldState = state;
                state = object.getInt("state");
                uid = object.optString("uid", uid);
                initOK = true;
                event = new JCClientStateChangeEvent(state, oldState);
                if (state == 3) {
                    PushTemplateUtil.applyTemplates();
                }
            } else if (LOGOUT.equals(name)) {
                event = new JCLogoutEvent(new JSONObject(info).optInt("reason"));
            } else if (CALL_INCOMING.equals(name)) {
                JSONObject call = new JSONObject(info);
                event = new JCCallIncomingEvent(call.getLong("callId"), call.optString("callerNumber"),
                        call.optString("calleeNumber"), call.optString("serverCallId"));
            } else if (CALL_ITEM_UPDATED.equals(name)) {
                event = new JCCallItemEvent(callItem(info));
            } else if (CALL_ITEM_REMOVED.equals(name)) {
                event = new JCCallItemRemove(callItem(info));
            } else if (AUDIO_ROUTE_CHANGED.equals(name)) {
                event = new JCAudioTypeChangEvent(new JSONObject(info).getString("audioType"));
            } else {
                event = new JCMtcNotifyEvent(name, info);
            }
            if (event != null) {
                dispatcher.onEventTypeChange(event);
            }
        } catch (JSONException error) {
            LogUtil.e(TAG, "Dropped notification " + name + ": " + error.getMessage());
        }
    }

    private static JCCallItem callItem(String info) throws JSONException {
        JCCallItem item = InfoHelpers.fromJson(info, JCCallItem.class);
        if (item == null) {
            throw new JSONException("No call item in " + info);
        }
        return item;
    }
}
