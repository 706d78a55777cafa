/*
 * Receives the calling SDK's notifications and turns them into events for the registered
 * listeners. A server message is decoded by ServerMessageHandler for the logged-in account; a
 * state change updates that account and becomes a client state event; a logout becomes a logout
 * event; any other notification passes on as a JCMtcNotifyEvent. A notification whose info is not
 * valid JSON is logged and dropped.
 */
package com.zenrimex.jcmanager.jcinit;

import com.cyvabex.cloud.lemon.MtcCli;
import com.zenrimex.jcmanager.jcinit.jcevent.JCClientStateChangeEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCLogoutEvent;
import com.zenrimex.jcmanager.jcinit.jcevent.JCMtcNotifyEvent;
import com.zenrimex.jcmanager.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class JCManager implements ServerMessageHandler.ReceiverAccount {
    private static final String TAG = "JCManager";
    static final String SERVER_MESSAGE = "MtcCliServerMessageReceivedNotification";
    static final String STATE_CHANGED = "MtcCliStateChangedNotification";
    static final String LOGOUT = "MtcCliServerLogoutedNotification";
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
            } else if (LOGOUT.equals(name)) {
                event = new JCLogoutEvent(new JSONObject(info).optInt("reason"));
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
}
