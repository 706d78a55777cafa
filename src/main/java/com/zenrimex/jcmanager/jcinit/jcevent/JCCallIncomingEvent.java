/*
 * Incoming-call event carrying the call id and the caller, callee and server call identifiers,
 * serialized to Flutter under its field names.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

public class JCCallIncomingEvent extends JCEvent {

    private long callId;
    private String callerNumber;
    private String calleeNumber;
    private String serverCallId;

    public JCCallIncomingEvent(long callId, String callerNumber, String calleeNumber, String serverCallId) {
        super(EventType.JC_CALL_INCOMING);
        this.callId = callId;
        // Null strings become "", so getters never return null. Gson skips null fields by default,
        // so this also keeps every key in the map.
        this.callerNumber = callerNumber == null ? "" : callerNumber;
        this.calleeNumber = calleeNumber == null ? "" : calleeNumber;
        this.serverCallId = serverCallId == null ? "" : serverCallId;
    }

    public long getCallId() {
        return callId;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public String getServerCallId() {
        return serverCallId;
    }
}
