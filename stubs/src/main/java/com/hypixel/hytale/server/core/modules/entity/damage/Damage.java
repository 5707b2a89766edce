/* Plain stand-in for the game server's damage event, written from this project's calls. */
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Damage {

  private final Source source;
  private final int damageCauseIndex;
  private float amount;

  public Damage(Source source, int damageCauseIndex, float amount) {
    this.source = source;
    this.damageCauseIndex = damageCauseIndex;
    this.amount = amount;
  }

  public Source getSource() {
    return source;
  }

  public int getDamageCauseIndex() {
    return damageCauseIndex;
  }

  public float getAmount() {
    return amount;
  }

  public void setAmount(float amount) {
    this.amount = amount;
  }

  /** Where damage comes from. */
  public interface Source {}

  /** Damage dealt by an entity. */
  public static class EntitySource implements Source {

    private final Ref<EntityStore> ref;

    public EntitySource(Ref<EntityStore> ref) {
      this.ref = ref;
    }

    public Ref<EntityStore> getRef() {
      return ref;
    }
  }
}
