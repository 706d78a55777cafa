/*
 * Reads a StartIncomingRinger in written order, ringtone Uri first and looping byte second, then
 * passes them in constructor order.
 */
package com.jason.webrtc.audio

import android.net.Uri
import android.os.Parcel

internal object StartIncomingRingerCreator : (Parcel) -> AudioManagerCommand.StartIncomingRinger {
    override fun invoke(parcel: Parcel): AudioManagerCommand.StartIncomingRinger {
        // A null Uri throws a NullPointerException here, since the constructor needs a non-null
        // Uri.
        val ringtoneUri =
            parcel.readParcelable<Uri>(
                Uri::class.java.classLoader
            )!!
        val looping = parcel.readByte().toInt() != 0
        return AudioManagerCommand.StartIncomingRinger(
            looping,
            ringtoneUri
        )
    }
}
