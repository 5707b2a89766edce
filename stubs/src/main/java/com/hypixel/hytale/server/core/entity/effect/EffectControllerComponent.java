/* Plain stand-in for the game server's effect controller, written from this project's calls. */
package com.hypixel.hytale.server.core.entity.effect;

import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.asset.type.entityeffect.config.EntityEffect;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class EffectControllerComponent {

  private static final ComponentType<EntityStore, EffectControllerComponent> TYPE =
    new ComponentType<>(EffectControllerComponent.class);
  private final Set<EntityEffect> active = new LinkedHashSet<>();

  public static ComponentType<EntityStore, EffectControllerComponent> getComponentType() {
    return TYPE;
  }

  /** Marks the effect active on this entity; false when it already was. */
  public boolean addEffect(Ref<EntityStore> ref, EntityEffect effect, CommandBuffer<EntityStore> cb) {
    return active.add(effect);
  }

  public Set<EntityEffect> getActiveEffects() {
    return Collections.unmodifiableSet(active);
  }
}
