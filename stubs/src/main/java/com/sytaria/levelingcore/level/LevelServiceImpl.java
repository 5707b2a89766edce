/* Plain stand-in for the LevelingCore plug-in's level service, written from this project's calls. */
package com.sytaria.levelingcore.level;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LevelServiceImpl {

  private final Map<UUID, Integer> levels = new ConcurrentHashMap<>();

  /** The player's level; a player never levelled is at level 1. */
  public int getLevel(UUID playerId) {
    return levels.getOrDefault(playerId, 1);
  }

  public void setLevel(UUID playerId, int level) {
    levels.put(playerId, level);
  }
}
