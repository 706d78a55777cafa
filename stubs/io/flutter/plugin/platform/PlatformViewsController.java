// Stand-in for the Flutter embedding's PlatformViewsController: holds the registry and creates
// views by type, as the engine does when Dart asks for one.
package io.flutter.plugin.platform;

import android.content.Context;
import java.nio.ByteBuffer;

public final class PlatformViewsController {
  private final PlatformViewRegistry registry = new PlatformViewRegistry();
  private int nextViewId;

  public PlatformViewRegistry getRegistry() {
    return registry;
  }

  /** Creates a view of a registered type; creation params pass through the factory's codec. */
  public PlatformView createView(Context context, String viewType, Object creationParams) {
    PlatformViewFactory factory = registry.getFactory(viewType);
    if (factory == null) throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
    Object args = creationParams;
    if (factory.getCreateArgsCodec() != null && creationParams != null) {
      ByteBuffer encoded = factory.getCreateArgsCodec().encodeMessage(creationParams);
      encoded.flip();
      args = factory.getCreateArgsCodec().decodeMessage(encoded);
    }
    return factory.create(context, nextViewId++, args);
  }
}
