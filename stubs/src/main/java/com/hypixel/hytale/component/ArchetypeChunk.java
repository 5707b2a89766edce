/* Plain stand-in for the game server's archetype chunk, written from this project's calls. */
package com.hypixel.hytale.component;

import java.util.List;

public record ArchetypeChunk<E>(List<Ref<E>> refs) {

  public Ref<E> getReferenceTo(int index) {
    return refs.get(index);
  }
}
