/*
 * One weapon perk of a class as classes.json defines it. Absent weapon and cause lists read as
 * empty, which matches every weapon and every cause.
 */
package com.sytaria.classescore.data;

import java.util.List;

public record WeaponPerkDefinition(
  String id,
  Type type,
  float value,
  double chance,
  int cooldownSeconds,
  int minLevel,
  List<String> weapons,
  List<String> damageCauses,
  String effectId
) {

  public WeaponPerkDefinition {
    weapons = weapons == null ? List.of() : weapons;
    damageCauses = damageCauses == null ? List.of() : damageCauses;
  }

  /** What a perk does when it triggers. */
  public enum Type { DAMAGE_MULTIPLIER, DAMAGE_REDUCTION, TARGET_EFFECT, SELF_EFFECT }
}
