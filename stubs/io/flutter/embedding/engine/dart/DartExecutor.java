// Stand-in for the Flutter engine's DartExecutor: gives access to the engine's messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public final class DartExecutor {
  private final DartMessenger messenger = new DartMessenger();

  public BinaryMessenger getBinaryMessenger() {
    return messenger;
  }

  public DartMessenger getDartMessenger() {
    return messenger;
  }
}
