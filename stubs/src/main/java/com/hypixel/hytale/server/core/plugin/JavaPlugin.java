/* Plain stand-in for the game server's plug-in base class, written from this project's calls. */
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.server.core.modules.entity.damage.DamageEventSystem;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public abstract class JavaPlugin {

  private final Path dataDirectory;
  private final EntityStoreRegistry entityStoreRegistry = new EntityStoreRegistry();

  protected JavaPlugin(Path dataDirectory) {
    this.dataDirectory = dataDirectory;
  }

  /** Called by the server once the plug-in is loaded. */
  public void setup() {}

  public Path getDataDirectory() {
    return dataDirectory;
  }

  public EntityStoreRegistry getEntityStoreRegistry() {
    return entityStoreRegistry;
  }

  /** The entity systems that this plug-in registers. */
  public static final class EntityStoreRegistry {

    private final List<DamageEventSystem> systems = new ArrayList<>();

    public void registerSystem(DamageEventSystem system) {
      systems.add(system);
    }

    public List<DamageEventSystem> getSystems() {
      return List.copyOf(systems);
    }
  }
}
