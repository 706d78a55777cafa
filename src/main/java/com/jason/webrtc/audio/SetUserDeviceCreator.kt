/*
 * Rebuilds SetUserDevice from its single serialized AudioDevice; the cast fails if another type
 * was written.
 */
package com.jason.webrtc.audio

import com.jason.webrtc.AudioDevice
import android.os.Parcel

internal object SetUserDeviceCreator : (Parcel) -> AudioManagerCommand.SetUserDevice {
    override fun invoke(parcel: Parcel) =
        AudioManagerCommand.SetUserDevice(parcel.readSerializable() as AudioDevice)
}
