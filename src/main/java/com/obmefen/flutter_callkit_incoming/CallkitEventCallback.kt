/*
 * Callback contract reporting accept or decline call events with optional call data.
 */
package com.obmefen.flutter_callkit_incoming

import android.os.Bundle

interface CallkitEventCallback {
    enum class CallEvent {
        ACCEPT, DECLINE
    }

    fun onCallEvent(event: CallEvent, callData: Bundle?)
}
