/*
 * Rebuilds Stop from one byte, where any nonzero value means force.
 */
package com.jason.webrtc.audio

import android.os.Parcel

internal object StopCreator : (Parcel) -> AudioManagerCommand.Stop {
    override fun invoke(parcel: Parcel) = AudioManagerCommand.Stop(parcel.readByte().toInt() != 0)
}
