package com.example.flutter_juscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartMessenger;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String CHANNEL = "global.juscall.android/back/desktop";
  private DartMessenger messenger;

  @Before
  public void launch() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    messenger = activity.getFlutterEngine().getDartExecutor().getDartMessenger();
  }

  @Test
  public void mainChannelAnswersAndRejectsUnknownNames() throws Exception {
    assertEquals("success false", Start.send(messenger, CHANNEL, "isPipAvailable", null));
    assertEquals("not implemented", Start.send(messenger, CHANNEL, "noSuchMethod", null));
  }

  @Test
  public void dismissWithoutIdIsAnError() throws Exception {
    assertEquals("error invalid_arguments Notification id is required null",
        Start.send(messenger, CHANNEL, "dismissDeliveredNotification", new HashMap<>()));
  }

  @Test
  public void directoryStateRunsOnBackgroundQueueAndNeedsPath() throws Exception {
    assertEquals("error missing_path null null",
        Start.send(messenger, "juscall/realm_diagnostics", "directoryState", new HashMap<>()));
    Map<String, Object> args = new HashMap<>();
    args.put("realmPath", "/no/such/dir/default.realm");
    assertTrue(Start.send(messenger, "juscall/realm_diagnostics", "directoryState", args)
        .matches("success dataDir=\\S+ stat\\(/no/such/dir\\)=.*"));
  }
}
