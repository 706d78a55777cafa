/*
 * Under Robolectric, checks that a listener from AudioModeListenerWrapper.create passes audio mode
 * changes to its callback and gets none after remove.
 */
package com.cyvabex.cloud.zmf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioModeListenerWrapperTest {
  @Test
  public void modeChangesReachTheCallbackUntilRemoved() {
    Context context = RuntimeEnvironment.getApplication();
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    List<Integer> modes = new ArrayList<>();
    Object listener = AudioModeListenerWrapper.create(audioManager, context, modes::add);

    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    // Idling the main looper runs any queued callback before the list is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(AudioManager.MODE_IN_COMMUNICATION), modes);

    AudioModeListenerWrapper.remove(audioManager, listener);
    // Removing an object that is not a listener must not throw.
    AudioModeListenerWrapper.remove(audioManager, "not a listener");
    audioManager.setMode(AudioManager.MODE_NORMAL);
    shadowOf(Looper.getMainLooper()).idle();
    // Still only the first mode: the change to MODE_NORMAL never reached the removed listener.
    assertEquals(List.of(AudioManager.MODE_IN_COMMUNICATION), modes);
  }
}
