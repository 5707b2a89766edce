/* Plain stand-in for the game server's inventory component, written from this project's calls. */
package com.hypixel.hytale.server.core.inventory;

import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class InventoryComponent {

  private static final ComponentType<EntityStore, InventoryComponent> TYPE =
    new ComponentType<>(InventoryComponent.class);
  private final ItemStack itemInHand;

  public InventoryComponent(ItemStack itemInHand) {
    this.itemInHand = itemInHand;
  }

  /** The item the entity holds, or null when it has no inventory. */
  public static ItemStack getItemInHand(CommandBuffer<EntityStore> cb, Ref<EntityStore> ref) {
    InventoryComponent inventory = cb.getComponent(ref, TYPE);
    return inventory == null ? null : inventory.itemInHand;
  }
}
