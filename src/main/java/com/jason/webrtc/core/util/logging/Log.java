/*
 * Log severities of the WebRTC layer, forwarded by JcmanagerPlugin.forwardWebrtcLog.
 */
package com.jason.webrtc.core.util.logging;

public final class Log {
    public enum LogLevel {
        VERBOSE, INFO, WARN, ERROR, NONE
    }

    private Log() {
    }
}
