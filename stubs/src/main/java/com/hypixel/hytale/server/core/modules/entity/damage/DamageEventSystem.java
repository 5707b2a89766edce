/* Plain stand-in for the game server's damage system base, written from this project's calls. */
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.SystemGroup;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public abstract class DamageEventSystem {

  public abstract void handle(
    int index,
    ArchetypeChunk<EntityStore> chunk,
    Store<EntityStore> store,
    CommandBuffer<EntityStore> cb,
    Damage damage
  );

  public abstract SystemGroup<EntityStore> getGroup();

  public abstract Query<EntityStore> getQuery();
}
