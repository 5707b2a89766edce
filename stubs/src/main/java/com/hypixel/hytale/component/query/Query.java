/* Plain stand-in for the game server's entity query, written from this project's calls. */
package com.hypixel.hytale.component.query;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;

import java.util.Arrays;

public interface Query<E> {

  boolean test(Ref<E> ref);

  /** Matches an entity that has any of the given component types. */
  @SafeVarargs
  static <E> Query<E> or(ComponentType<E, ?>... types) {
    return ref -> Arrays.stream(types).anyMatch(type -> ref.getStore().getComponent(ref, type) != null);
  }
}
