/*
 * Fans each event out to a set of registered listeners and acts as one listener itself. The
 * copy-on-write set ignores duplicate registrations. It also lets listeners be added or removed
 * while a dispatch is iterating, without changing that dispatch.
 */
package com.zenrimex.jcmanager.jcinit;

import com.zenrimex.jcmanager.jcinit.jcevent.JCEvent;
import com.zenrimex.jcmanager.utils.LogUtil;

import java.util.concurrent.CopyOnWriteArraySet;

final class EventChangeDispatcher implements JCManager.EventChangeListener {
    private static final String TAG = "EventChangeDispatcher";

    private final CopyOnWriteArraySet<JCManager.EventChangeListener> listeners = new CopyOnWriteArraySet<>();

    public EventChangeDispatcher() {
    }

    public void addListener(JCManager.EventChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public int listenerCount() {
        return listeners.size();
    }

    @Override
    public void onEventTypeChange(JCEvent event) {
        // A RuntimeException from one listener is logged and the loop moves on, so later listeners
        // still get the event.
        for (JCManager.EventChangeListener listener : listeners) {
            try {
                listener.onEventTypeChange(event);
            } catch (RuntimeException error) {
                LogUtil.e(TAG, "Failed to dispatch event to listener: " + error.getMessage());
            }
        }
    }

    public void removeListener(JCManager.EventChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
