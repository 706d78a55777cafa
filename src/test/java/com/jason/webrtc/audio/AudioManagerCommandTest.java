/*
 * Checks that each AudioManagerCommand type survives a Parcel round trip: a command is written,
 * read back through its CREATOR, and its getters must return what it was built with.
 */
package com.jason.webrtc.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import com.jason.webrtc.AudioDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerCommandTest {
  private static <T> T roundTrip(Parcelable command, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    command.writeToParcel(parcel, 0);
    // Writing leaves the position at the end, so it is rewound before reading.
    parcel.setDataPosition(0);
    T read = creator.createFromParcel(parcel);
    // The reader must consume exactly the bytes written, so a field written but not read, or read
    // but not written, fails here even when the getters match.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    parcel.recycle();
    return read;
  }

  @Test
  public void commandsReadBackWhatTheyWrote() {
    Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
    AudioManagerCommand.StartIncomingRinger ringer =
        roundTrip(new AudioManagerCommand.StartIncomingRinger(true, ringtone), AudioManagerCommand.StartIncomingRinger.CREATOR);
    assertEquals(ringtone, ringer.getRingtoneUri());
    assertTrue(ringer.getLooping());

    AudioManagerCommand.SetDefaultDevice device =
        roundTrip(new AudioManagerCommand.SetDefaultDevice(AudioDevice.BLUETOOTH, false), AudioManagerCommand.SetDefaultDevice.CREATOR);
    assertEquals(AudioDevice.BLUETOOTH, device.getDevice());
    assertFalse(device.getAsDefault());

    assertEquals(AudioDevice.EARPIECE,
        roundTrip(new AudioManagerCommand.SetUserDevice(AudioDevice.EARPIECE), AudioManagerCommand.SetUserDevice.CREATOR).getDevice());
    assertTrue(roundTrip(new AudioManagerCommand.Stop(true), AudioManagerCommand.Stop.CREATOR).getForce());
    assertEquals(ringtone,
        roundTrip(new AudioManagerCommand.StartOutgoingRinger(ringtone), AudioManagerCommand.StartOutgoingRinger.CREATOR).getRingtoneUri());
    // Start carries no fields, so only the type of the object read back is checked.
    assertTrue(roundTrip(new AudioManagerCommand.Start(), AudioManagerCommand.Start.CREATOR) instanceof AudioManagerCommand.Start);
  }
}
