/*
 * The ClassesCore plug-in's main class. setup reads config.json and classes.json from the data
 * directory with Gson, first writing the bundled default there when a file is absent, then builds
 * the class registry and class service and registers the two weapon perk damage systems. The
 * static getters give what setup loaded, or nothing before it ran.
 */
package com.sytaria.classescore;

import com.google.common.flogger.FluentLogger;
import com.google.gson.Gson;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.sytaria.classescore.config.ClassesCoreConfig;
import com.sytaria.classescore.data.ClassDefinition;
import com.sytaria.classescore.data.ClassRegistry;
import com.sytaria.classescore.gameplay.services.damage.WeaponPerkSystem;
import com.sytaria.classescore.service.ClassServiceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public class ClassesCore extends JavaPlugin {

  public static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
  private static final Gson GSON = new Gson();

  private static volatile ClassesCoreConfig config;
  private static volatile ClassRegistry classRegistry;
  private static volatile ClassServiceImpl classService;

  public ClassesCore(Path dataDirectory) {
    super(dataDirectory);
  }

  @Override
  public void setup() {
    config = read("config.json", ClassesCoreConfig.class);
    classRegistry = new ClassRegistry(List.of(read("classes.json", ClassDefinition[].class)));
    classService = new ClassServiceImpl(classRegistry);
    getEntityStoreRegistry().registerSystem(new WeaponPerkSystem());
    getEntityStoreRegistry().registerSystem(new WeaponPerkSystem.Effects());
    LOGGER.atInfo().log("Loaded " + classRegistry.all().size() + " classes");
  }

  private <T> T read(String fileName, Class<T> type) {
    Path file = getDataDirectory().resolve(fileName);
    try {
      if (Files.notExists(file)) {
        Files.createDirectories(getDataDirectory());
        try (InputStream defaults = ClassesCore.class.getResourceAsStream("/" + fileName)) {
          Files.copy(defaults, file);
        }
      }
      try (Reader reader = Files.newBufferedReader(file)) {
        return GSON.fromJson(reader, type);
      }
    }
    catch (IOException ex) {
      throw new UncheckedIOException("Cannot read " + file, ex);
    }
  }

  /** The class service, or null until setup has run. */
  public static ClassServiceImpl getClassService() {
    return classService;
  }

  /** Gives the config loaded at setup. */
  public static Supplier<ClassesCoreConfig> getConfig() {
    return () -> config;
  }

  public static Optional<ClassRegistry> getClassRegistryIfPresent() {
    return Optional.ofNullable(classRegistry);
  }
}
