/* Plain stand-in for the game server's player component, written from this project's calls. */
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.UUID;

public class PlayerRef {

  private static final ComponentType<EntityStore, PlayerRef> TYPE = new ComponentType<>(PlayerRef.class);
  private final UUID uuid;

  public PlayerRef(UUID uuid) {
    this.uuid = uuid;
  }

  public static ComponentType<EntityStore, PlayerRef> getComponentType() {
    return TYPE;
  }

  public UUID getUuid() {
    return uuid;
  }

  /** Shows the text in this player's chat, which here is standard output. */
  public void sendMessage(Message message) {
    System.out.println("[chat " + uuid + "] " + message.text());
  }
}
