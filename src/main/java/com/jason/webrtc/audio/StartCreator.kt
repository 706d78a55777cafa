/*
 * Recreates a field-less Start command from a Parcel, consuming no data.
 */
package com.jason.webrtc.audio

import android.os.Parcel

internal object StartCreator : (Parcel) -> AudioManagerCommand.Start {
    override fun invoke(parcel: Parcel) = AudioManagerCommand.Start()
}
