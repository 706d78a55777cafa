/*
 * Logout event carrying an integer reason code, which reaches Flutter under the key reason through
 * Gson field serialization.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

public class JCLogoutEvent extends JCEvent {

    private int reason;

    public JCLogoutEvent(int reason) {
        super(EventType.LOGOUT);
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "JCLogoutEvent{" +
                "reason=" + reason +
                '}';
    }
}
