/* The loaded class definitions by id, in file order. */
package com.sytaria.classescore.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class ClassRegistry {

  /**
   * Keeps insertion order, so classes list in file order. A repeated id replaces the earlier
   * definition but keeps its first position.
   */
  private final Map<String, ClassDefinition> byId = new LinkedHashMap<>();

  public ClassRegistry(List<ClassDefinition> definitions) {
    definitions.forEach(definition -> byId.put(definition.id(), definition));
  }

  public List<ClassDefinition> all() {
    // Returns an unmodifiable copy, so callers cannot change the registry.
    return List.copyOf(byId.values());
  }

  public Optional<ClassDefinition> get(String id) {
    return Optional.ofNullable(byId.get(id));
  }
}
