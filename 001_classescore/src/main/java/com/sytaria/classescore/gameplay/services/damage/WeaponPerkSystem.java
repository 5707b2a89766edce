/*
 * Runs class weapon perks on damage between a player and an NPC. The default instance handles
 * damage multiplier and reduction perks in the filter damage group, and the Effects subclass
 * handles target and self effect perks in the inspect group. handle works out which side is the
 * player, then looks up that player's selected class, held item, level and damage cause. It walks
 * the class's perks in order, filtering each by kind, side, level, weapon pattern and cause, then
 * rolls chance and reserves a cooldown under a lock before applying the perk. All cooldowns live
 * in one map that is swept of expired entries at most once a minute.
 */
package com.sytaria.classescore.gameplay.services.damage;

import com.sytaria.classescore.ClassesCore;
import com.sytaria.classescore.compat.BuffEffectsCompat;
import com.sytaria.classescore.config.ClassesCoreConfig;
import com.sytaria.classescore.data.ClassDefinition;
import com.sytaria.classescore.data.WeaponPerkDefinition;
import com.sytaria.classescore.service.ClassServiceImpl;
import com.sytaria.classescore.util.ItemPatternMatcher;
import com.sytaria.levelingcore.api.LevelingCoreApi;
import com.sytaria.levelingcore.level.LevelServiceImpl;
import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.SystemGroup;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.asset.type.entityeffect.config.EntityEffect;
import com.hypixel.hytale.server.core.entity.UUIDComponent;
import com.hypixel.hytale.server.core.entity.effect.EffectControllerComponent;
import com.hypixel.hytale.server.core.inventory.InventoryComponent;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageCause;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageEventSystem;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageModule;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.components.NPCComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

public class WeaponPerkSystem extends DamageEventSystem {

  /**
   * True for the inspect-stage instance, which runs only effect perks; false for the filter-stage
   * instance, which runs all the others.
   */
  private final boolean effectsOnly;
  /**
   * Maps each key to the System.nanoTime value at which its cooldown ends; this map and lastSweep
   * are read and written only while synchronized on this map.
   */
  private final Map<Key, Long> cooldowns = new HashMap<>();
  private long lastSweep = System.nanoTime();

  /** Key used for per-player, per-class, per-perk cooldown tracking. */
  private record Key(UUID player, String classId, String perkId) {}

  /** Creates the general damage system for non-effect weapon perks. */
  public WeaponPerkSystem() {
    this(false);
  }

  protected WeaponPerkSystem(boolean effectsOnly) {
    this.effectsOnly = effectsOnly;
  }

  /** Creates the inspect-stage system for perks that apply entity effects. */
  public static final class Effects extends WeaponPerkSystem {

    /** Creates the inspect-stage effect system. */
    public Effects() {
      super(true);
    }
  }

  @Override
  public void handle(
    int index,
    @NotNull ArchetypeChunk<EntityStore> chunk,
    @NotNull Store<EntityStore> store,
    @NotNull CommandBuffer<EntityStore> cb,
    Damage damage
  ) {
    // The negated greater-than test also rejects NaN amounts, and only damage from an entity
    // source has an attacker to inspect.
    if (
      !(damage.getAmount() > 0f) ||
      !(damage.getSource() instanceof Damage.EntitySource source)
    ) {
      return;
    }

    Ref<EntityStore> attacker = source.getRef();
    // An attacker held in another store cannot be read through this command buffer.
    if (!attacker.isValid() || attacker.getStore() != store) {
      return;
    }

    Ref<EntityStore> victim = chunk.getReferenceTo(index);
    PlayerRef victimPlayer = cb.getComponent(
      victim,
      PlayerRef.getComponentType()
    );
    PlayerRef attackerPlayer = cb.getComponent(
      attacker,
      PlayerRef.getComponentType()
    );

    // Only two pairings get past here: an NPC hitting a player, or a player hitting an NPC;
    // player-versus-player and NPC-versus-NPC damage returns early.
    if (victimPlayer != null) {
      if (
        cb.getComponent(attacker, NPCComponent.getComponentType()) == null
      ) return;
    } else if (attackerPlayer == null) {
      return;
    } else if (cb.getComponent(victim, NPCComponent.getComponentType()) == null) {
      return;
    }

    // Perks belong to whichever side is the player: the victim when a player was hit, otherwise
    // the attacker.
    PlayerRef player = victimPlayer != null ? victimPlayer : attackerPlayer;
    Ref<EntityStore> playerEntity = victimPlayer != null ? victim : attacker;
    ClassServiceImpl classService = ClassesCore.getClassService();
    if (classService == null) return;
    ClassDefinition definition = classService
                                   .getSelectedClassDefinition(player.getUuid())
                                   .orElse(null);
    if (definition == null || definition.weaponPerks().isEmpty()) return;

    ItemStack hand = InventoryComponent.getItemInHand(cb, playerEntity);
    if (hand == null || ItemStack.isEmpty(hand)) return;
    LevelServiceImpl levelService = LevelingCoreApi
                         .getLevelServiceIfPresent()
                         .orElse(null);
    if (levelService == null) return;
    int level = levelService.getLevel(player.getUuid());
    DamageCause cause =
      DamageCause.getAssetMap().getAsset(damage.getDamageCauseIndex());
    if (cause == null || cause.getId() == null) return;

    for (WeaponPerkDefinition perk : definition.weaponPerks()) {
      boolean effectPerk =
        perk.type() == WeaponPerkDefinition.Type.TARGET_EFFECT ||
        perk.type() == WeaponPerkDefinition.Type.SELF_EFFECT;
      // Skips perks that belong to the other stage, then picks by side: a player who is hit uses
      // only DAMAGE_REDUCTION, and an attacking player never does. For example, a SELF_EFFECT perk
      // runs only in Effects and only when the player is the attacker.
      if (
        effectPerk != effectsOnly || (victimPlayer != null && perk.type() != WeaponPerkDefinition.
          Type.DAMAGE_REDUCTION) ||
        (victimPlayer == null && perk.type() ==
         WeaponPerkDefinition.Type.DAMAGE_REDUCTION)
      ) continue;
      if (level < perk.minLevel()) continue;
      if (!ItemPatternMatcher.matches(perk.weapons(), hand.getItemId())) {
        continue;
      }
      // An empty damageCauses list matches any cause.
      if (
        !perk.damageCauses().isEmpty() && !perk.damageCauses().contains(cause.getId())
      ) continue;
      // An earlier perk in this loop may have scaled the amount to zero or below (a reduction
      // value of 1 gives a factor of 0); in that case no later perk runs.
      if (!(damage.getAmount() > 0f)) break;

      // Expired (or absent): reserve cooldown. Active cooldown: fall
      // through to later matching perks.
      Key key = new Key(player.getUuid(), definition.id(), perk.id());
      synchronized (cooldowns) {
        long now = System.nanoTime();
        // 60_000_000_000 ns is 60 seconds. The sweep drops every entry whose end time has passed,
        // so keys that are never hit again do not stay in the map.
        if (now - lastSweep >= 60_000_000_000L) {
          cooldowns.values().removeIf(expiresAt -> now - expiresAt >= 0);
          lastSweep = now;
        }
        Long expiry = cooldowns.get(key);
        // Subtracting and comparing against zero, instead of comparing the timestamps directly,
        // stays correct even if nanoTime wraps. A still-active cooldown skips only this perk.
        if (expiry != null && now - expiry < 0) continue;

        // nextDouble is in [0, 1), so a chance of 0.25 passes about one roll in four, a chance of
        // 1 or more always passes, and 0 never does.
        if (ThreadLocalRandom.current().nextDouble() >= perk.chance()) {
          continue;
        }

        // The cooldown is reserved before applying and released again if the
        // perk fails or has no effect.
        if (perk.cooldownSeconds() > 0) {
          // For example, cooldownSeconds 5 sets the end time 5_000_000_000 ns after now; zero or
          // less reserves nothing.
          cooldowns.put(key, now + perk.cooldownSeconds() * 1_000_000_000L);
        }
        boolean applied;
        try {
          applied = switch (perk.type()) {
            case DAMAGE_MULTIPLIER -> scale(damage, perk.value());
            // A value of 0.3 gives a factor of 0.7, so 10 damage becomes 7.
            case DAMAGE_REDUCTION -> scale(damage, 1f - perk.value());
            case TARGET_EFFECT -> applyEffect(cb, victim, perk, player.getUuid());
            case SELF_EFFECT -> applyEffect(cb, playerEntity, perk, player.getUuid());
          };
        }
        catch (RuntimeException ex) {
          // Any exception from the perk releases the reservation, is logged, and the loop moves on
          // to the next perk.
          cooldowns.remove(key);
          ClassesCore.LOGGER.atWarning()
                     .withCause(ex)
                     .log("Weapon perk failed: " +
                          perk.id() +
                          " player=" +
                          player.getUuid());
          debug(player, definition.id(), perk.id(), "FAILED: " + ex.getMessage());
          continue;
        }
        // A false result (damage left unchanged or not finite, or the effect not added) frees the
        // cooldown so the perk can trigger on the next hit.
        if (!applied && perk.cooldownSeconds() > 0) cooldowns.remove(key);
        debug(
          player, definition.id(), perk.id(),
          applied ? "ACTIVATED" : "NOT APPLIED: effect rejected or damage unchanged"
        );
      }
    }
  }

  /** Emits optional activation diagnostics through the configured sinks. */
  public static void debug(
    PlayerRef player,
    String classId,
    String perkId,
    String status
  ) {
    // The message is built once and sent to chat, to the log, to both or to neither, depending on
    // the two config flags.
    ClassesCoreConfig config = ClassesCore.getConfig().get();
    String message = "[ClassesCore] " + classId + "/" + perkId + ": " + status;
    if (config.isWeaponPerkDebugChat()) player.sendMessage(Message.raw(message));
    if (config.isWeaponPerkDebugLog()) {
      ClassesCore.LOGGER.atInfo()
                 .log(message + " player=" + player.getUuid());
    }
  }

  private static boolean scale(Damage damage, float factor) {
    float result = damage.getAmount() * factor;
    // Leaves damage untouched and returns false when the product overflows or becomes NaN, or when
    // the factor leaves the amount unchanged, as a multiplier of 1 does.
    if (!Float.isFinite(result) || result == damage.getAmount()) {
      return false;
    }
    damage.setAmount(result);
    return true;
  }

  private static boolean applyEffect(
    CommandBuffer<EntityStore> cb,
    Ref<EntityStore> target,
    WeaponPerkDefinition perk,
    UUID actor
  ) {
    // Throwing here, instead of returning false, makes handle log the failure and release the
    // cooldown.
    if (!target.isValid() || target.getStore() != cb.getStore()) {
      throw new IllegalStateException("Invalid effect target");
    }
    EntityEffect effect =
      EntityEffect.getAssetMap().getAsset(perk.effectId());
    // Ids with a namespace separator that are not local assets go to BuffEffects
    if (effect == null && perk.effectId().contains("/")) {
      // Uses the player UUID when the target is a player, otherwise falls back to the entity's
      // UUIDComponent.
      PlayerRef targetPlayer = cb.getComponent(target, PlayerRef.getComponentType());
      UUIDComponent uuid = cb.getComponent(target, UUIDComponent.getComponentType());
      UUID targetId = targetPlayer != null
                        ? targetPlayer.getUuid()
                        : uuid != null ? uuid.getUuid() : null;
      if (targetId == null) {
        throw new IllegalStateException("Missing BuffEffects target UUID");
      }
      return BuffEffectsCompat.apply(targetId, perk.effectId(), actor);
    }
    var controller =
      cb.getComponent(target, EffectControllerComponent.getComponentType());
    // An unknown id without a slash, or a target with no effect controller, throws so that handle
    // logs the failure and frees the cooldown.
    if (effect == null || controller == null) {
      throw new IllegalStateException(
        effect == null
          ? "Unknown effect: " + perk.effectId()
          : "Missing effect controller"
      );
    }
    // The controller's result becomes the applied flag in handle.
    return controller.addEffect(target, effect, cb);
  }

  @NotNull
  @Override
  public SystemGroup<EntityStore> getGroup() {
    // Multiplier and reduction perks run in the filter damage group, and effect perks run in the
    // inspect damage group.
    return effectsOnly
           ? DamageModule.get().getInspectDamageGroup()
           : DamageModule.get().getFilterDamageGroup();
  }

  @Override
  public @NotNull Query<EntityStore> getQuery() {
    // handle receives damage events for entities that have a PlayerRef or an NPCComponent.
    return Query.or(
      PlayerRef.getComponentType(), NPCComponent.getComponentType()
    );
  }
}
