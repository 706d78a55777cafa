/*
 * Base event holding its type string. Gson serializes the field as mEventType, so renaming it
 * changes the key Flutter receives.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

/**
 * name：JCEvent
 */

public class JCEvent {

    private String mEventType;

    public JCEvent(String eventType) {
        this.mEventType = eventType;
    }

    public String getEventType() {
        return mEventType;
    }

    @Override
    public String toString() {
        return "JCEvent{" +
                "mEventType=" + mEventType +
                '}';
    }
}
