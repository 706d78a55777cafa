/*
 * Registers an audio-mode listener on Android 12 and later that passes each mode change to a
 * ModeChangeCallback on the app's main thread, and removes that listener again.
 */
package com.cyvabex.cloud.zmf;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.S)
class AudioModeListenerWrapper {
    public interface ModeChangeCallback {
        void onModeChanged(int mode);
    }

    public AudioModeListenerWrapper() {}

    public static Object create(AudioManager audioManager, Context context, ModeChangeCallback callback) {
        // Below API S no listener is registered and null is returned. The result is typed Object
        // and must be passed unchanged to remove, which ignores null or anything that is not a
        // mode listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioManager.OnModeChangedListener listener = new AudioManager.OnModeChangedListener() {
                @Override
                public void onModeChanged(int mode) {
                    callback.onModeChanged(mode);
                }
            };
            audioManager.addOnModeChangedListener(context.getMainExecutor(), listener);
            return listener;
        }
        return null;
    }

    public static void remove(AudioManager audioManager, Object listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            listener instanceof AudioManager.OnModeChangedListener) {
            audioManager.removeOnModeChangedListener((AudioManager.OnModeChangedListener) listener);
        }
    }
}
