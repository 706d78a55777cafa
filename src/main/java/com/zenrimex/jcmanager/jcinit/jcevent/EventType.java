/*
 * String constants naming each event kind. JCEvent stores one, Flutter receives it as the
 * mEventType value, and JCEventChannel can switch on them because they are compile-time constants.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

/**
 * name：EventType
 */

public interface EventType {
    String LOGOUT = "LOGOUT";
    String JC_MTC_NOTIFY = "JC_MTC_NOTIFY";
    String JC_CALL_INCOMING = "JC_CALL_INCOMING";
    String JC_SMS_RECEIVED = "JC_SMS_RECEIVED";
    String JC_SYSTEM_MESSAGE_RECEIVED = "JC_SYSTEM_MESSAGE_RECEIVED";
    String CLIENT_STATE_CHANGE = "CLIENT_STATE_CHANGE";
    String JC_CALL_ITEM_UPDATE = "JC_CALL_ITEM_UPDATE";
    String JC_CALL_ITEM_REMOVE = "JC_CALL_ITEM_REMOVE";
    String JC_AUDIO_TYPE_CHANGE = "JC_AUDIO_TYPE_CHANGE";
}
