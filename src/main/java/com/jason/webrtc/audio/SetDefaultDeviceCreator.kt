/*
 * Reads a SetDefaultDevice command from a Parcel: the serialized AudioDevice first, then a byte
 * where any nonzero value makes asDefault true.
 */
package com.jason.webrtc.audio

import com.jason.webrtc.AudioDevice
import android.os.Parcel

internal object SetDefaultDeviceCreator : (Parcel) -> AudioManagerCommand.SetDefaultDevice {
    override fun invoke(parcel: Parcel): AudioManagerCommand.SetDefaultDevice {
        val serializable = parcel.readSerializable() as AudioDevice
        val toInt = parcel.readByte().toInt()
        return AudioManagerCommand.SetDefaultDevice(
            serializable,
            toInt != 0
        )
    }
}
