/* Plain stand-in for the game server's entity effect asset, written from this project's calls. */
package com.hypixel.hytale.server.core.asset.type.entityeffect.config;

import com.hypixel.hytale.server.core.asset.AssetMap;

public record EntityEffect(String id) {

  private static final AssetMap<String, EntityEffect> ASSETS = new AssetMap<>();

  /** Effects by id. */
  public static AssetMap<String, EntityEffect> getAssetMap() {
    return ASSETS;
  }
}
