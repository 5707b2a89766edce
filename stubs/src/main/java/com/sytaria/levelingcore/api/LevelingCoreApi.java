/* Plain stand-in for the LevelingCore plug-in's API entry, written from this project's calls. */
package com.sytaria.levelingcore.api;

import com.sytaria.levelingcore.level.LevelServiceImpl;

import java.util.Optional;

public final class LevelingCoreApi {

  private static volatile LevelServiceImpl levelService;

  private LevelingCoreApi() {}

  public static Optional<LevelServiceImpl> getLevelServiceIfPresent() {
    return Optional.ofNullable(levelService);
  }

  /** Starts LevelingCore with the given levels, or stops it when null. */
  public static void start(LevelServiceImpl service) {
    levelService = service;
  }
}
