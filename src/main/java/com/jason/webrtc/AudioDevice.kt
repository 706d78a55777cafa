/*
 * Enumerates audio output routes, including NONE for no active device.
 */
package com.jason.webrtc

enum class AudioDevice {
    SPEAKER_PHONE,
    WIRED_HEADSET,
    EARPIECE,
    BLUETOOTH,
    NONE
}
