/* Plain stand-in for the game server's entity reference, written from this project's calls. */
package com.hypixel.hytale.component;

public class Ref<E> {

  private final Store<E> store;

  Ref(Store<E> store) {
    this.store = store;
  }

  public boolean isValid() {
    return store.contains(this);
  }

  public Store<E> getStore() {
    return store;
  }
}
