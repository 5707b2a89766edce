/* Plain stand-in for the BuffEffects plug-in's API entry, written from this project's calls. */
package buffeffects.api;

import com.hypixel.hytale.common.plugin.PluginIdentifier;
import com.hypixel.hytale.server.core.plugin.PluginManager;

public final class BuffEffectsApi {

  private static volatile BuffEffects instance;

  private BuffEffectsApi() {}

  /** The API, or null while BuffEffects has not started. */
  public static BuffEffects forCaller(String callerId) {
    return instance;
  }

  /** Starts BuffEffects as the given plug-in, or stops it when null. */
  public static void start(BuffEffects buffEffects) {
    instance = buffEffects;
    PluginManager.get().register(new PluginIdentifier("ExampleAuthor", "BuffEffects"), buffEffects);
  }
}
