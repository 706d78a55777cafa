// Stand-in for the Flutter embedding's FlutterActivity: creates an engine, lets the subclass
// configure it (plugins registered through GeneratedPluginRegistrant, as Flutter apps do) and
// cleans it up on destroy.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    GeneratedPluginRegistrant.registerWith(flutterEngine);
  }

  public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {}

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (flutterEngine != null) {
      cleanUpFlutterEngine(flutterEngine);
      flutterEngine.destroy();
      flutterEngine = null;
    }
  }
}
