/*
 * A calling-SDK notification with no event of its own, passed to Flutter by name and info text.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

public class JCMtcNotifyEvent extends JCEvent {

    private String name;
    private String info;

    public JCMtcNotifyEvent(String name, String info) {
        super(EventType.JC_MTC_NOTIFY);
        this.name = name;
        this.info = info;
    }
}
