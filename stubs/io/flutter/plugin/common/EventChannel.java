// Stand-in for the Flutter embedding's EventChannel: Dart's "listen" and "cancel" calls start
// and stop a stream whose events go to Dart as success envelopes (errors as error envelopes,
// the end of the stream as an empty message).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class EventChannel {
  public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec = StandardMethodCodec.INSTANCE;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  /** The sink handed to a StreamHandler while Dart listens. */
  private final class EventSinkImplementation implements EventSink {
    private volatile boolean ended;

    @Override
    public void success(Object event) {
      if (!ended) messenger.send(name, codec.encodeSuccessEnvelope(event));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      if (!ended) messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void endOfStream() {
      if (ended) return;
      ended = true;
      messenger.send(name, null);
    }
  }

  public void setStreamHandler(StreamHandler handler) {
    if (handler == null) {
      messenger.setMessageHandler(name, null);
      return;
    }
    EventSinkImplementation[] active = new EventSinkImplementation[1];
    messenger.setMessageHandler(name, (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      ByteBuffer answer;
      if ("listen".equals(call.method)) {
        if (active[0] != null) handler.onCancel(null);
        // Unlike Flutter, which silences a sink once another listen replaces it, the old sink here
        // is not marked ended and still sends.
        active[0] = new EventSinkImplementation();
        // Flutter replies with an error envelope when onListen or onCancel throws; here the
        // exception propagates unanswered.
        handler.onListen(call.arguments, active[0]);
        answer = codec.encodeSuccessEnvelope(null);
      } else if ("cancel".equals(call.method)) {
        if (active[0] == null) {
          answer = codec.encodeErrorEnvelope("error", "No active stream to cancel", null);
        } else {
          active[0].ended = true;
          active[0] = null;
          handler.onCancel(call.arguments);
          answer = codec.encodeSuccessEnvelope(null);
        }
      } else {
        answer = null;
      }
      reply.reply(answer);
    });
  }
}
