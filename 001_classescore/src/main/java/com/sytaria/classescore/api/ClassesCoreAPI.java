/* Read access to ClassesCore's classes and selections for other code; empty before setup. */
package com.sytaria.classescore.api;

import com.sytaria.classescore.ClassesCore;
import com.sytaria.classescore.data.ClassDefinition;
import com.sytaria.classescore.data.ClassRegistry;
import com.sytaria.classescore.service.ClassServiceImpl;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public final class ClassesCoreAPI {

  private ClassesCoreAPI() {}

  /**
   * Before setup there is no registry, so callers get an empty list, never null.
   */
  public static List<ClassDefinition> getClasses() {
    return ClassesCore.getClassRegistryIfPresent().map(ClassRegistry::all).orElse(List.of());
  }

  public static Optional<String> getSelectedClassId(UUID playerId) {
    // Reads the volatile service once, so the null check and the call below use the same instance.
    // Before setup it is null and the answer is empty.
    ClassServiceImpl service = ClassesCore.getClassService();
    return service == null ? Optional.empty() : service.getSelectedClassId(playerId);
  }
}
