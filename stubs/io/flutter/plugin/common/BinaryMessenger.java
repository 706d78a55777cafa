// Stand-in for the Flutter embedding's BinaryMessenger: binary messages between Dart and the
// platform on named channels; handlers run on the platform thread or on a background task queue.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
  interface TaskQueue {}

  interface BinaryReply {
    void reply(ByteBuffer reply);
  }

  interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
  }

  TaskQueue makeBackgroundTaskQueue();

  void send(String channel, ByteBuffer message);

  void send(String channel, ByteBuffer message, BinaryReply callback);

  void setMessageHandler(String channel, BinaryMessageHandler handler);

  void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue);
}
