// Stand-in for the android_pip plugin's activity wrapper: a FlutterActivity the app's activity
// extends; the plugin's picture-in-picture callbacks are not rebuilt.
package com.thesparks.android_pip;

import io.flutter.embedding.android.FlutterActivity;

public class PipCallbackHelperActivityWrapper extends FlutterActivity {
}
