/*
 * Parcelable.Creator that rebuilds a command through its Creator function object.
 */
package com.jason.webrtc.audio

import android.os.Parcel
import android.os.Parcelable

class ParcelableCreator<T>(private val create: (Parcel) -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = create(source)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>
}
