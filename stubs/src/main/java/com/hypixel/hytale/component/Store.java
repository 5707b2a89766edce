/* Plain stand-in for the game server's entity store, written from this project's calls. */
package com.hypixel.hytale.component;

import java.util.HashMap;
import java.util.Map;

public class Store<E> {

  private final Map<Ref<E>, Map<Class<?>, Object>> entities = new HashMap<>();

  /** Adds an entity holding the given components, each found later by its class. */
  public Ref<E> addEntity(Object... components) {
    Map<Class<?>, Object> byClass = new HashMap<>();
    for (Object component : components) byClass.put(component.getClass(), component);
    Ref<E> ref = new Ref<>(this);
    entities.put(ref, byClass);
    return ref;
  }

  /** The entity's component of that type, or null when it has none. */
  public <T> T getComponent(Ref<E> ref, ComponentType<E, T> type) {
    Map<Class<?>, Object> components = entities.get(ref);
    return components == null ? null : type.type().cast(components.get(type.type()));
  }

  boolean contains(Ref<E> ref) {
    return entities.containsKey(ref);
  }
}
