// Stand-in for the Flutter engine's messenger. Platform-side handlers receive Dart's messages
// through dartSend (on the main looper, or on a background thread for a background task queue);
// messages the platform sends to Dart go to the DartSide listener, which plays the Dart app.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DartMessenger implements BinaryMessenger {
  /** The Dart side: receives what the platform sends, and may answer with a reply. */
  public interface DartSide {
    void onMessage(String channel, ByteBuffer message, BinaryReply reply);
  }

  private static final class BackgroundQueue implements TaskQueue {
    final ExecutorService executor = Executors.newSingleThreadExecutor();
  }

  private static final class Entry {
    final BinaryMessageHandler handler;
    final TaskQueue queue;

    Entry(BinaryMessageHandler handler, TaskQueue queue) {
      this.handler = handler;
      this.queue = queue;
    }
  }

  private final Map<String, Entry> handlers = new ConcurrentHashMap<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile DartSide dartSide;

  public void setDartSide(DartSide dartSide) {
    this.dartSide = dartSide;
  }

  static ByteBuffer readable(ByteBuffer message) {
    if (message == null) return null;
    ByteBuffer copy = message.duplicate();
    if (copy.position() != 0) copy.flip();
    return copy;
  }

  @Override
  public TaskQueue makeBackgroundTaskQueue() {
    return new BackgroundQueue();
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    DartSide side = dartSide;
    if (side != null) {
      side.onMessage(channel, readable(message), callback == null ? null : reply -> callback.reply(readable(reply)));
    } else if (callback != null) {
      callback.reply(null);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    setMessageHandler(channel, handler, null);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
    if (handler == null) handlers.remove(channel);
    else handlers.put(channel, new Entry(handler, taskQueue));
  }

  /**
   * Delivers a message from Dart to the channel's handler; a channel without a handler gets an
   * empty reply, as in the engine.
   */
  public void dartSend(String channel, ByteBuffer message, BinaryReply reply) {
    Entry entry = handlers.get(channel);
    BinaryReply readableReply = answer -> reply.reply(readable(answer));
    if (entry == null) {
      readableReply.reply(null);
      return;
    }
    Runnable task = () -> entry.handler.onMessage(readable(message), readableReply);
    if (entry.queue instanceof BackgroundQueue) ((BackgroundQueue) entry.queue).executor.execute(task);
    else if (Looper.myLooper() == Looper.getMainLooper()) task.run();
    else mainHandler.post(task);
  }
}
