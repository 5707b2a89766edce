/* Plain stand-in for the game server's NPC marker component, written from this project's calls. */
package com.hypixel.hytale.server.npc.components;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class NPCComponent {

  private static final ComponentType<EntityStore, NPCComponent> TYPE = new ComponentType<>(NPCComponent.class);

  public static ComponentType<EntityStore, NPCComponent> getComponentType() {
    return TYPE;
  }
}
