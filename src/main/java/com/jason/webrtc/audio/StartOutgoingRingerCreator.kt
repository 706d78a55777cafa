/*
 * Rebuilds StartOutgoingRinger from its only field, a Uri loaded with Uri's class loader; a null
 * Uri throws.
 */
package com.jason.webrtc.audio

import android.net.Uri
import android.os.Parcel

internal object StartOutgoingRingerCreator : (Parcel) -> AudioManagerCommand.StartOutgoingRinger {
    override fun invoke(parcel: Parcel) = AudioManagerCommand.StartOutgoingRinger(
        parcel.readParcelable<Uri>(
            Uri::class.java.classLoader
        )!!
    )
}
