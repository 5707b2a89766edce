/* Plain stand-in for the game server's plug-in manager, written from this project's calls. */
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.common.plugin.PluginIdentifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {

  private static final PluginManager INSTANCE = new PluginManager();
  private final Map<PluginIdentifier, Object> plugins = new ConcurrentHashMap<>();

  public static PluginManager get() {
    return INSTANCE;
  }

  /** The loaded plug-in, or null. */
  public Object getPlugin(PluginIdentifier identifier) {
    return plugins.get(identifier);
  }

  /** Loads the plug-in under the identifier, or unloads it when plugin is null. */
  public void register(PluginIdentifier identifier, Object plugin) {
    if (plugin == null) plugins.remove(identifier);
    else plugins.put(identifier, plugin);
  }
}
