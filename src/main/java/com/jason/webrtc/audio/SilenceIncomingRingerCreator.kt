/*
 * Recreates a SilenceIncomingRinger command from a Parcel without reading any fields.
 */
package com.jason.webrtc.audio

import android.os.Parcel

internal object SilenceIncomingRingerCreator : (Parcel) -> AudioManagerCommand.SilenceIncomingRinger {
    override fun invoke(parcel: Parcel) = AudioManagerCommand.SilenceIncomingRinger()
}
