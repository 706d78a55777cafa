/*
 * Reads a SetDefaultDevice command from a Parcel: the serialized AudioDevice first, then a byte
 * where any nonzero value makes asDefault true.
 */
package com.jason.webrtc.audio

import com.jason.webrtc.AudioDevice
import android.os.Parcel

internal object SetDefaultDeviceCreator : (Parcel) -> AudioManagerCommand.SetDefaultDevice {
    override fun invoke(parcel: Parcel): AudioManagerCommand.SetDefaultDevice {
        val device = parcel.readSerializable() as AudioDevice
        val asDefault = parcel.readByte().toInt() != 0
        return AudioManagerCommand.SetDefaultDevice(
            device,
            asDefault
        )
    }
}
