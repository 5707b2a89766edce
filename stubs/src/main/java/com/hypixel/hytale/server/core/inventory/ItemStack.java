/* Plain stand-in for the game server's item stack, written from this project's calls. */
package com.hypixel.hytale.server.core.inventory;

public class ItemStack {

  private final String itemId;

  public ItemStack(String itemId) {
    this.itemId = itemId;
  }

  public String getItemId() {
    return itemId;
  }

  public static boolean isEmpty(ItemStack stack) {
    return stack == null || stack.itemId == null || stack.itemId.isEmpty();
  }
}
