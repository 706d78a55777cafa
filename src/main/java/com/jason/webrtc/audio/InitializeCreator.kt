/*
 * Recreates an Initialize command from a Parcel, reading nothing since it has no fields.
 */
package com.jason.webrtc.audio

import android.os.Parcel

internal object InitializeCreator : (Parcel) -> AudioManagerCommand.Initialize {
    override fun invoke(parcel: Parcel) = AudioManagerCommand.Initialize()
}
