/*
 * Sealed set of Parcelable commands for an audio manager, each carrying its arguments through a
 * Parcel. Each subclass with fields writes them in writeToParcel and exposes a CREATOR that hands
 * the matching Creator function object to ParcelableCreator, which reads the fields back in the
 * same order. Commands without fields inherit the empty base write and write nothing of their own.
 */
package com.jason.webrtc.audio

import com.jason.webrtc.AudioDevice
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

sealed class AudioManagerCommand : Parcelable {
    /**
     * Returns 0 for every command, declaring no special objects such as file descriptors in the
     * marshalled content.
     */
    final override fun describeContents(): Int = 0

    /**
     * Writes nothing by default; Initialize, SilenceIncomingRinger and Start rely on this since
     * they hold no fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    class Initialize() : AudioManagerCommand() {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Initialize> =
                ParcelableCreator(InitializeCreator)
        }
    }

    class StartIncomingRinger(
        val looping: Boolean,
        val ringtoneUri: Uri
    ) : AudioManagerCommand() {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<StartIncomingRinger> =
                ParcelableCreator(StartIncomingRingerCreator)
        }

        /**
         * Uri goes first and looping second as byte 1 or 0; StartIncomingRingerCreator reads in
         * that order, so changing either side misaligns the fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(ringtoneUri, flags)
            parcel.writeByte((if (looping) 1 else 0).toByte())
        }
    }

    class StartOutgoingRinger(val ringtoneUri: Uri) : AudioManagerCommand() {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<StartOutgoingRinger> =
                ParcelableCreator(StartOutgoingRingerCreator)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(ringtoneUri, flags)
        }
    }

    class SilenceIncomingRinger() : AudioManagerCommand() {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SilenceIncomingRinger> =
                ParcelableCreator(SilenceIncomingRingerCreator)
        }
    }

    class Start() : AudioManagerCommand() {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Start> =
                ParcelableCreator(StartCreator)
        }
    }

    class Stop(val force: Boolean) : AudioManagerCommand() {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Stop> =
                ParcelableCreator(StopCreator)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // true is written as byte 1 and false as 0; StopCreator maps any nonzero byte back to
            // true.
            parcel.writeByte((if (force) 1 else 0).toByte())
        }
    }

    class SetUserDevice(val device: AudioDevice) : AudioManagerCommand() {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SetUserDevice> =
                ParcelableCreator(SetUserDeviceCreator)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum travels through Java serialization and is read back with readSerializable
            // in SetUserDeviceCreator.
            parcel.writeSerializable(device)
        }
    }

    class SetDefaultDevice(val device: AudioDevice, val asDefault: Boolean) : AudioManagerCommand() {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SetDefaultDevice> =
                ParcelableCreator(SetDefaultDeviceCreator)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(device)
            parcel.writeByte((if (asDefault) 1 else 0).toByte())
        }
    }
}
