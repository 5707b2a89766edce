/* One player class as classes.json defines it; an absent perk list reads as empty. */
package com.sytaria.classescore.data;

import java.util.List;

public record ClassDefinition(
  String id,
  String displayName,
  String description,
  List<WeaponPerkDefinition> weaponPerks
) {

  public ClassDefinition {
    weaponPerks = weaponPerks == null ? List.of() : weaponPerks;
  }
}
