/* Plain stand-in for the game server's damage cause asset, written from this project's calls. */
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.server.core.asset.AssetMap;

public record DamageCause(String id) {

  private static final AssetMap<Integer, DamageCause> ASSETS = new AssetMap<>();

  /** Causes by index. */
  public static AssetMap<Integer, DamageCause> getAssetMap() {
    return ASSETS;
  }

  public String getId() {
    return id;
  }
}
