/* The plug-in's settings, read from config.json: where weapon perk diagnostics are sent. */
package com.sytaria.classescore.config;

public final class ClassesCoreConfig {

  private boolean weaponPerkDebugChat;
  private boolean weaponPerkDebugLog;

  public boolean isWeaponPerkDebugChat() {
    return weaponPerkDebugChat;
  }

  public boolean isWeaponPerkDebugLog() {
    return weaponPerkDebugLog;
  }
}
