/* Plain stand-in for the game server's asset maps, written from this project's calls. */
package com.hypixel.hytale.server.core.asset;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssetMap<K, T> {

  private final Map<K, T> assets = new ConcurrentHashMap<>();

  public void register(K key, T asset) {
    assets.put(key, asset);
  }

  /** The asset registered under the key, or null. */
  public T getAsset(K key) {
    return assets.get(key);
  }
}
