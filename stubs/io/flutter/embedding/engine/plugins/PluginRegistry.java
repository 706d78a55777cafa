// Stand-in for the Flutter engine's plugin registry: attaches plugins to the engine once each.
package io.flutter.embedding.engine.plugins;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The embedding's PluginRegistry is an interface the engine implements; here it is a concrete
 * class.
 */
public final class PluginRegistry {
  private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
  private final FlutterPlugin.FlutterPluginBinding binding;

  public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
    this.binding = binding;
  }

  public void add(FlutterPlugin plugin) {
    if (plugins.containsKey(plugin.getClass())) return;
    plugins.put(plugin.getClass(), plugin);
    plugin.onAttachedToEngine(binding);
  }

  public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
    return plugins.get(pluginClass);
  }

  public void removeAll() {
    for (FlutterPlugin plugin : plugins.values()) plugin.onDetachedFromEngine(binding);
    plugins.clear();
  }
}
