/* Plain stand-in for the game server's damage module, written from this project's calls. */
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.SystemGroup;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.List;

public class DamageModule {

  private static final DamageModule INSTANCE = new DamageModule();
  private final SystemGroup<EntityStore> filterDamageGroup = new SystemGroup<>();
  private final SystemGroup<EntityStore> inspectDamageGroup = new SystemGroup<>();

  public static DamageModule get() {
    return INSTANCE;
  }

  public SystemGroup<EntityStore> getFilterDamageGroup() {
    return filterDamageGroup;
  }

  public SystemGroup<EntityStore> getInspectDamageGroup() {
    return inspectDamageGroup;
  }

  /** Runs every system whose query matches the victim on the damage, filter group first. */
  public void executeDamage(List<DamageEventSystem> systems, Ref<EntityStore> victim, Damage damage) {
    Store<EntityStore> store = victim.getStore();
    for (SystemGroup<EntityStore> group : List.of(filterDamageGroup, inspectDamageGroup)) {
      for (DamageEventSystem system : systems) {
        if (system.getGroup() == group && system.getQuery().test(victim)) {
          system.handle(0, new ArchetypeChunk<>(List.of(victim)), store, new CommandBuffer<>(store), damage);
        }
      }
    }
  }
}
