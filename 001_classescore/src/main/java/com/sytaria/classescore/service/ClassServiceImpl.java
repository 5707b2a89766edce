/* Holds each player's selected class id in memory; only ids of registered classes are taken. */
package com.sytaria.classescore.service;

import com.sytaria.classescore.data.ClassDefinition;
import com.sytaria.classescore.data.ClassRegistry;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ClassServiceImpl {

  private final ClassRegistry registry;
  private final Map<UUID, String> selected = new ConcurrentHashMap<>();

  public ClassServiceImpl(ClassRegistry registry) {
    this.registry = registry;
  }

  /** Selects the class for the player; refuses, returning false, an id the registry lacks. */
  public boolean selectClass(UUID playerId, String classId) {
    if (registry.get(classId).isEmpty()) return false;
    selected.put(playerId, classId);
    return true;
  }

  public Optional<String> getSelectedClassId(UUID playerId) {
    return Optional.ofNullable(selected.get(playerId));
  }

  public Optional<ClassDefinition> getSelectedClassDefinition(UUID playerId) {
    return getSelectedClassId(playerId).flatMap(registry::get);
  }
}
