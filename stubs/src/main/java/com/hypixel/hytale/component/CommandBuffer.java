/* Plain stand-in for the game server's command buffer, written from this project's calls. */
package com.hypixel.hytale.component;

public class CommandBuffer<E> {

  private final Store<E> store;

  public CommandBuffer(Store<E> store) {
    this.store = store;
  }

  public Store<E> getStore() {
    return store;
  }

  public <T> T getComponent(Ref<E> ref, ComponentType<E, T> type) {
    return store.getComponent(ref, type);
  }
}
