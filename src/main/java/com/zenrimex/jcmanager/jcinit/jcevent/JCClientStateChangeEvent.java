/*
 * Client state change holding the new and previous state codes. It has no getters, so the values
 * reach Flutter only through Gson reading the fields state and oldState.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

public class JCClientStateChangeEvent extends JCEvent {

    private int state;
    private int oldState;

    public JCClientStateChangeEvent(int state, int oldState) {
        super(EventType.CLIENT_STATE_CHANGE);
        this.state = state;
        this.oldState = oldState;
    }

    @Override
    public String toString() {
        return "JCClientStateChangeEvent{" +
                "state=" + state +
                ", oldState=" + oldState +
                '}';
    }
}
