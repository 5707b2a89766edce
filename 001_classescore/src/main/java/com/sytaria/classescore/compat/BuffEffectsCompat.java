/*
 * Applies a BuffEffects effect to a target on behalf of a caster and reports every failure as an
 * IllegalStateException rather than a false result. apply first asks the plugin manager whether
 * the BuffEffects plugin is present, then calls the nested ApiBridge, which is the only code that
 * touches BuffEffects types. A LinkageError raised by that call means the loaded API does not
 * match what this code expects, so it is rewrapped with the effect id.
 */
package com.sytaria.classescore.compat;

import buffeffects.api.ApplyOptions;
import buffeffects.api.ApplyResult;
import buffeffects.api.BuffEffects;
import buffeffects.api.BuffEffectsApi;

import com.hypixel.hytale.common.plugin.PluginIdentifier;
import com.hypixel.hytale.server.core.plugin.PluginManager;

import java.util.UUID;

/**
 * Integrates with BuffEffects while keeping ClassesCore loadable when it is absent.
 */
public final class BuffEffectsCompat {

  /** Prevents instantiation. */
  private BuffEffectsCompat() {}

  /**
   * Applies a configured BuffEffects effect.
   *
   * @param target target UUID
   * @param effectId configured effect id
   * @param actor caster UUID
   * @return whether the effect was applied
   */
  public static boolean apply(UUID target, String effectId, UUID actor) {
    if (
      PluginManager
        .get()
        .getPlugin(new PluginIdentifier(
            "ExampleAuthor",
            "BuffEffects"
          )
        ) ==
      null
    ) {
      throw new IllegalStateException(
        "BuffEffects is unavailable for effect: " + effectId
      );
    }

    try {
      return ApiBridge.apply(target, effectId, actor);
    }
    catch (LinkageError ex) {
      throw new IllegalStateException(
        "Incompatible BuffEffects API for effect: " + effectId,
        ex
      );
    }
  }

  /**
   * Keeps every reference to BuffEffects types out of the outer class, so a linkage failure
   * surfaces inside apply's try block.
   */
  private static final class ApiBridge {

    private static boolean apply(UUID target, String effectId, UUID actor) {
      BuffEffects api = BuffEffectsApi.forCaller(
        "com.example:classescore"
      );

      if (api == null) {
        throw new IllegalStateException("BuffEffects API is not ready");
      }

      ApplyResult result = api.apply(
        target.toString(),
        effectId,
        ApplyOptions.none().withActor(actor.toString())
      );

      // A refusal is never returned as false; its code and message go into the exception, so this
      // method only ever returns true.
      if (result.applied()) {
        return true;
      }

      throw new IllegalStateException(
        "BuffEffects refused " +
        effectId +
        ": " +
        result.code() +
        " - " +
        result.message()
      );
    }
  }
}
