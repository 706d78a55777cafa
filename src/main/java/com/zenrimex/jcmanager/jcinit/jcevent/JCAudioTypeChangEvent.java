/*
 * The audio output route changed; Flutter receives the new route's name.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

public class JCAudioTypeChangEvent extends JCEvent {

    private String audioType;

    public JCAudioTypeChangEvent(String audioType) {
        super(EventType.JC_AUDIO_TYPE_CHANGE);
        this.audioType = audioType;
    }
}
